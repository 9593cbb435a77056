package com.zallavex.lesscode.core;

import android.content.Context;

/**
 * The global lesscode settings, set once at application start:
 * $.getInstance().context(app).update(dirName, count, iconRes).build().
 * build() publishes them in the static fields that the lesscode helpers read.
 */
public class $ {

    private static final $ instance = new $();

    /** The application context. */
    public static Context sAppContext;
    /** Name of the app's own folder for downloaded files, such as the update apk. */
    public static String sUpdateDirName;
    /** How many list items are shown at once. */
    public static int sUpdateCount;
    /** Icon shown while a download (the update notification) runs. */
    public static int sUpdateIcon;

    private Context context;
    private String updateDirName;
    private int updateCount;
    private int updateIcon;

    public static $ getInstance() {
        return instance;
    }

    public $ context(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public $ update(String dirName, int count, int iconRes) {
        this.updateDirName = dirName;
        this.updateCount = count;
        this.updateIcon = iconRes;
        return this;
    }

    public void build() {
        sAppContext = context;
        sUpdateDirName = updateDirName;
        sUpdateCount = updateCount;
        sUpdateIcon = updateIcon;
    }
}
