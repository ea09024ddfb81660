/*
 * A platform date picker dialog whose title follows the picked date; the constructor without a
 * theme also hides one child view of the picker.
 */
package com.daldalia.a25175utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class TitledDatePickerDialog extends DatePickerDialog {
    public TitledDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
    }

    public TitledDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        // 隐藏选择器中的第三列
        ViewGroup dialogView = (ViewGroup) (((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0));
        dialogView.getChildAt(2).setVisibility(View.GONE);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        // The picker's month is 0-based, hence the + 1 in the title.
        setTitle(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
    }
}
