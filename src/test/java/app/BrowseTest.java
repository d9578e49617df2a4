/*
 * Tests browsing channels on the VOD screen against the local backend. It covers choosing a
 * category and a group by click or D-pad, caching channel lists per group, the failed-group and
 * empty-favourites states, ignoring a late answer for a group no longer shown, scrollToChannel,
 * and the menu switching tabs. asked counts how often the backend saw a path, which tells cached
 * loads apart from fresh requests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.vod.ChannelListCallback;
import app.vod.VodFragment;
import app.vod2.GroupAdapter;
import app.vod2.GroupL1Adapter;

import com.lzy.okgo.model.Response;
import com.p2server.phx5.lite.R;

import java.util.Collections;

import org.junit.Test;

public class BrowseTest extends SparkTestBase {
    public int asked(String path) {
        return Collections.frequency(server.requests, path);
    }

    @Test
    public void aCategoryShowsItsGroupsAndLoadsTheFirstByClickOrDpad() {
        launch();
        // Category 2 leads to group 201, whose first channel is Kids Zone.
        item(l1(), 2).performClick();
        showGroup(201);
        assertEquals(3, groupRow().getAdapter().getItemCount());
        assertEquals("Kids Zone", channelName(0));

        // RIGHT moves the category highlight from 2 to 3, and CENTER then confirms it, which loads
        // group 301.
        key(l1(), KeyEvent.KEYCODE_DPAD_RIGHT);
        key(l1(), KeyEvent.KEYCODE_DPAD_CENTER);
        showGroup(301);
        assertEquals(3, ((GroupL1Adapter) l1().getAdapter()).selectedPosition);
        assertEquals("Action One", channelName(0));
    }

    @Test
    public void aGroupLoadsItsChannelsByClickOrDpadHighlight() {
        launch();
        item(l1(), 1).performClick();
        showGroup(101);
        item(groupRow(), 1).performClick();
        showGroup(102);
        assertEquals("Market Watch", channelName(0));
        assertNotNull(((ImageView) item(VodFragment.channelView, 0).findViewById(R.id.image)).getDrawable());

        // LEFT in the group row both moves the highlight back to group 101 and loads it, with no
        // click needed.
        key(groupRow(), KeyEvent.KEYCODE_DPAD_LEFT);
        showGroup(101);
        assertTrue(item(groupRow(), 0).isSelected());
        assertFalse(item(groupRow(), 1).isSelected());
    }

    @Test
    public void aGroupChosenAgainComesFromTheCacheButPopularIsAskedAgain() {
        launch();
        item(l1(), 1).performClick();
        showGroup(101);
        item(groupRow(), 1).performClick();
        showGroup(102);
        // Returning to group 101 takes its channels from the cache, so the backend has seen
        // /channels/101 only once.
        item(groupRow(), 0).performClick();
        showGroup(101);
        assertEquals("News 24", channelName(0));
        assertEquals(1, asked("/channels/101"));

        // Group -10 in category 0 is not served from the cache: by the end the backend has been
        // asked for it three times.
        item(l1(), 0).performClick();
        showGroup(-10);
        waitFor(() -> asked("/channels/-10") == 3);
    }

    @Test
    public void aFailedGroupHidesTheGridAndEmptyFavoritesShowTheHint() {
        launch();
        // A message with what 3, arg1 999 and the URL as obj asks the handler to load group 999;
        // once loading ends, the grid must stay hidden.
        VodFragment.handler.sendMessage(Message.obtain(VodFragment.handler, 3, 999, 0, server.baseUrl() + "channels/999"));
        waitFor(() -> asked("/channels/999") == 1 && vod.loadingProgress.getVisibility() == View.GONE);
        assertEquals(View.GONE, VodFragment.channelView.getVisibility());

        // The second group-row item is group -5, which holds no favourites yet, so the hint shows
        // instead of the grid.
        item(groupRow(), 1).performClick();
        idle();
        assertEquals(-5, vod.currentGroupId);
        assertEquals(View.VISIBLE, VodFragment.favoriteHint.getVisibility());
        assertEquals(View.GONE, VodFragment.channelView.getVisibility());
    }

    @Test
    public void aLateAnswerForAnotherGroupIsNotShown() {
        launch();
        item(groupRow(), 1).performClick();
        idle();
        // A success for group 101 is fed in directly while another group is chosen: it still fills
        // the cache, but the adapter keeps group -10 and the grid stays hidden.
        new ChannelListCallback(vod, server.baseUrl() + "channels/101", 101)
                .onSuccess(new Response<>("[{\"chid\": 1, \"name\": {\"init\": \"Late\"}}]"));
        waitFor(() -> vod.channelCache.getIfPresent("101") != null);
        idle();
        assertEquals(-10, vod.channelAdapter.groupId);
        assertEquals(View.GONE, VodFragment.channelView.getVisibility());
    }

    @Test
    public void scrollToChannelSelectsTheCategoryAndGroupHoldingIt() {
        launch();
        // Channel 302 belongs to category 3 at group-row position 1, so both highlights move there
        // and that group loads.
        vod.scrollToChannel(302);
        showGroup(302);
        assertEquals(3, vod.groupL1Adapter.selectedPosition);
        assertEquals(1, ((GroupAdapter) groupRow().getAdapter()).selectedPosition);
        assertEquals("Drama Plus", channelName(0));
    }

    @Test
    public void theMenuSwitchesBetweenTheVodAndAppsTabs() {
        launch();
        spark.menu.getChildAt(1).performClick();
        assertEquals(1, spark.pager.getCurrentItem());
        assertTrue(spark.appListFragment.isResumed());
        spark.menu.getChildAt(0).performClick();
        assertEquals(0, spark.pager.getCurrentItem());
    }
}
