/*
 * Typed storage on top of DiskCache. Values are stored as fastjson text and parsed back, either
 * into a class or, through getByType, into a generic TypeReference such as a list. Entries that
 * are missing, empty or unparsable read as null, and storing null deletes the key.
 */
package com.lanrevel.live.util.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Objects kept as JSON in DiskCache, so they outlive the process (session, main info, configs).
 */
public class CacheStore {

    public static <T> T get(String key, Class<T> clazz) {
        String json = DiskCache.getInstance().get(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getByType(String key, TypeReference<T> type) {
        String json = DiskCache.getInstance().get(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Used for generic types that a Class can't express, such as new
            // TypeReference<List<User>>(){}.
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        DiskCache.getInstance().put(key, JSON.toJSONString(value));
    }

    public static void remove(String key) {
        DiskCache.getInstance().remove(key);
    }
}
