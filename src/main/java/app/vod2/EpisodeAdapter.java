/*
 * Lists a channel's sources in a RecyclerView, one episode_item row per source. Each row's root
 * view is taken as a TextView that shows the source's name.
 */
package app.vod2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p2server.phx5.lite.R;

import java.util.List;

import org.bitspark.android.beans.ChannelBean;

/** The sources (episodes) of a channel. */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ChannelBean.SourcesBean> sources;
    public Context context;

    public EpisodeAdapter(List<ChannelBean.SourcesBean> sources, int chid, String name, Context context) {
        this.sources = sources;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // sources must not be null, because its size is read directly.
        return sources.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because binding casts itemView itself to TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.episode_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(sources.get(position).name);
    }
}
