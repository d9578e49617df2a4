package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.vod.VodFragment;

import org.junit.Test;

import repository.ChannelRepository;

public class StartTest extends SparkTestBase {
    @Test
    public void opensOnVodWithTheBackendsGroupsAndPopularChannels() {
        launch();
        assertEquals(0, spark.pager.getCurrentItem());
        idle();
        assertEquals(4, l1().getAdapter().getItemCount());
        assertEquals(ChannelRepository.categories.get(0).name, ((android.widget.TextView) item(l1(), 0)).getText());
        assertEquals("News", ((android.widget.TextView) item(l1(), 1)).getText());
        assertEquals("Movies", ((android.widget.TextView) item(l1(), 3)).getText());
        assertEquals(2, groupRow().getAdapter().getItemCount());
        assertEquals(5, VodFragment.channelView.getAdapter().getItemCount());
        assertEquals("News 24", channelName(0));
        waitFor(() -> server.requests.contains("/logos/blue.png"));
        assertTrue(server.requests.contains("/channels/-10"));
    }
}
