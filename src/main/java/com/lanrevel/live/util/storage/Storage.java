/*
 * Thin static front for CacheStore: put writes a value under a key, and get reads it back as the
 * type given by a fastjson TypeReference.
 */
package com.lanrevel.live.util.storage;

import com.alibaba.fastjson.TypeReference;
import com.lanrevel.live.util.cache.CacheStore;

/**
 * Objects stored as JSON under a key (the same files as CacheStore).
 */
public class Storage {

    public static <T> T get(String key, TypeReference<T> type) {
        return CacheStore.getByType(key, type);
    }

    public static void put(String key, Object value) {
        CacheStore.put(key, value);
    }
}
