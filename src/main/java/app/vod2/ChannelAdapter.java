/*
 * Shows channels as a grid of logo tiles and sets up the click handling for each tile. A tile
 * matching selectedPosition is marked selected, and it also gets a frame, bold text and a one-time
 * scale animation when focusPosition is zero or more; these fields and scaledPosition come from
 * FocusAdapter. Glide loads each logo. Each bound tile gets a FavoriteLongClickListener that adds
 * or removes the favorite, and an EpisodeClickListener that calls showDialog. showDialog builds or
 * reuses one episode dialog, held in static fields of EpisodeDialog.Builder. getFilter searches
 * repository group -10 and swaps the matches into channels.
 */
package app.vod2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.p2server.phx5.lite.R;
import com.tencent.mars.xlog.Log;

import repository.ChannelRepository;

import crypto.StringDecoder;

import util.ViewAnimator;

import widget.CacheItemDecoration;
import widget.EpisodeDialog;
import widget.EpisodeKeyListener;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.focus.FocusState;

public class ChannelAdapter extends FocusAdapter implements Filterable {
    public static final String TAG = StringDecoder.decode("");
    /**
     * This is the list that getItemCount and binding read. It is replaced as a whole by
     * publishResults and by FavoriteLongClickListener, so it is whichever list was assigned last.
     */
    public List<ChannelBean> channels;
    public Context context;
    /**
     * FavoriteLongClickListener checks this for -5 or -10 to decide whether removing a favorite
     * also reloads this list and moves the selection.
     */
    public int groupId;
    /**
     * Static, so it is shared by every ChannelAdapter instance and survives between them.
     */
    public static EpisodeDialog.Builder episodeDialogHolder;

    public ChannelAdapter(List<ChannelBean> channels, Context context, int groupId) {
        super(context, FocusState.CHANNEL_LIST);
        this.context = context;
        this.channels = channels;
        this.groupId = groupId;
        // Each new adapter drops the shared builder, so its first showDialog creates a fresh
        // EpisodeDialog.Builder with this adapter's context.
        episodeDialogHolder = null;
    }

    @Override
    public Filter getFilter() {
        // Android's Filter runs performFiltering off the main thread and then publishResults on
        // it.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<ChannelBean> tempList = new ArrayList<>();
                //constraint is the text you want to filter against.
                String filterPattern = constraint.toString().toLowerCase();
                // Searches the channels of group -10 in ChannelRepository.groups, not this
                // adapter's current list, so results do not depend on which group is shown.
                List<ChannelBean> filteredList = ChannelRepository.groups.get(-10).channels;
                String logTag = StringDecoder.decode("");
                Log.i(logTag, StringDecoder.decode("") + filteredList.size());

                for (int i = 0; i < filteredList.size(); i++) {
                    Log.i(StringDecoder.decode(""), filteredList.get(i).getSearch() + " "
                            +filterPattern + " " + filteredList.get(i).getSearch().toLowerCase().indexOf(filterPattern));
                    if (filteredList.get(i).getSearch().toLowerCase().indexOf(filterPattern) >= 0) {
                        tempList.add(filteredList.get(i));
                    }
                }
                results.count = tempList.size();
                results.values = tempList;
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + results.count);
                return results;
            }
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter's list reference is swapped for the result list, not changed in
                // place. notifyDataSetChanged then rebinds every tile.
                channels = (List<ChannelBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.vod_channel_item, viewGroup, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A tile counts as focused only when it is selected and focusPosition is not negative.
        // With a negative focusPosition the selected state stays, but the frame, bold text and
        // scale are not applied.
        boolean selected = pos == selectedPosition;
        boolean focused = selected && focusPosition >= 0;

        if (channels.size() == 0) return;

        // Clamps an out-of-range position to the last item: with 5 channels and pos 7, realPos is
        // 4.
        int realPos = (pos >= channels.size()) ? channels.size()-1 : pos;
        // Without the favorite ids, binding stops before any view is updated, so a recycled holder
        // keeps what it showed before.
        if (ChannelRepository.favoriteIds == null) {return;}

        channelViewHolder.itemView.setSelected(selected);

        ChannelBean ch = channels.get(realPos);
        // A null name object gives a null name, which is what setText receives below.
        String name = ch.getName() == null ? null : ch.getName().getInit();
        // The small image is preferred and the big one is used only when small is null or empty.
        // getLogo() and getImage() are dereferenced without checks.
        String logo = ch.getLogo().getImage().getSmall();
        if (logo == null || logo.isEmpty()) {
            logo = ch.getLogo().getImage().getBig();
        }
        // Favorite ids are held as strings, so the numeric chid is turned into a string before the
        // lookup.
        boolean is_favor = ChannelRepository.favoriteIds.contains("" + channels.get(realPos).getChid());
        if(is_favor) {
            name = "" + name;
        }

        channelViewHolder.nameView.setText(name);

        if (focused) {
            channelViewHolder.image.setBackgroundResource(R.mipmap.vod_small_frame);
            // scaledPosition records which tile has already been animated, so rebinding the same
            // selected tile does not replay the scale animation. Only a change of selection does.
            if(selectedPosition != scaledPosition) {
                scaledPosition = selectedPosition;
                ViewAnimator.playScaleAnimation(channelViewHolder.cellRoot, 1.2f, 1.1f);
            }
            channelViewHolder.nameView.getPaint().setFakeBoldText(true);
        } else {
            channelViewHolder.image.setBackgroundResource(0);
            // Recycled holders can still carry a 1.2 scale from an earlier focused bind, so the
            // scale is reset explicitly.
            channelViewHolder.cellRoot.setScaleX(1.0f);
            channelViewHolder.cellRoot.setScaleY(1.0f);
            channelViewHolder.nameView.getPaint().setFakeBoldText(false);
        }

        channelViewHolder.cellRoot.setOnFocusChangeListener(new FocusRequester(this));

        // The placeholder shows while loading and the error image on failure.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        // ImageLoadListener only logs failures.
        DrawableTypeRequest<String> requestCreator = Glide.with(context).load(logo);

        requestCreator.placeholder(R.mipmap.loading);
        requestCreator.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestCreator.error(R.mipmap.load_error);
        requestCreator.listener(new ImageLoadListener(this));
        requestCreator.into(channelViewHolder.image);

        // Gets the bound pos rather than realPos. After a removal, FavoriteLongClickListener uses
        // it to pick which neighbouring tile to select.
        channelViewHolder.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, ch, pos));
        channelViewHolder.itemView.setOnClickListener(new EpisodeClickListener(this, channelViewHolder, name, ch));
    }

    /**
     * Does nothing when the channel is null or has no sources. Otherwise it shows an episode
     * dialog, reusing the static one if it was built for the same chid.
     */
    public void showDialog(View holderInstance, String logTag, ChannelBean channel) {
        if (channel == null || channel.getSources() == null) {
            return;
        }

        if (channel.getSources().size() < 1) {
            return;
        }

        if(episodeDialogHolder == null) {
            Log.i(TAG, StringDecoder.decode(""));
            episodeDialogHolder = new EpisodeDialog.Builder(context);
        } else {
            Log.i(TAG, StringDecoder.decode(""));
        }
        EpisodeDialog.Builder builder = episodeDialogHolder;
        Dialog dialog;
        // Reuse needs a static dialog to exist and the shared builder's channel to have the same
        // chid. Any other case builds a new dialog and overwrites EpisodeDialog.Builder.dialog and
        // episodeAdapter.
        if (EpisodeDialog.Builder.dialog != null && builder.channel != null && builder.channel.getChid() == channel.getChid()) {
            // Reuse the dialog already built for this channel
            Log.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + builder.channel.getChid()
                    + StringDecoder.decode("") + channel.getChid());
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            dialog = EpisodeDialog.Builder.dialog;
        } else {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            builder.channel = channel;
            LayoutInflater inflater = LayoutInflater.from(builder.context);
            EpisodeDialog.Builder.dialog = new EpisodeDialog(builder.context, R.style.Dialog);
            View contentView = inflater.inflate(R.layout.dialog_episode_layout, null);
            EpisodeDialog.Builder.dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView nameView = contentView.findViewById(R.id.name);
            TextView descriptionView = contentView.findViewById(R.id.description);
            builder.episodeView = contentView.findViewById(R.id.episode_rview);
            // The title is set only for a non-empty name; otherwise the layout's own text stays.
            if (channel.getName() != null && channel.getName().getInit() != null && !channel.getName().getInit().equals("")) {
                nameView.setText(channel.getName().getInit());
            }
            if (channel.getDescription() != null && !channel.getDescription().equals("")) {
                descriptionView.setText(channel.getDescription());
            } else {
                // An empty or null description hides the view instead of leaving a blank line.
                descriptionView.setVisibility(View.GONE);
            }
            if (channel.getSources() != null && channel.getSources().size() > 0) {
                List<ChannelBean.SourcesBean> sources = channel.getSources();
                // Episodes are laid out six per row, scrolling vertically.
                GridLayoutManager manager = new GridLayoutManager(builder.context, 6, GridLayoutManager.VERTICAL, false);
                CacheItemDecoration decoration = new CacheItemDecoration(0, 0, 15, 22);
                builder.episodeView.addItemDecoration(decoration);
                builder.episodeView.setLayoutManager(manager);
                builder.episodeView.setHasFixedSize(true);
                try {
                    // If this constructor throws, the exception is only printed, and setAdapter
                    // below receives whatever EpisodeDialog.Builder.episodeAdapter held before.
                    EpisodeDialog.Builder.episodeAdapter = new EpisodeAdapter(sources, channel.getChid(), channel.getName() == null ? null : channel.getName().getInit(), builder.context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                builder.episodeView.setAdapter(EpisodeDialog.Builder.episodeAdapter);
            }
            // The key listener receives the shared builder, which holds the channel and the
            // episode RecyclerView set above.
            EpisodeDialog.Builder.dialog.setOnKeyListener(new EpisodeKeyListener(builder));
            EpisodeDialog.Builder.dialog.setContentView(contentView);
            dialog = EpisodeDialog.Builder.dialog;
        }
        dialog.show();
    }

    /**
     * Looks up the tile's root, logo and name views once per inflated item so binding does not
     * search the layout again.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameView;
        public View cellRoot;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            cellRoot = itemView.findViewById(R.id.cell_root);
            image = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.channel_name);
        }
    }
}
