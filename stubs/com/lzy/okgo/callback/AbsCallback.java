// Stand-in for OkGo 3.0.x's AbsCallback: convertResponse runs on okhttp's thread, the others on
// the main thread (onStart where execute is called).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public abstract class AbsCallback<T> {

    /** Before the call is built: headers added here are sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** No answer came, or it could not be converted. */
    public void onError(Response<T> response) {
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }
}
