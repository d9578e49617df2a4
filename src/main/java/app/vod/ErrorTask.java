package app.vod;

import android.view.View;

public class ErrorTask implements Runnable {

    public final ChannelListCallback fragmentCallbackLoadChannels;

    public ErrorTask(ChannelListCallback fragmentCallbackLoadChannels) {
        this.fragmentCallbackLoadChannels = fragmentCallbackLoadChannels;
    }

    @Override
    public void run() {
        fragmentCallbackLoadChannels.fragment.showChannels(null, fragmentCallbackLoadChannels.groupId);
        fragmentCallbackLoadChannels.fragment.loadingProgress.setVisibility(View.GONE);
    }
}
