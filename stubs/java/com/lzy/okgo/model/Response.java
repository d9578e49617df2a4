// Stand-in for the OkGo HTTP library (not served): the answer handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    public final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
