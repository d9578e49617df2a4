/*
 * Wraps a platform Toast built by makeText; the toast is only created, not shown, so callers must
 * call show on the field themselves.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

public class AppToast {
    public Toast toast;

    public static AppToast makeText(Context context, CharSequence text, int duration) {
        AppToast appToast = new AppToast();
        appToast.toast = Toast.makeText(context, text, duration);
        return appToast;
    }
}
