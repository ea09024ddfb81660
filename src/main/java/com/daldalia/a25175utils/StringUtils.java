/*
 * Checks and formats strings, mainly phone numbers grouped 3-4-4 while typing, plus a simple email
 * shape check.
 */
package com.daldalia.a25175utils;

import android.text.TextWatcher;
import android.widget.EditText;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 手机号加空格 如：138 0013 8000
     */
    public static String formatPhone(String phone) {
        StringBuilder sb = new StringBuilder(phone.replace(" ", ""));
        // Inserting at 7 before 3 keeps both indexes counting digits only: "13800138000" becomes
        // "1380013 8000" and then "138 0013 8000".
        if (sb.length() > 7) sb.insert(7, ' ');
        if (sb.length() > 3) sb.insert(3, ' ');
        return sb.toString();
    }

    /**
     * 输入手机号时按 xxx xxxx xxxx 分隔，在 TextWatcher.onTextChanged 中调用
     */
    public static void formatPhoneInput(CharSequence s, int start, int before, int count, EditText editText, TextWatcher watcher) {
        String text = s.toString();
        // 删掉的是空格时，连同它前面的数字一起删
        if (before == 1 && count == 0 && (start == 3 || start == 8) && text.length() > start) {
            text = text.substring(0, start - 1) + text.substring(start);
            start--;
        }
        String formatted = formatPhone(text);
        if (formatted.equals(s.toString())) return;
        // Counts the digits before the cursor, then adds one space past 3 digits and two past 7;
        // typing the fourth digit gives 4 digits and a cursor at 5, after "138 0".
        int digits = text.substring(0, Math.min(start + count, text.length())).replace(" ", "").length();
        int selection = digits + (digits > 7 ? 2 : digits > 3 ? 1 : 0);
        // Detaching the watcher keeps setText from calling back into it.
        editText.removeTextChangedListener(watcher);
        editText.setText(formatted);
        editText.setSelection(Math.min(selection, formatted.length()));
        editText.addTextChangedListener(watcher);
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
