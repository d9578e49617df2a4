// Stand-in for the OkGo HTTP library (not served): a GET request handed on to OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {

    public final String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> removeHeader(String name) {
        headers.remove(name);
        return this;
    }

    public GetRequest<T> headers(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The mode is ignored and nothing is cached, unlike OkGo, where the request keeps its cache
     * mode and reads or writes its cache according to it.
     */
    public GetRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (!h.getKey().isEmpty()) builder.header(h.getKey(), h.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            post(null, callback, false, null);
            return;
        }
        final OkGo okGo = OkGo.getInstance();
        Call call = okGo.client.newCall(request);
        okGo.calls.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(call, callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    post(call, callback, false, null);
                    return;
                } finally {
                    response.close();
                }
                post(call, callback, response.isSuccessful(), body);
            }
        });
    }

    /** Calls back on the main thread, unless the call was canceled meanwhile. */
    @SuppressWarnings("unchecked")
    private static <T> void post(final Call call, final Callback<T> callback, final boolean ok, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null && (!OkGo.getInstance().calls.remove(call) || call.isCanceled())) return;
                if (ok) callback.onSuccess(new Response<T>((T) body));
                else callback.onError(new Response<T>((T) body));
            }
        });
    }
}
