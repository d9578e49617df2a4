/*
 * Drives the parental lock on a restricted movie group through the launched app. showMovies opens
 * the Movies category and waits for group 301, and the tests then work with the group at position
 * 2 of the group row, whose channels are cached under 303. One test checks that moving onto the
 * locked group keeps the channel grid hidden and shows the hint toast only a limited number of
 * times. The other enters a wrong password and then the right one in the dialog, and clicks once
 * more to lock the group again.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.vod.VodFragment;

import com.p2server.phx5.lite.R;

import org.bitspark.android.AppConfig;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RestrictedTest extends SparkTestBase {
    public void showMovies() {
        launch();
        // Position 3 of the first-level list is the Movies category, as StartTest checks.
        item(l1(), 3).performClick();
        showGroup(301);
    }

    public int lockIcon() {
        idle();
        // Reads the resource id that the lock icon's drawable was built from, so lock_1 and lock_0
        // tell a locked group from an unlocked one.
        return shadowOf(((ImageView) item(groupRow(), 2).findViewById(R.id.lock_icon)).getDrawable()).getCreatedFromResId();
    }

    public void enter(String password) {
        // Works on the most recent dialog, so a password prompt must already be open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.password_ok).performClick();
        idle();
    }

    @Test
    public void aLockedGroupHidesItsChannelsAndHintsAtMostTheLimit() {
        showMovies();
        // Runs the limit plus one visits, so the last visit shows that the hint stops: with a
        // limit of 3, four visits give 3 toasts.
        for (int i = 0; i <= AppConfig.restrictedHintLimit; i++) {
            key(groupRow(), KeyEvent.KEYCODE_DPAD_RIGHT);
            key(groupRow(), KeyEvent.KEYCODE_DPAD_RIGHT);
            // Two right presses land on group 303; the wait also needs its channels cached, so the
            // lock has been applied before the checks.
            waitFor(() -> vod.currentGroupId == 303 && vod.channelCache.getIfPresent("303") != null);
            idle();
            assertEquals(View.GONE, VodFragment.channelView.getVisibility());
            assertTrue(groupRow().isFocused());
            key(groupRow(), KeyEvent.KEYCODE_DPAD_LEFT);
            key(groupRow(), KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertEquals(spark.getString(R.string.Click_Restricted_Group), ShadowToast.getTextOfLatestToast());
        assertEquals(AppConfig.restrictedHintLimit, ShadowToast.shownToastCount());
    }

    @Test
    public void thePasswordUnlocksTheGroupAndAnotherClickLocksIt() {
        showMovies();
        assertEquals(R.mipmap.group_type_lock_1, lockIcon());
        item(groupRow(), 2).performClick();
        waitFor(() -> vod.channelCache.getIfPresent("303") != null);
        idle();
        // A wrong password keeps the dialog open with its message and changes neither the icon nor
        // the grid.
        enter("1234");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(spark.getString(R.string.wrong_password), ((TextView) dialog.findViewById(R.id.password_message)).getText().toString());
        assertEquals(R.mipmap.group_type_lock_1, lockIcon());
        assertEquals(View.GONE, VodFragment.channelView.getVisibility());

        enter(AppConfig.parentalPassword);
        showGroup(303);
        assertEquals(R.mipmap.group_type_lock_0, lockIcon());
        assertEquals(View.VISIBLE, VodFragment.channelView.getVisibility());
        assertEquals("Midnight Movies", channelName(0));

        // A click on the unlocked group locks it again.
        item(groupRow(), 2).performClick();
        idle();
        assertEquals(R.mipmap.group_type_lock_1, lockIcon());
        assertEquals(View.GONE, VodFragment.channelView.getVisibility());
    }
}
