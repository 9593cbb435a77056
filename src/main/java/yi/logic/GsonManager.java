/*
 * Turns JSON into objects and back through one static Gson instance with default settings.
 */
package yi.logic;

import com.google.gson.Gson;

/**
 * The one shared Gson.
 */
public class GsonManager {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
