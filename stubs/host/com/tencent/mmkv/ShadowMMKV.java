package com.tencent.mmkv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for MMKV's native library (libmmkv can't load on the JVM): one in-memory key-value
 * store per MMKV id and root directory. MMKV's own Java code (initialize, mmkvWithID, encode,
 * decodeXxx, removeValueForKey, clear...) runs unchanged on top of these natives. The stores are
 * emptied after each test, as on a fresh install; the app's cached MMKV objects stay valid.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final Map<String, Long> handles = new ConcurrentHashMap<>();
    private static final Map<Long, Map<String, Object>> stores = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();
    private static String rootDir = "";

    @RealObject
    private MMKV real;

    @Resetter
    public static void reset() {
        stores.values().forEach(Map::clear);
    }

    @Implementation
    protected static void jniInitialize(String root, String cacheDir, int logLevel, boolean wantLogReDirecting) {
        rootDir = root;
    }

    /**
     * Values live only in this JVM's memory, not in files under the root directory as MMKV keeps
     * them, so nothing outlasts the process. The mode and cryptKey arguments are ignored, so no
     * store is encrypted.
     */
    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String root, long expectedCapacity) {
        return handles.computeIfAbsent((root != null ? root : rootDir) + "/" + id, k -> {
            long h = lastHandle.incrementAndGet();
            stores.put(h, new ConcurrentHashMap<>());
            return h;
        });
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private static boolean put(long h, String key, Object value) {
        if (value == null) stores.get(h).remove(key);
        else stores.get(h).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long h, String key, T def) {
        Object v = stores.get(h).get(key);
        return v != null && v.getClass() == def.getClass() ? (T) v : def;
    }

    @Implementation
    protected boolean encodeBool(long h, String key, boolean value) {
        return put(h, key, value);
    }

    @Implementation
    protected boolean decodeBool(long h, String key, boolean def) {
        return get(h, key, def);
    }

    @Implementation
    protected boolean encodeInt(long h, String key, int value) {
        return put(h, key, value);
    }

    @Implementation
    protected int decodeInt(long h, String key, int def) {
        return get(h, key, def);
    }

    @Implementation
    protected boolean encodeLong(long h, String key, long value) {
        return put(h, key, value);
    }

    @Implementation
    protected long decodeLong(long h, String key, long def) {
        return get(h, key, def);
    }

    @Implementation
    protected boolean encodeString(long h, String key, String value) {
        return put(h, key, value);
    }

    @Implementation
    protected String decodeString(long h, String key, String def) {
        Object v = stores.get(h).get(key);
        return v instanceof String ? (String) v : def;
    }

    @Implementation
    protected boolean containsKey(long h, String key) {
        return stores.get(h).containsKey(key);
    }

    /**
     * filterExpire is ignored, and no expiry is kept here, so every stored key is listed.
     */
    @Implementation
    protected String[] allKeys(long h, boolean filterExpire) {
        return stores.get(h).keySet().toArray(new String[0]);
    }

    @Implementation
    protected long count(long h, boolean filterExpire) {
        return stores.get(h).size();
    }

    @Implementation
    protected void removeValueForKey(long h, String key) {
        stores.get(h).remove(key);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        for (String k : keys) stores.get(handle()).remove(k);
    }

    @Implementation
    protected void clearAll() {
        stores.get(handle()).clear();
    }

    private long handle() {
        return ReflectionHelpers.getField(real, "nativeHandle");
    }
}
