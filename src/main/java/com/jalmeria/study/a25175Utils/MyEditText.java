/*
 * An AppCompatEditText subclass that adds no behaviour; its two standard constructors let code and
 * layouts create it.
 */
package com.jalmeria.study.a25175Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索框用的输入框
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
