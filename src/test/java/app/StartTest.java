/*
 * Checks the first screen after a cold start. The VOD page is selected, the first-level list shows
 * the backend's four categories, and the group row holds Popular and Favorites. The grid shows the
 * five popular channels, and because Glide starts with an empty disk cache, the logos are fetched
 * from the backend.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.vod.VodFragment;

import com.bumptech.glide.Glide;
import com.p2server.phx5.lite.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import repository.ChannelRepository;

public class StartTest extends SparkTestBase {
    @Test
    public void opensOnVodWithTheBackendsGroupsAndPopularChannels() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown"); // a new Glide with an empty disk cache, as at a first start
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Glide's clearDiskCache must run off the main thread, so it runs on its own thread and
        // join waits for it to finish.
        Thread clearing = new Thread(Glide.get(RuntimeEnvironment.getApplication())::clearDiskCache);
        clearing.start();
        clearing.join();
        launch();
        assertEquals(0, spark.pager.getCurrentItem());
        idle();
        assertEquals(4, l1().getAdapter().getItemCount());
        assertEquals(ChannelRepository.categories.get(0).name, ((TextView) item(l1(), 0)).getText());
        assertEquals("News", ((TextView) item(l1(), 1)).getText());
        assertEquals("Movies", ((TextView) item(l1(), 3)).getText());
        assertEquals(2, groupRow().getAdapter().getItemCount());
        assertEquals(spark.getString(R.string.Popular), ((TextView) item(groupRow(), 0).findViewById(R.id.group_name)).getText().toString());
        assertEquals(spark.getString(R.string.Favorites), ((TextView) item(groupRow(), 1).findViewById(R.id.group_name)).getText().toString());
        assertEquals(5, VodFragment.channelView.getAdapter().getItemCount());
        assertEquals("News 24", channelName(0));
        // Logos load asynchronously, so this waits for the request instead of asserting at once.
        waitFor(() -> server.requests.contains("/logos/blue.png"));
        assertTrue(server.requests.contains("/channels/-10"));
    }
}
