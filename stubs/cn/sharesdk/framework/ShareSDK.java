// Stand-in for ShareSDK (cn.sharesdk), a share and sign-in service that can't be had here: it
// lets the app's code run; no platform is ever signed in.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
