/*
 * Runs the request first and then stores the x-auth-token header of the response. A missing or
 * empty header leaves the previously saved token in place, so only a non-empty value overwrites
 * it.
 */
package com.melvaza.http.interceptor;

import com.melvaza.http.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器在响应头 x-auth-token 中返回的 token
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String token = response.header("x-auth-token");
        if (token != null && !token.isEmpty()) {
            CookieHelper.setCookie(token);
        }
        return response;
    }
}
