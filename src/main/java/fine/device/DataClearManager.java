/*
 * Measures and empties the app's cache directories. getApplicationDataSize adds up the internal
 * cache and, once setExternalCache has given a path, that directory too, then formats the byte
 * count; cleanApplicationData walks the same directories and deletes what is inside them. The
 * static externalCache path is shared by both and stays null until set, so until then only the
 * internal cache is counted and cleared.
 */
package fine.device;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal cache directory plus the external cache directory given by
 * setExternalCache.
 */
public class DataClearManager {

    private static String externalCache;

    public static void setExternalCache(String path) {
        externalCache = path;
    }

    /**
     * Total size of both caches, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getApplicationDataSize(Context context) {
        long size = getSize(context.getCacheDir());
        if (externalCache != null) {
            size += getSize(new File(externalCache));
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both caches; the directories themselves stay.
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        if (externalCache != null) {
            deleteContents(new File(externalCache));
        }
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so that case counts the file's own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete does not remove a directory that
            // still has entries.
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // For example, 5,000,000 bytes gives 4882.81 KB, then 4.77MB; the loop stops at GB, so
        // bigger sizes stay in GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
