// Stand-in for the OkGo HTTP library (not served): hands requests to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo instance = new OkGo();

    public final OkHttpClient client = new OkHttpClient();
    /** Calls whose answer has not been handed to their callback yet. */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public static OkGo getInstance() {
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public void cancelTag(Object tag) {
        synchronized (calls) {
            for (Call call : new ArrayList<>(calls)) {
                Object t = call.request().tag();
                if (t != null && t.equals(tag)) {
                    call.cancel();
                    calls.remove(call);
                }
            }
        }
    }
}
