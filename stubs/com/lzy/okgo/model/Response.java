// Stand-in for OkGo 3.0.x's model.Response: the converted body and the HTTP status code.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final int code;

    public Response(T body, int code) {
        this.body = body;
        this.code = code;
    }

    public T body() {
        return body;
    }

    /** The HTTP status code, or -1 when no answer came. */
    public int code() {
        return code;
    }
}
