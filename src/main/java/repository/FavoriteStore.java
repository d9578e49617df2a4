/*
 * Holds the favourite channels in one static, thread-safe queue shared by every caller; getAll
 * returns a snapshot copy, so callers can iterate or change it without touching the queue.
 */
package repository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bitspark.android.beans.ChannelBean;

/** The favourite channels, kept in Spark.cache under cacheKey. */
public class FavoriteStore {
    public static final String cacheKey = "favorites";
    public static ConcurrentLinkedQueue<ChannelBean> channels = new ConcurrentLinkedQueue<>();

    public List<ChannelBean> getAll() {
        return new ArrayList<>(channels);
    }
}
