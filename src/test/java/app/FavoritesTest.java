/*
 * Tests favourites. A long press on a channel toggles it in FavoriteStore, in the cache entry and
 * in ChannelRepository.favoriteIds, and shows a toast made of the channel name and the favorited
 * or removed text. The favourites group is checked before and after a restart, and removing the
 * last favourite must show the hint with focus on the group row.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.vod.VodFragment;

import com.p2server.phx5.lite.R;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import repository.ChannelRepository;
import repository.FavoriteStore;

public class FavoritesTest extends SparkTestBase {
    public void longPress(int position, String name, int message) {
        item(VodFragment.channelView, position).performLongClick();
        idle();
        assertEquals(name + " " + spark.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Closes the app and starts it again, with the favourites read back from the cache. */
    public void restart() {
        // Emptying the static queue is what makes the relaunch prove persistence; otherwise the
        // old in-memory favourites would survive in the same JVM.
        controller.pause().stop().destroy();
        FavoriteStore.channels = new ConcurrentLinkedQueue<>();
        launch();
    }

    public void openFavorites() {
        item(groupRow(), 1).performClick();
        showGroup(-5);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLongPressAddsAFavoriteThatStaysAfterARestart() {
        launch();
        longPress(1, "Kids Zone", R.string.favorited);
        // The same chid 2001 must appear in the queue, in the cached collection, and as a string
        // in favoriteIds.
        assertEquals(2001, FavoriteStore.channels.peek().getChid());
        assertEquals(2001, ((Collection<ChannelBean>) Spark.cache.getAsObject(FavoriteStore.cacheKey)).iterator().next().getChid());
        assertTrue(ChannelRepository.favoriteIds.contains("2001"));
        openFavorites();
        assertEquals("Kids Zone", channelName(0));

        restart();
        assertTrue(ChannelRepository.favoriteIds.contains("2001"));
        openFavorites();
        assertEquals("Kids Zone", channelName(0));
    }

    @Test
    public void aLongPressOnAFavoriteRemovesItAfterARestartTooAndTheLastOneLeavesTheHint() {
        launch();
        longPress(0, "News 24", R.string.favorited);
        longPress(1, "Kids Zone", R.string.favorited);
        openFavorites();
        assertEquals(2, vod.channelAdapter.getItemCount());

        longPress(1, "Kids Zone", R.string.remove_fav);
        assertEquals(1, vod.channelAdapter.getItemCount());
        // Removing the second of two favourites leaves one item, with the selection moved back to
        // position 0.
        assertEquals(0, vod.channelAdapter.selectedPosition);
        assertEquals(1, FavoriteStore.channels.size());

        restart();
        openFavorites();
        assertEquals(1, vod.channelAdapter.getItemCount());
        assertEquals("News 24", channelName(0));

        longPress(0, "News 24", R.string.remove_fav);
        assertEquals(View.VISIBLE, VodFragment.favoriteHint.getVisibility());
        assertEquals(View.GONE, VodFragment.channelView.getVisibility());
        // With no favourites left, the grid hides and focus moves to the group row.
        assertTrue(groupRow().isFocused());
        assertTrue(ChannelRepository.favoriteIds.isEmpty());
    }
}
