package com.google.myjson;

import java.lang.reflect.Type;

/**
 * Stand-in: the app's copy of Gson under another package name. It hands every call on to the real
 * com.google.gson.Gson (Maven Central), which is final and so cannot be extended.
 */
public class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
