package com.daldalia.a25175utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceCacheTest {

    @Test
    public void keepsAValueUntilItsTimeIsUp() throws InterruptedException {
        PreferenceCache cache = PreferenceCache.getInstance(RuntimeEnvironment.getApplication());
        cache.putString("token", "abc");
        cache.putStringWithExpiry("code", "1234", PreferenceCache.SECOND);
        cache.putStringWithExpiry("never", "x", 0);

        assertEquals("abc", cache.getString("token", null));
        assertEquals("1234", cache.getString("code", null));
        assertEquals("none", cache.getString("never", "none"));

        Thread.sleep(1100);
        assertEquals("gone", cache.getString("code", "gone"));
        assertEquals("abc", cache.getString("token", null));
    }
}
