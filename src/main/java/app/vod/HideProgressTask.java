package app.vod;

import android.view.View;

public class HideProgressTask implements Runnable {

    public final ChannelListCallback channelListCallback;

    public HideProgressTask(ChannelListCallback channelListCallback) {
        this.channelListCallback = channelListCallback;
    }

    @Override
    public void run() {
        channelListCallback.fragment.loadingProgress.setVisibility(View.GONE);
    }
}
