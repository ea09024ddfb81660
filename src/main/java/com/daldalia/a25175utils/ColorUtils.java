/*
 * Blends two ARGB colors channel by channel, with each channel truncated to an int.
 */
package com.daldalia.a25175utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * 两种颜色间按比例渐变，fraction 为0时是 startColor，为1时是 endColor
     */
    public static int getGradientColor(int startColor, int endColor, float fraction) {
        // Red going from 0 to 255 at fraction 0.5 gives (int) 127.5 = 127.
        return Color.argb(
                (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction),
                (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction),
                (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction),
                (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction));
    }
}
