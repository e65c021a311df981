/*
 * Base class for key-value stores backed by MMKV. A subclass names its default store through
 * getSpName, and every read, write and remove also has a form that takes a store name. Opened MMKV
 * instances are cached by store name and reopened whenever the cache misses. init must run first:
 * it initializes MMKV with the Application and opens the default store. Reads return the stored
 * value or the given default, and writes return what MMKV's encode reports.
 */
package com.hikvision.basic.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.WeakHashMap;

public abstract class MmkvStore {
    /**
     * The keys are weak, so an entry can disappear once its name String is no longer strongly held
     * anywhere else; the next call then reopens the store through mmkvWithID.
     */
    private final WeakHashMap<String, MMKV> mmkvCache = new WeakHashMap();

    public abstract String getSpName();

    /**
     * On a cache miss, MMKV.isFileValid is called with the path under MMKV.getRootDir() before the store is opened
     * and cached.
     */
    private final MMKV getOrCreateMmkv(String spName) {
        MMKV mmkvStore = mmkvCache.get(spName);
        if (mmkvStore == null) {
            String absolutePath = MMKV.getRootDir() + File.separator + spName;
            MMKV.isFileValid(absolutePath);
            mmkvStore = MMKV.mmkvWithID(spName,0);
            mmkvCache.put(spName, mmkvStore);
        }
        return mmkvStore;
    }

    private final MMKV getMmkv(String spName) {
        return getOrCreateMmkv(spName);
    }

    public final boolean clearDefault() {
        return clear(getSpName());
    }

    /**
     * mmkv.clear() wipes the whole named store and returns an Editor; its commit result becomes
     * the return value, and false comes back when no store or no Editor was obtained.
     */
    public final boolean clear(String spName) {
        MMKV mmkv = getMmkv(spName);
        Boolean result;
        if (mmkv != null) {
            SharedPreferences.Editor editor = mmkv.clear();
            if (editor != null) {
                result = editor.commit();
                return result != null ? result.booleanValue() : false;
            }
        }

        result = null;
        return result != null ? result.booleanValue() : false;
    }


    /**
     * decodeBool returns defaultValue when the key is missing; if no store is obtained at all, the
     * result is false rather than defaultValue.
     */
    public final boolean getBoolean(String spName, String key,boolean defaultValue) {

        Boolean value;
        MMKV mmkv = getOrCreateMmkv(spName);
        if (mmkv != null) {
            value = mmkv.decodeBool(key, defaultValue);
        } else {
            value = null;
        }
        return value != null ? value.booleanValue() : false;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(getSpName(), key,defaultValue);
    }



    public final int getInt(String key, int defaultValue) {
      return getInt(getSpName(), key,defaultValue);
    }

    public final int getInt(String spName, String key, int defaultValue) {
        Integer value;
        MMKV mmkv = getOrCreateMmkv(spName);
        if (mmkv != null) {
            value = mmkv.decodeInt(key, defaultValue);
        } else {
            value = null;
        }
        // When no store is obtained, this returns 0, not defaultValue.
        return value != null ? value.intValue() : 0;
    }

    public final long getLong(String key,long defaultValue) {
       return getLong(getSpName(), key, defaultValue);
    }

    public final long getLong(String spName, String key,long defaultValue) {
        MMKV mmkv = getOrCreateMmkv(spName);
        Long value;
        if (mmkv != null) {
            value = mmkv.decodeLong(key,defaultValue);
        } else {
            value = null;
        }

        // When no store is obtained, this returns 0L, not defaultValue.
        return value != null ? value.longValue() : 0L;
    }

    public final String getString(String key,String defaultValue) {
       return getString(getSpName(), key, defaultValue);
    }

    public final String getString(String spName, String key, String defaultValue) {
        MMKV mmkv = getOrCreateMmkv(spName);
        String value;
        if (mmkv != null) {
            value = mmkv.decodeString(key, defaultValue);
        } else {
            value = null;
        }

        // A missing store, or a null result from decodeString, becomes ""; for example,
        // getString("k", null) with "k" absent returns "" rather than null.
        return value != null ? value : "";
    }

    /**
     * MMKV.getRootDir and mmkvWithID need MMKV.initialize to have run, so this must come before
     * any other method; it also opens and caches the default store at once.
     */
    public final void init(Application app) {
        MMKV.initialize(app);
        getOrCreateMmkv(getSpName());
    }

    public final void remove(String key) {
        remove(getSpName(), key);
    }

    /**
     * If the key or the store is absent, nothing happens and no error is reported.
     */
    public final void remove(String spName,String key) {
        MMKV mmkv = getMmkv(spName);
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    public final boolean putInt(String key, int value) {
       return putInt(getSpName(), key, value);
    }

    public final boolean putLong(String key,long value) {
      return putLong(getSpName(), key,value);
    }

    public final boolean putString(String key,String value) {
       return putString(getSpName(), key, value);
    }

    /**
     * Returns the boolean that MMKV's encode gives, and false when no store is obtained; the int,
     * long, String and boolean writers all follow this pattern.
     */
    public final boolean putInt(String spName,String key, int value) {
        Boolean result;
        MMKV mmkv = getMmkv(spName);
        if (mmkv != null) {
            result = mmkv.encode(key, value);
        } else {
            result = null;
        }
        return result != null ? result.booleanValue() : false;
    }

    public final boolean putLong(String spName, String key, long value) {
        Boolean result;
        MMKV mmkv = getMmkv(spName);
        if (mmkv != null) {
            result = mmkv.encode(key, value);
        } else {
            result = null;
        }
        return result != null ? result.booleanValue() : false;
    }

    public final boolean putString(String spName, String key, String value) {
        Boolean result;
        MMKV mmkv = getMmkv(spName);
        if (mmkv != null) {
            result = mmkv.encode(key, value);
        } else {
            result = null;
        }
        return result != null ? result.booleanValue() : false;
    }

    public final boolean putBoolean(String spName, String key,boolean value) {

        Boolean result;
        MMKV mmkv = getMmkv(spName);
        if (mmkv != null) {
            result = mmkv.encode(key, value);
        } else {
            result = null;
        }

        return result != null ? result.booleanValue() : false;
    }

    public final boolean putBoolean(String key, boolean value) {
        return putBoolean(getSpName(), key, value);
    }
}
