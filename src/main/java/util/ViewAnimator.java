package util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {
    /** Scales the view up to peak, then back to end. */
    public static void playScaleAnimation(View view, float peak, float end) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, peak, end),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, peak, end));
        set.setDuration(300);
        set.start();
    }
}
