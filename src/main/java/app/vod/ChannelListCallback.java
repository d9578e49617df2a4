package app.vod;

import crypto.StringDecoder;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

public class ChannelListCallback extends StringCallback {

    public final VodFragment fragment;
    public final String url;
    public final int groupId;

    public ChannelListCallback(VodFragment fragment, String url, int groupId) {
        super();
        this.fragment = fragment;
        this.url = url;
        this.groupId = groupId;
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        VodFragment.handler.post(new HideProgressTask(this));
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Parse the response on a background thread
        Thread t = new Thread(new ParseTask(this, response));
        t.setName(StringDecoder.decode(""));
        t.start();
    }

    @Override
    public void onError(Response<String> response) {
        VodFragment.handler.post(new ErrorTask(this));
    }
}
