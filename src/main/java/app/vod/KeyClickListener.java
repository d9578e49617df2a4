/*
 * Logs each key typed on the on-screen keyboard under the VOD screen's log tag. It then marks the
 * keyboard as the focused area in the VOD screen's shared static focusState.
 */
package app.vod;

import com.tencent.mars.xlog.Log;

import org.bitspark.android.focus.FocusState;
import org.bitspark.android.keyboard.custom.MyKeyBoardView;

/** Hears the keys of the on-screen keyboard. */
public class KeyClickListener implements MyKeyBoardView.OnKeyClickListener {
    public final VodFragment fragment;

    public KeyClickListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyClick(String key) {
        Log.i(VodFragment.logTag, key);
        VodFragment.focusState = FocusState.KEYBOARD;
    }
}
