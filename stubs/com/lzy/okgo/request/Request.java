// Stand-in for OkGo 3.0.x's request.Request: collects headers and query parameters, sends the
// call through the okhttp3 client given to OkGo, and reports to the callback.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** A null value sends no header. */
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** A query parameter; a null value sends none. */
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a repeated key replaces the value; OkGo given false keeps both.
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        Call call;
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            call = client.newCall(method(builder).build());
        } catch (RuntimeException e) {
            // An URL that does not parse: no call is made.
            deliver(callback, null, -1, false);
            return;
        }
        call.enqueue(new Callback() {
            private int retries = OkGo.getInstance().getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries-- > 0 && !call.isCanceled()) {
                    client.newCall(call.request()).enqueue(this);
                } else {
                    deliver(callback, null, -1, false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    deliver(callback, callback.convertResponse(response), response.code(), true);
                } catch (Throwable t) {
                    response.close();
                    deliver(callback, null, response.code(), false);
                }
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, T body, int code, final boolean success) {
        final Response<T> response = new Response<>(body, code);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
