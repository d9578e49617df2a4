/*
 * Toggles a channel's favorite status on long press. It shows a toast, removes or adds the channel
 * in FavoriteStore.channels, rewrites the cached copy and calls
 * ChannelRepository.refreshFavorites. It then moves the adapter's selection and focus. When
 * adapter.groupId is -5 or -10, a removal also reloads adapter.channels from Spark.favorites and
 * selects a neighbouring tile. If no neighbour is left, it sends messages to VodFragment.handler
 * and Spark.mainHandler and moves focus to the group list. The event is always consumed.
 */
package app.vod2;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.p2server.phx5.lite.R;

import java.util.Iterator;

import app.vod.VodFragment;

import repository.ChannelRepository;
import repository.FavoriteStore;

import ui.AppToast;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.focus.FocusState;

public class FavoriteLongClickListener implements View.OnLongClickListener {
    public final ChannelBean channel;
    public final int position;
    public final ChannelAdapter adapter;

    public FavoriteLongClickListener(ChannelAdapter adapter, ChannelBean channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Favorite ids are strings, so the chid is converted before checking membership.
        String targetChid = channel.getChid() + "";
        if (ChannelRepository.favoriteIds.contains(targetChid)) {
            String title = (channel.getName() == null ? null : channel.getName().getInit()) + " " + adapter.baseContext.getString(R.string.remove_fav);
            AppToast.makeText(adapter.baseContext, title, Toast.LENGTH_SHORT).toast.show();

            FavoriteStore channelFav = Spark.favorites;
            // The iterator's remove avoids a ConcurrentModificationException during the loop.
            // Every entry with this chid is removed, so duplicates go too.
            synchronized (channelFav) {
                Iterator<ChannelBean> iter = FavoriteStore.channels.iterator();
                while(iter.hasNext()) {
                    ChannelBean cb = iter.next();
                    if(cb.getChid() == channel.getChid()) iter.remove();
                }
            }

            // The cache entry is replaced with the updated list, with a lifetime of
            // 10*365*24*60*60 = 315,360,000 seconds.
            Spark.cache.remove(FavoriteStore.cacheKey);
            Spark.cache.put(FavoriteStore.cacheKey, FavoriteStore.channels, 10*365*24*60*60); //10 years

            ChannelRepository.refreshFavorites();
            if (adapter.groupId == -5 || adapter.groupId == -10) {
                adapter.channels = Spark.favorites.getAll();
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                // Picks the tile to select after removal. Removing position 3 selects 2. Removing
                // position 0 with items left selects 0, the item that moved up. Removing the only
                // item gives -1 and takes the else branch.
                int previousIdx = position - 1;
                if (position == 0 && !adapter.channels.isEmpty()) {
                    previousIdx = 0;
                }
                if (previousIdx >= 0) {
                    adapter.notifyItemChanged(previousIdx);
                    adapter.focusPosition = previousIdx;
                    adapter.selectedPosition = previousIdx;
                    adapter.notifyItemChanged(previousIdx);
                } else {
                    // Pending what=3 messages are dropped first so only this request, carrying
                    // arg1 -5, is queued.
                    VodFragment.handler.removeMessages(3);
                    Message msg = Message.obtain(VodFragment.handler, 3, -5, 0);
                    VodFragment.handler.sendMessage(msg);
                    Spark.mainHandler.sendEmptyMessage(108);
                    VodFragment.focusState = FocusState.GROUP_LIST;
                }

            } else {
                // The tile stays in other groups. The old selection is redrawn, selection and
                // focus move to the pressed view's layout position, and that tile is redrawn.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.focusPosition = adapter.recyclerView.getChildLayoutPosition(view);
                adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(view);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
        } else {
            String title = (channel.getName() == null ? null : channel.getName().getInit()) + " " + adapter.baseContext.getString(R.string.favorited);
            AppToast.makeText(adapter.baseContext, title, Toast.LENGTH_SHORT).toast.show();

            // No duplicate check is needed here, because this branch runs only when the chid is
            // not among the favorite ids.
            FavoriteStore.channels.offer(channel);

            Spark.cache.remove(FavoriteStore.cacheKey);
            Spark.cache.put(FavoriteStore.cacheKey, FavoriteStore.channels, 10*365*24*60*60); //10 years
            ChannelRepository.refreshFavorites();
            adapter.notifyDataSetChanged();
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.focusPosition = adapter.recyclerView.getChildLayoutPosition(view);
            adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(view);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
        VodFragment.focusState = FocusState.CHANNEL_LIST;
        return true;
    }
}
