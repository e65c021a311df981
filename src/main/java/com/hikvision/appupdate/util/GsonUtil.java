package com.hikvision.appupdate.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON array into a list of cls.
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        // Builds List<cls> at runtime. A plain List type would give maps instead of cls objects.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
