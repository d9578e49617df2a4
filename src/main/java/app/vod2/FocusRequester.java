/*
 * When a channel tile gains focus, gives focus back to VodFragment.channelView, both normally and
 * from touch mode. The adapter passed to the constructor is not kept.
 */
package app.vod2;

import android.view.View;

import app.vod.VodFragment;

public class FocusRequester implements View.OnFocusChangeListener {
    public FocusRequester(ChannelAdapter channelAdapter) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            VodFragment.channelView.requestFocus();
            VodFragment.channelView.requestFocusFromTouch();
        }
    }
}
