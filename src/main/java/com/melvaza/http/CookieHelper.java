/*
 * Keeps the session cookie string under the key "cookie" in MyConfig's shared preferences, where
 * an empty string means no cookie.
 */
package com.melvaza.http;

import fine.app.MyConfig;

public class CookieHelper {

    public static String getCookie(){
        return MyConfig.getConfig().getString("cookie","");
    }

    public static boolean hasCookie(){
        return !MyConfig.getConfig().getString("cookie","").equals("");
    }

    public static void clearCookie(){
        setCookie("");
    }

    public static void setCookie(String cookie){
        // apply updates the in-memory value at once and writes it to disk in the background.
        MyConfig.getConfig().edit().putString("cookie", cookie).apply();
    }
}
