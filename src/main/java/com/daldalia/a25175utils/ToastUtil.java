/*
 * Shows short toasts through the application context kept by A25175AppApplication, so callers need
 * no Activity but must run after the Application's onCreate has set it. showToast only forwards to
 * show, and showIconToast swaps the toast's own layout for a TextView centred on screen.
 */
package com.daldalia.a25175utils;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeria.study.A25175AppApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(A25175AppApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /**
     * 带图标的居中提示，图标在文字上方
     */
    public static void showIconToast(String msg, Drawable icon) {
        Toast toast = Toast.makeText(A25175AppApplication.getContext(), msg, Toast.LENGTH_SHORT);
        TextView textView = new TextView(A25175AppApplication.getContext());
        textView.setText(msg);
        // The second argument is the top slot, so the icon is drawn above the text at its own
        // intrinsic size; a null icon leaves the text alone.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // The custom view replaces the default toast layout, which is why the text is set again on
        // the TextView.
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
