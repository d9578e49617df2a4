/*
 * A Dialog built with a chosen theme, plus a Builder that holds the context, channel and episode
 * view.
 */
package widget;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.vod2.EpisodeAdapter;

import org.bitspark.android.beans.ChannelBean;

/** The dialog that shows a channel's sources (episodes). */
public class EpisodeDialog extends Dialog {
    public EpisodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Static, together with episodeAdapter, so every Builder instance reads and replaces the
         * same single dialog and adapter pair.
         */
        public static EpisodeDialog dialog;
        public static EpisodeAdapter episodeAdapter;
        public Context context;
        public ChannelBean channel;
        public RecyclerView episodeView;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
