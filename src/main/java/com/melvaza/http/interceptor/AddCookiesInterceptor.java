/*
 * Adds the saved token to each outgoing request before passing it down the OkHttp chain. header()
 * replaces any x-auth-token already on the request, and without a saved token the request goes on
 * unchanged.
 */
package com.melvaza.http.interceptor;

import com.melvaza.http.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在请求头中加入登录后保存的 token（x-auth-token）
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (CookieHelper.hasCookie()) {
            request = request.newBuilder().header("x-auth-token", CookieHelper.getCookie()).build();
        }
        return chain.proceed(request);
    }
}
