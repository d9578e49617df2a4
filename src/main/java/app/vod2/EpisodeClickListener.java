/*
 * Opens the episode dialog for the clicked channel after setting VodFragment's focus state to the
 * channel list.
 */
package app.vod2;

import android.view.View;

import app.vod.VodFragment;

import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.focus.FocusState;

public class EpisodeClickListener implements View.OnClickListener {
    public final ChannelBean channel;
    public final ChannelAdapter.ChannelViewHolder holder;
    public final ChannelAdapter adapter;

    public EpisodeClickListener(ChannelAdapter adapter, ChannelAdapter.ChannelViewHolder holder, String channel_name, ChannelBean channel) {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // This is set before showDialog, which returns without a dialog when the channel has no
        // sources, so the state changes even in that case.
        VodFragment.focusState = FocusState.CHANNEL_LIST;
        adapter.showDialog(holder.itemView, VodFragment.logTag, channel);
    }
}
