package app.vod;

import android.view.View;

import java.util.List;

public class PostResultTask implements Runnable {

    public final ParseTask parseTask;
    public final List channels;

    public PostResultTask(ParseTask parseTask, List channels) {
        this.parseTask = parseTask;
        this.channels = channels;
    }

    @Override
    public void run() {
        parseTask.callback.fragment.showChannels(channels, parseTask.callback.groupId);
        parseTask.callback.fragment.loadingProgress.setVisibility(View.GONE);
    }
}
