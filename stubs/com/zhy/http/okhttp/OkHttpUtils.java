// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: only the client
// set-up the app calls.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient okHttpClient;

    public static void initClient(OkHttpClient client) {
        okHttpClient = client;
    }
}
