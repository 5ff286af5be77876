/*
 * Turns JSON text into an object of the given class through one shared Gson.
 */
package com.common.lib.utils;

import com.google.gson.Gson;

/**
 * JSON解析
 */
public class ParseJsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T getBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
