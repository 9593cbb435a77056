/*
 * Reads JSON from a JsonReader into the given type with one shared Gson instance, which Gson
 * permits because it is thread-safe.
 */
package com.melvaza.http.okgo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
