/*
 * Holds one cached value with its lifetime. PreferenceCache sets saveTime in seconds and
 * currentTime to the write moment in milliseconds, and keeps using the value while the elapsed
 * whole seconds stay below saveTime.
 */
package com.daldalia.a25175utils;

import java.io.Serializable;

/**
 * Cache entry stored in SharedPreferences
 *
 */

public class CacheEntry<T> implements Serializable {

    private long currentTime;
    private int saveTime;
    private T value;

    /**
     * The no-argument constructor and the setters let a JSON parser rebuild an entry field by
     * field.
     */
    public CacheEntry() {
        super();
    }

    public CacheEntry(int saveTime, T value, long currentTime) {
        super();
        this.saveTime = saveTime;
        this.value = value;
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public T getValue() {
        return value;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public void setValue(T value) {
        this.value = value;
    }

}
