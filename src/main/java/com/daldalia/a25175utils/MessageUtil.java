/*
 * Passes the message straight to ToastUtil.show.
 */
package com.daldalia.a25175utils;

public class MessageUtil {

    public static void show(String msg) {
        ToastUtil.show(msg);
    }
}
