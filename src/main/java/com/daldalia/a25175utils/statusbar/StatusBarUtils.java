/*
 * Adjusts an Activity window's status bar. init makes the window draw its own bar background, and
 * only after that does setColor take effect. setLightMode flips just the dark-icon flag and keeps
 * the other visibility flags. setTransparent chains init and setColor, then lets the layout extend
 * under the bar.
 */
package com.daldalia.a25175utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 让窗口自己绘制状态栏背景，之后才能 setColor
     */
    public static void init(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag overrides the window's status bar color, so it is cleared
        // before the window is asked to draw the background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * @param lightMode true 浅色状态栏（深色文字），false 深色状态栏（白色文字）
     */
    public static void setLightMode(Activity activity, boolean lightMode) {
        View decorView = activity.getWindow().getDecorView();
        // Only the light-bar bit changes. For example, flags 0x0100 become 0x2100 with lightMode
        // true and stay 0x0100 with false.
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTransparent(Activity activity) {
        init(activity);
        setColor(activity, Color.TRANSPARENT);
        View decorView = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content draw beneath the transparent bar, and LAYOUT_STABLE keeps
        // reported insets steady. The current flags are ORed in, so a light mode set earlier
        // survives.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
