package app.vod;

import crypto.StringDecoder;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.beans.ChannelBean;

public class ParseTask implements Runnable {

    public final ChannelListCallback callback;
    public final Response response;

    public ParseTask(ChannelListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        List<ChannelBean> list = null;
        try {
            list = JSON.parseArray((String) response.body(), ChannelBean.class);
        } catch (Exception e) {
            Log.i(StringDecoder.decode(""), e.toString());
            VodFragment.handler.post(new ErrorTask(callback));
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (callback.groupId != -10 || !callback.url.contains(StringDecoder.decode(""))) {
            callback.fragment.channelCache.put(String.valueOf(callback.groupId), list);
        }
        VodFragment.handler.post(new PostResultTask(this, list));
    }
}
