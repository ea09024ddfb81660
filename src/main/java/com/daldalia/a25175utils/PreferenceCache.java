package com.daldalia.a25175utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Each value is stored as a JSON-encoded CacheEntry in the private "config" preferences. Reads
 * return the default when the key is missing or the entry has expired.
 */
public class PreferenceCache {

    /**
     * saveTime values are in seconds. FOREVER, 2147483647 s, is about 68 years.
     */
    public static final int SECOND = 1;
    public static final int MINUTE = 60;
    public static final int HOUR = 3600;
    public static final int DAY = 86400;
    public static final int FOREVER = Integer.MAX_VALUE;

    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * SharedPreferences filename
     */
    private static final String PREFS_NAME = "config";

    /**
     * The first caller's context opens the file, and later contexts are ignored.
     */
    private static PreferenceCache instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PreferenceCache(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // One editor is shared by all put methods, and each put commits at once. commit writes
        // synchronously and its result is not checked.
        editor = prefs.edit();
    }

    /**
     * Get object instance
     */
    public static PreferenceCache getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        return instance;
    }

    /**
     * Return Boolean value
     */
    public boolean getBoolean(final String key, boolean defaultValue) {
        // Stored values must be CacheEntry JSON written by the put methods here. isValid uses
        // integer division of elapsed milliseconds by 1000: an entry saved 90 s ago with saveTime
        // 60 gives 90 < 60, which is false, so it has expired. A saveTime of zero or less is never
        // valid.
        String jsonDefaultValue = prefs.getString(key, "");

        // Check that a value is stored
        if (!TextUtils.isEmpty(jsonDefaultValue)) {
            CacheEntry<Boolean> cacheEntry = JSON.parseObject(jsonDefaultValue,
                    new TypeReference<CacheEntry<Boolean>>() {
                    });

            // Reset default if valid
            if (isValid(cacheEntry.getCurrentTime(), cacheEntry.getSaveTime())) {
                defaultValue = cacheEntry.getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Return Integer value
     */
    public Integer getInteger(final String key, int defaultValue) {
        String jsonDefaultValue = prefs.getString(key, "");

        // Check that a value is stored
        if (!TextUtils.isEmpty(jsonDefaultValue)) {
            CacheEntry<Integer> cacheEntry = JSON.parseObject(jsonDefaultValue,
                    new TypeReference<CacheEntry<Integer>>() {
                    });

            // Return stored value if valid
            if (isValid(cacheEntry.getCurrentTime(), cacheEntry.getSaveTime())) {
                // Returns the stored Integer as is, without falling back to the default.
                return cacheEntry.getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Return Long value
     */
    public long getLong(final String key, long defaultValue) {
        String jsonDefaultValue = prefs.getString(key, "");

        // Check that a value is stored
        if (!TextUtils.isEmpty(jsonDefaultValue)) {
            CacheEntry<Long> cacheEntry = JSON.parseObject(jsonDefaultValue,
                    new TypeReference<CacheEntry<Long>>() {
                    });

            // Reset default if valid
            if (isValid(cacheEntry.getCurrentTime(), cacheEntry.getSaveTime())) {
                defaultValue = cacheEntry.getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Return String value
     */
    public String getString(final String key, String defaultValue) {
        String jsonDefaultValue = prefs.getString(key, "");

        // Check that a value is stored
        if (!TextUtils.isEmpty(jsonDefaultValue)) {
            CacheEntry<String> cacheEntry = JSON.parseObject(jsonDefaultValue,
                    new TypeReference<CacheEntry<String>>() {
                    });

            // Reset default if valid
            if (isValid(cacheEntry.getCurrentTime(), cacheEntry.getSaveTime())) {
                defaultValue = cacheEntry.getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Determine whether a cached value is still valid
     */
    public boolean isValid(long currentTime, int saveTime) {
        // saveTime is given in seconds
        return ((System.currentTimeMillis() - currentTime) / MILLIS_PER_SECOND) < saveTime;
    }

    /**
     * Save an expired object
     *
     * @param saveTime
     *            last sec.
     *
     */
    public void putObject(String key, Object value, int saveTime) {
        // Accepts any value. Reads must use the getter whose type matches what was stored.
        String saveValue = JSON.toJSONString(new CacheEntry<Object>(saveTime,
                value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save Boolean data to SharedPreferences
     */
    public void putBoolean(String key, boolean value) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<Boolean>(
                FOREVER, value, System.currentTimeMillis()));
        // Stored with the FOREVER lifetime.
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save Boolean data to SharedPreferences (with validity time)
     *
     * @param saveTime
     *            last sec.
     */
    public void putBooleanWithExpiry(String key, boolean value, int saveTime) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<Boolean>(saveTime,
                value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save Integer data to SharedPreferences
     */
    public void putInteger(String key, int value) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<Integer>(
                FOREVER, value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save Integer data to SharedPreferences (with validity time)
     *
     * @param saveTime
     *            last sec.
     */
    public void putIntegerWithExpiry(String key, int value, int saveTime) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<Integer>(saveTime,
                value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save Long data to SharedPreferences
     */
    public void putLong(String key, long value) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<Long>(
                FOREVER, value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save Long data to SharedPreferences (with validity time)
     *
     * @param saveTime
     *            last sec.
     */
    public void putLongWithExpiry(String key, long value, int saveTime) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<Long>(saveTime,
                value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save String data to SharedPreferences
     */
    public void putString(String key, String value) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<String>(
                FOREVER, value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

    /**
     * Save String data to SharedPreferences (with validity time)
     *
     * @param saveTime
     *            last sec.
     */
    public void putStringWithExpiry(String key, String value, int saveTime) {
        /*
		 * Value wrapped into CacheEntry
		 */
        String saveValue = JSON.toJSONString(new CacheEntry<String>(saveTime,
                value, System.currentTimeMillis()));
        editor.putString(key, saveValue);
        editor.commit();
    }

}
