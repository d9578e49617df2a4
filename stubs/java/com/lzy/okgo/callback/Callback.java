// Stand-in for the OkGo HTTP library (not served): the callback of a request.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onCacheSuccess(Response<T> response);
}
