/*
 * Reads the screen width in pixels from system Resources, needing no Context.
 */
package com.daldalia.a25175utils;

import android.content.res.Resources;

public class InitUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
