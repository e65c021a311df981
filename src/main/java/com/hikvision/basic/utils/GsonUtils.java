/*
 * Provides a Gson instance from a cache keyed by name, and parses JSON with it. getGson first
 * looks for an entry under "delegateGson". Failing that, it builds a default Gson once, stores it
 * under "defaultGson" and returns that same instance on later calls.
 */
package com.hikvision.basic.utils;

import java.util.HashMap;
import java.util.Map;

public final class GsonUtils {

    private static final Map<String, com.google.gson.Gson> gsonCache = new HashMap();

    public static com.google.gson.Gson getGson() {
        com.google.gson.Gson delegateGson = (com.google.gson.Gson) gsonCache.get("delegateGson");
        if (delegateGson != null) {
            return delegateGson;
        } else {
            com.google.gson.Gson defaultGson = (com.google.gson.Gson) gsonCache.get("defaultGson");
            if (defaultGson == null) {
                defaultGson = createDefaultGson();
                gsonCache.put("defaultGson", defaultGson);
            }

            return defaultGson;
        }
    }

    private static com.google.gson.Gson createDefaultGson() {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.serializeNulls();
        builder.disableHtmlEscaping();
        return builder.create();
    }

    public static <T> T fromJson(com.google.gson.Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Parses with whatever getGson returns at the time, so a stored delegate takes precedence
        // over the default.
        return fromJson(getGson(), json, classOfT);
    }
}
