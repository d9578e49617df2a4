/*
 * Tests the episode dialog that opens when a channel is clicked. It checks the name, description
 * and source count, BACK closing the dialog, reuse of one Dialog for the same channel, a new
 * dialog for another channel, and a nameless channel getting its own sources. click returns the
 * latest dialog Robolectric has seen, which may not be showing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vod.VodFragment;

import com.p2server.phx5.lite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EpisodeDialogTest extends SparkTestBase {
    public Dialog click(int position) {
        item(VodFragment.channelView, position).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aClickShowsTheChannelsSourcesAndBackClosesIt() {
        launch();
        Dialog dialog = click(0);
        assertTrue(dialog.isShowing());
        assertEquals("News 24", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("Headlines around the clock.", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.episode_rview)).getAdapter().getItemCount());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // Clicking the same channel again returns the very same Dialog object and shows it again.
        assertSame(dialog, click(0));
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        item(l1(), 3).performClick();
        showGroup(301);
        Dialog other = click(1);
        assertNotSame(dialog, other);
        // Channel 1 of group 301 has no description, so that view is hidden rather than left
        // blank.
        assertEquals(View.GONE, other.findViewById(R.id.description).getVisibility());
        other.dismiss();

        item(l1(), 2).performClick();
        showGroup(201);
        item(groupRow(), 1).performClick();
        showGroup(202);
        assertEquals("Science Club", channelName(1));
        // After clicking Science Club, the latest dialog is still the earlier closed one, so no
        // new dialog was shown for that click.
        assertSame(other, click(1));
        assertFalse(other.isShowing());
    }

    @Test
    public void aChannelWithoutANameShowsAndOpensItsOwnSources() {
        launch();
        item(l1(), 2).performClick();
        showGroup(201);
        item(groupRow(), 2).performClick();
        showGroup(203);
        assertEquals("", channelName(2));
        Dialog teenBeat = click(0);
        assertEquals(2, ((RecyclerView) teenBeat.findViewById(R.id.episode_rview)).getAdapter().getItemCount());
        teenBeat.dismiss();
        // The nameless channel must still get its own single source, not Teen Beat's two.
        Dialog nameless = click(2);
        assertEquals(1, ((RecyclerView) nameless.findViewById(R.id.episode_rview)).getAdapter().getItemCount());
    }
}
