/*
 * Tests D-pad handling on the VOD screen. Arrows move the selected highlight in the channel grid,
 * CENTER opens the episode dialog, and a long-pressed CENTER favourites the channel. BACK focuses
 * the menu while Spark.interceptBack is set and otherwise finishes the activity, and LEFT from
 * each search control moves focus to the menu.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.vod.VodFragment;

import com.p2server.phx5.lite.R;

import org.bitspark.android.Spark;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DpadTest extends SparkTestBase {
    @Test
    public void arrowsMoveTheDrawnHighlightSelectClicksAndLongPressLongClicks() {
        launch();
        key(VodFragment.channelView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(item(VodFragment.channelView, 1).isSelected());
        assertFalse(item(VodFragment.channelView, 0).isSelected());
        assertTrue(item(VodFragment.channelView, 1).findViewById(R.id.image).getBackground() != null);

        key(VodFragment.channelView, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Focus is put in the grid first, so the key event reaches it.
        VodFragment.channelView.requestFocusFromTouch();
        // A DOWN event with repeat count 1 and FLAG_LONG_PRESS imitates a held key, which
        // favourites the selected item 1, Kids Zone.
        spark.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS));
        idle();
        assertEquals("Kids Zone " + spark.getString(R.string.favorited), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheMenuWhileInterceptedElseLeaves() {
        launch();
        // interceptBack is static and the first BACK clears it, so the second BACK finishes the
        // activity.
        Spark.interceptBack = true;
        key(groupRow(), KeyEvent.KEYCODE_BACK);
        assertTrue(spark.menu.getChildAt(0).isFocused());
        assertFalse(Spark.interceptBack);
        assertFalse(spark.isFinishing());

        key(groupRow(), KeyEvent.KEYCODE_BACK);
        assertTrue(spark.isFinishing());
    }

    @Test
    public void leftFromTheSearchControlsShowsTheMenu() {
        launch();
        // The fourth control is the first key in the keyboard's second row.
        View[] controls = {vod.searchButton, vod.searchEditText, vod.deleteButton, ((android.view.ViewGroup) vod.keyboardView.getChildAt(1)).getChildAt(0)};
        vod.searchButton.performClick();
        for (View control : controls) {
            key(control, KeyEvent.KEYCODE_DPAD_LEFT);
            assertTrue(control + " " + control.isShown() + spark.getCurrentFocus(), spark.menu.getChildAt(0).isFocused());
        }
    }
}
