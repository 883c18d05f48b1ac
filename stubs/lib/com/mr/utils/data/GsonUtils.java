// Stand-in for com.mr.utils.data.GsonUtils of the app's private utility layer (not served).
// Hands on to Gson.
package com.mr.utils.data;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return GSON.fromJson(gsonString, cls);
    }
}
