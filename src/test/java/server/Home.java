package server;

import com.google.gson.JsonElement;

/** Test data: the banners of the home page on the running stand-in server. */
public final class Home {
    private static JsonElement banners;

    private Home() {
    }

    /** Takes the banners out of the home page's answer until putBanners. */
    public static void dropBanners() {
        banners = Server.running().cat.home.remove("head");
    }

    public static void putBanners() {
        Server.running().cat.home.add("head", banners);
    }
}
