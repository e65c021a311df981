package com.hikvision.basic.utils;

import java.util.HashMap;
import java.util.Map;

public final class GsonUtils {

    private static final Map<String, c.d.a.f_2> gsonCache = new HashMap();

    /**
     * An instance cached under "delegateGson" takes priority; otherwise the default is built on
     * first use and cached under "defaultGson".
     */
    public static c.d.a.f_2 getGson() {
        c.d.a.f_2 delegateGson = (c.d.a.f_2) gsonCache.get("delegateGson");
        if (delegateGson != null) {
            return delegateGson;
        } else {
            c.d.a.f_2 defaultGson = (c.d.a.f_2) gsonCache.get("defaultGson");
            if (defaultGson == null) {
                defaultGson = createDefaultGson();
                gsonCache.put("defaultGson", defaultGson);
            }

            return defaultGson;
        }
    }

    private static c.d.a.f_2 createDefaultGson() {
        c.d.a.g_2 builder = new c.d.a.g_2();
        builder.d();
        builder.c();
        return builder.b();
    }

    public static <T> T fromJson(c.d.a.f_2 gson, String json, Class<T> classOfT) {
        return gson.i(json, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson(getGson(), json, classOfT);
    }
}
