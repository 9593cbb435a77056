/*
 * Adds client headers to every outgoing OkHttp request: a fixed terminal code, the app version
 * code, the Android version and the selected shop id, then continues the chain with the rebuilt
 * request.
 */
package com.melvaza.http.interceptor;

import android.os.Build;

import com.melvaza.app.facade.MyAddress;

import fine.device.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在请求头中加入：
 * 1、设备信息
 * 2、sdk版本号
 * 3、shopId
 */

public class DeviceInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("terminal", "10");
        builder.addHeader("app_version_code", DeviceInfo.getVersionCode() + "");
        // Example: Android 13 at API level 33 yields "13_api_33".
        builder.addHeader("sdk", Build.VERSION.RELEASE + "_api_" + Build.VERSION.SDK_INT);
        builder.addHeader("shopId", MyAddress.getSelectShopId());
        request = builder.build();
        return chain.proceed(request);
    }
}
