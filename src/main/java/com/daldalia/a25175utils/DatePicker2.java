/*
 * Shows a bottom dialog with year, month and day wheels limited to the range between two parsed
 * dates. show clamps the initial date into that range, fills the year wheel and calls update,
 * which narrows the month and day wheels and writes the choice into selectedCalendar. Each time a
 * wheel settles, onSelect feeds its new value back through update, which keeps selectedCalendar
 * inside the range. Confirm hands the chosen date's milliseconds to the callback, and either
 * button dismisses the dialog.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的年/月/日选择器，可选范围为构造时给的起止日期（"yyyy-MM-dd"）
 */
public class DatePicker2 implements View.OnClickListener, PickerView.OnSelectListener {

    private Dialog dialog;
    private Callback callback;
    private PickerView yearPicker, monthPicker, dayPicker;
    private Calendar startCalendar, endCalendar;
    /**
     * Holds the chosen date at midnight once update has run, because update clears every field
     * first; before show it is just the current time.
     */
    private Calendar selectedCalendar = Calendar.getInstance();

    public DatePicker2(Context context, Callback callback, String startDate, String endDate, String title) {
        this.callback = callback;
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker2);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        dialog.findViewById(R.id.cancle).setOnClickListener(this);
        dialog.findViewById(R.id.confirm).setOnClickListener(this);
        // Each wheel's onSelect arrives here after the wheel settles on an item.
        yearPicker = dialog.findViewById(R.id.picker_year);
        monthPicker = dialog.findViewById(R.id.picker_month);
        dayPicker = dialog.findViewById(R.id.picker_day);
        yearPicker.setOnSelectListener(this);
        monthPicker.setOnSelectListener(this);
        dayPicker.setOnSelectListener(this);
    }

    public DatePicker2(Context context, OnDatePickedListener listener, String startDate, String endDate, String title) {
        // Adapts the second listener type into Callback with a method reference, so both
        // constructors share one setup.
        this(context, (Callback) listener::onDatePicked, startDate, endDate, title);
    }

    /**
     * 只取开头的 "yyyy-MM-dd"，月、日可不补零；解析不了时为当前时间
     */
    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException ignored) {
        }
        return calendar;
    }

    /**
     * Puts min..max into the wheel as two-digit strings and selects index value - min; for
     * example, min 3, max 12 and value 5 give items "03".."12" with index 2 selected. setDataList
     * resets the selection to 0, so setSelected must follow it.
     */
    private static void fill(PickerView picker, int min, int max, int value) {
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            items.add(String.format(Locale.CHINA, "%02d", i));
        }
        picker.setDataList(items);
        picker.setSelected(value - min);
    }

    /**
     * 按起止日期限定月、日的范围，把所选日期收进范围内并刷新月、日两列。month 从 1 开始
     */
    private void update(int year, int month, int day) {
        // The month range narrows only in the start and end years; a range of 2020-05-10 to
        // 2022-03-01 gives months 5..12 in 2020, 1..12 in 2021 and 1..3 in 2022.
        int minMonth = year == startCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endCalendar.get(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(minMonth, Math.min(maxMonth, month));
        // clear also zeroes the time fields, and day 1 keeps set from rolling into the next month
        // before getActualMaximum reads the month's length.
        selectedCalendar.clear();
        selectedCalendar.set(year, month - 1, 1);
        int minDay = year == startCalendar.get(Calendar.YEAR) && month == startCalendar.get(Calendar.MONTH) + 1
                ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        // For any month but the end month, the upper bound is the month's real length, so moving
        // from 31 January to February gives day 29 in 2020 and 28 in 2021.
        int maxDay = year == endCalendar.get(Calendar.YEAR) && month == endCalendar.get(Calendar.MONTH) + 1
                ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(minDay, Math.min(maxDay, day));
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
        // Refilling resets both wheels' positions, so a settled year or month redraws the
        // dependent columns on the clamped values.
        fill(monthPicker, minMonth, maxMonth, month);
        fill(dayPicker, minDay, maxDay, day);
    }

    @Override
    public void onSelect(View view, String selected) {
        // Every item is a zero-padded number, so parseInt yields the year, the 1-based month or
        // the day of whichever wheel settled.
        int value = Integer.parseInt(selected);
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Only the settled wheel's value changes; the other two come from selectedCalendar, and
        // update re-clamps them.
        if (view == yearPicker) {
            update(value, month, day);
        } else if (view == monthPicker) {
            update(year, value, day);
        } else {
            update(year, month, value);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // The timestamp is local midnight of the chosen date, since update cleared the time
            // fields.
            callback.onTimeSelected(selectedCalendar.getTimeInMillis());
        }
        // Any other click, such as the cancel button, only closes the dialog.
        dialog.dismiss();
    }

    /**
     * 打开时选中 dateTime（如 "2020-05-01 00:00"），超出范围时取最近的边界
     */
    public void show(String dateTime) {
        Calendar calendar = parse(dateTime);
        // calendar may become the range's own Calendar object; it is only read below.
        if (calendar.before(startCalendar)) {
            calendar = startCalendar;
        } else if (calendar.after(endCalendar)) {
            calendar = endCalendar;
        }
        int year = calendar.get(Calendar.YEAR);
        // The year wheel spans the whole start..end range of years and is filled only here;
        // onSelect never refills it.
        fill(yearPicker, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), year);
        update(year, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void setCancelable(boolean b) {
        dialog.setCancelable(b);
    }

    public void setScrollLoop(boolean b) {
        yearPicker.setCanScrollLoop(b);
        monthPicker.setCanScrollLoop(b);
        dayPicker.setCanScrollLoop(b);
    }

    public void setCanShowAnim(boolean b) {
        yearPicker.setCanShowAnim(b);
        monthPicker.setCanShowAnim(b);
        dayPicker.setCanShowAnim(b);
    }

    public void showDay(boolean b) {
        // Hiding the day column keeps the clamped day in selectedCalendar, so it still goes into
        // the timestamp.
        dayPicker.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    // 只有年、月、日三列，没有时、分列可显示
    public void showTime(boolean b) {
    }

    public void showSpecificTime(boolean b) {
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public interface OnDatePickedListener {
        void onDatePicked(long milliseconds);
    }
}
