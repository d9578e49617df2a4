// Stand-in for the OkGo HTTP library (not served): a callback getting the body as a string.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
    }
}
