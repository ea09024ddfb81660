/*
 * Shows a bottom dialog where the user picks a start month and an end month, one tab at a time, on
 * a year wheel and a month wheel. The constructor checks its bounds, builds the dialog and fills
 * the wheels. The mode field says which tab is active, and each wheel change updates the shared
 * selectedCalendar and writes a year-month string into that tab's text view. After each change,
 * confirm is enabled only when both texts are set and the end is not earlier than the start, or
 * when the end reads 至今. When the end label is 离职时间, the end tab gets an extra 至今 year item that
 * marks the range as open-ended, and methods guarded by isReady do nothing if the constructor
 * bailed out or after dismiss.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期范围选择器
 *
 */
public class DateRangePicker implements View.OnClickListener, PickerView.OnSelectListener {

    /**
     * Bit values for flagBits; both bits start set and updateFlags toggles them.
     */
    private static final int FLAG_FIRST = 0x01;
    private static final int FLAG_SECOND = 0x02;
    /**
     * Upper bounds handed to fillPickerData along with the month and day limits.
     */
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private static final int MAX_MONTH = 12;
    /**
     * Passed as the second argument of updateMonths when a selection should be followed by
     * performSelect.
     */
    private static final long ANIM_DELAY = 100;

    private Context context;
    private Dialog dialog;
    private OnConfirmListener listener;
    private PickerView yearPicker, monthPicker;
    private Calendar selectedCalendar, minCalendar, maxCalendar;
    private boolean lenient, initialized;
    private TextView startText, endText;
    /**
     * Backing lists for the wheels. fillPickerData only appends, so a caller that refills them
     * must supply fresh lists first, as onClick does.
     */
    private List<String> yearItems = new ArrayList<>();
    private List<String> monthItems = new ArrayList<>();

    /**
     * Year and 1-based month of the lower and upper bounds, set by refreshRange and read by
     * updateMonths and setSelectedTime.
     */
    private int startYear, startMonth,endYear,endMonth;

    private int flagBits = FLAG_FIRST | FLAG_SECOND;

    private DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Last number parsed in onSelect; it keeps its value across calls, so a 至今 pick reuses it.
     */
    int pickedValue;

    /**
     * 0 while the start tab is active, 1 for the end tab; it decides which text view onSelect
     * writes and which tab is highlighted.
     */
    int mode = 0;

    String endLabel;

    String startLabel;

    /**
     * True when the end label is 离职时间; only then can the end tab offer 至今.
     */
    boolean isLeaveMode = false;
    boolean skipValidation = false;
    /**
     * Set while the end is 至今; updateMonths then collapses the month wheel to that one item.
     */
    boolean isOpenEnded = false;

    /**
     * Leaves initialized false and builds nothing when context or listener is null, startTime is
     * not positive, or startTime is not before endTimie; every isReady-guarded method is then a
     * no-op. createDialog must run before refreshRange, because refreshRange fills the wheels that
     * createDialog looks up.
     */
    public DateRangePicker(Context context, OnConfirmListener listener, long startTime, long endTimie,String startDate,String endDate) {
        System.out.println("context"+context+listener+"  "+startTime+"  "+endTimie);
        if (context == null || listener == null || startTime <= 0 || startTime >= endTimie) {
            initialized = false;
            return;
        }
        this.context = context;
        this.listener = listener;
        minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(startTime);
        maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(endTimie);
        selectedCalendar = Calendar.getInstance();
        this.endLabel = startDate;
        this.startLabel = endDate;
        createDialog(startDate,endDate);
        refreshRange();
        initialized = true;
    }

    public DateRangePicker(
            Context context,
            OnConfirmListener listener,
            String minTime,
            String maxTime,
            String startDate,
            String endDate
    ) {
        // Turns both bound strings into milliseconds with TimeUtils.parseTime and delegates, so
        // the same bound checks apply.
        this(context, listener, TimeUtils.parseTime(minTime, false), TimeUtils.parseTime(maxTime, false),startDate,endDate);
    }

    private boolean isReady() {
        return initialized && dialog != null;
    }

    /**
     * Pins value into [min, max]; for example clamp(13, 1, 12) gives 12 and clamp(1, 3, 12) gives
     * 3.
     */
    private int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Resets the selection to the lower bound and fills the wheels from the bounds. With bounds
     * 2020-03 to 2022-07 the years are 2020 to 2022 and the months 03 to 12; with 2021-03 to
     * 2021-07 the months are 03 to 07. When both bounds fall in the same month, it returns before
     * filling anything.
     */
    private void refreshRange() {
            selectedCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
            startYear = minCalendar.get(Calendar.YEAR);
            startMonth = minCalendar.get(Calendar.MONTH) + 1;
            endYear = maxCalendar.get(Calendar.YEAR);
            endMonth = maxCalendar.get(Calendar.MONTH) + 1;
            boolean hasYearRange = startYear != endYear;
            boolean hasMonthRange = startMonth != endMonth;
            int maxMonth = MAX_MONTH;
            int maxDay = minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (!hasYearRange) {
                if (!hasMonthRange) {
                    return;
                }
                maxMonth = endMonth;
            }
            fillPickerData(
                    maxMonth,
                    maxDay,
                    MAX_HOUR,
                    MAX_MINUTE
            );

    }

    /**
     * Appends years and zero-padded months, and adds the 至今 year last when the end tab is active
     * in leave mode. It then selects the first item of each wheel and locks any wheel left with a
     * single item.
     */
    private void fillPickerData(
            int maxMonth,
            int maxDay,
            int maxHour,
            int maxMinute
    ) {
        for (int year = startYear; year <= endYear; ++year) {
            yearItems.add(String.valueOf(year));
        }
        for (int month = startMonth; month <= maxMonth; ++month) {
            monthItems.add(twoDigitFormat.format(month));
        }

        if (isLeaveMode && mode == 1) {
            yearItems.add("至今");
        }

        yearPicker.setDataList(yearItems);
        yearPicker.setSelected(0);

        monthPicker.setDataList(monthItems);
        monthPicker.setSelected(0);

        updateScrollState();
    }

    /**
     * Each flag is XORed into flagBits, toggling it: from 0x03, FLAG_FIRST gives 0x02, and a
     * second FLAG_FIRST gives 0x03 again. Passing no flags restores both bits.
     */
    private void updateFlags(Integer... flags) {
        if (flags == null || flags.length == 0) {
            flagBits = FLAG_FIRST | FLAG_SECOND;
            return;
        }
        for (int flag : flags) {
            flagBits = flag ^ flagBits;
        }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen; this object handles clicks on both
     * tabs and confirm, and selections on both wheels. The parameters shadow the text view fields,
     * which is why the last two assignments use this.
     */
    private void createDialog(String startText,String endText) {

        // 去掉标题栏
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_range);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.tab_start).setOnClickListener(this);
        dialog.findViewById(R.id.tab_end).setOnClickListener(this);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(this);

        ((TextView)dialog.findViewById(R.id.tv_start_label)).setText(startText);
        ((TextView)dialog.findViewById(R.id.tv_end_label)).setText(endText);
        // endText must not be null here, since equals is called on it.
        if (endText.equals("离职时间")) {
            isLeaveMode = true;
        }else{
            isLeaveMode = false;
        }
        // Runs while mode is still 0, so the start tab opens highlighted.
        updateButtonBackground();
        yearPicker = dialog.findViewById(R.id.picker_year);
        yearPicker.setOnSelectListener(this);
        monthPicker = dialog.findViewById(R.id.picker_month);
        monthPicker.setOnSelectListener(this);
        this.startText = dialog.findViewById(R.id.tv_start_time);
        this.endText = dialog.findViewById(R.id.tv_end_time);
    }

    /**
     * The month range depends on the selected year. When start and end share a year, it runs from
     * startMonth to endMonth. In startYear it runs from startMonth to 12, in endYear from 1 to
     * endMonth, and otherwise from 1 to 12.
     */
    private void updateMonths(boolean b,long mills) {
        if (isOpenEnded) {
            monthItems.clear();
            monthItems.add("至今");
            monthPicker.setDataList(monthItems);
        }else {
            int curYear = selectedCalendar.get(Calendar.YEAR);
            int minMonth = 1;
            int maxMonth = MAX_MONTH;
            if (startYear == endYear) {
                minMonth = startMonth;
                maxMonth = endMonth;
            } else if (curYear == startYear) {
                minMonth = startMonth;
            } else if (curYear == endYear) {
                maxMonth = endMonth;
            }
            monthItems.clear();
            for (int month = minMonth; month <= maxMonth; ++month) {
                monthItems.add(twoDigitFormat.format(month));
            }
            monthPicker.setDataList(monthItems);
            // Keeps the selected month inside the new range and writes it back; with range 03 to
            // 12 and a selected month of 01, the month becomes 03 and the wheel index 0.
            int curMonth = clamp(selectedCalendar.get(Calendar.MONTH) + 1, minMonth, maxMonth);
            selectedCalendar.set(Calendar.MONTH, curMonth - 1);
            monthPicker.setSelected(curMonth - minMonth);
            // Only when b is set does the month wheel get a performSelect call after the reload.
            if (b) {
                monthPicker.performSelect();
            }
        }
    }

    /**
     * A wheel with one item or none cannot scroll.
     */
    private void updateScrollState() {
        yearPicker.setCanScroll(yearItems.size() > 1);
        monthPicker.setCanScroll(monthItems.size() > 1);
    }

    @Override
    public void onSelect(View view, String selected) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }

        // 至今 is not parsed, so pickedValue keeps the previous number and the year set below is the
        // last numeric year picked; any other non-numeric text returns without touching state.
        if (!selected.equals("至今")) {
            try {
                pickedValue = Integer.parseInt(selected);
            } catch (Throwable ignored) {
                return;
            }
        }


        if (view.getId() == R.id.picker_year) {
            selectedCalendar.set(Calendar.YEAR, pickedValue);
            if (selected.equals("至今")) {
                // Choosing 至今 writes it into the end text whatever the mode, and turns the month
                // wheel into the single 至今 item.
                endText.setText("至今");
                isOpenEnded = true;
                updateMonths(true, ANIM_DELAY);
            }else{
                isOpenEnded = false;
                // Months are refreshed first, because updateMonths may clamp the month into the
                // new year's range before the text is formatted.
                updateMonths(true, ANIM_DELAY);
                switch (mode) {
                    case 0:
                        // The text is the formatted time cut before its last dash. The index comes
                        // from the formatTime(..., true) string, so both formats must put that
                        // dash at the same position; the check below appends -01 to this text
                        // before parsing it.
                        startText.setText(TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),false).substring(0,TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),true).lastIndexOf("-")));
                        break;
                    case 1:
                        endText.setText(TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),false).substring(0,TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),true).lastIndexOf("-")));
                        break;
                }
            }
        } else if (view.getId() == R.id.picker_month && !selected.equals("至今")) {
            // firstly, get the old selected month
            int oldMonth = selectedCalendar.get(Calendar.MONTH) + 1;
            // now, reset the selected month
            selectedCalendar.add(Calendar.MONTH, pickedValue - oldMonth);
            // Moving by the difference with add (month 3 to 7 adds 4) keeps the day within the
            // target month, whereas set could spill into the next month. The new year-month then
            // goes into the active tab's text.
            switch (mode) {
                case 0:
                    startText.setText(TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),false).substring(0,TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),true).lastIndexOf("-")));
                    break;
                case 1:
                    endText.setText(TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),false).substring(0,TimeUtils.formatTime(selectedCalendar.getTimeInMillis(),true).lastIndexOf("-")));
                    break;
            }

        }

        // An end of 至今 always allows confirm. Otherwise both texts must be present and the end
        // month must not precede the start: start 2021-05 with end 2021-03 shows a toast and
        // disables confirm, while equal months pass.
        if(!endText.getText().toString().equals("至今")){
            if (StringUtils.isEmpty(startText.getText().toString()) | StringUtils.isEmpty(endText.getText().toString())) {
                dialog.findViewById(R.id.btn_confirm).setEnabled(false);
            } else {
                if(TimeUtils.parseTime(endText.getText().toString() + "-01", false)<TimeUtils.parseTime(startText.getText().toString() + "-01", false)){
                    ToastUtil.show(startLabel+"不能小于"+endLabel+"！");
                    dialog.findViewById(R.id.btn_confirm).setEnabled(false);
                }else{
                    dialog.findViewById(R.id.btn_confirm).setEnabled(true);
                }
            }
        } else {
            dialog.findViewById(R.id.btn_confirm).setEnabled(true);
        }

    }

    /**
     * Nulling dialog makes isReady false, so guarded methods stop working afterwards and a second
     * dismiss does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            yearPicker.release();
            monthPicker.release();
        }
    }

    /**
     * Any mode other than 0 or 1 leaves both tab backgrounds unchanged.
     */
    public void updateButtonBackground(){
        switch (mode) {
            case 0:
                dialog.findViewById(R.id.tab_start).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_selected));
                dialog.findViewById(R.id.tab_end).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_unselected));
                break;
            case 1:
                dialog.findViewById(R.id.tab_start).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_unselected));
                dialog.findViewById(R.id.tab_end).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_selected));
                break;
        }
    }

    public void setAnimationEnabled(boolean b) {
        if (!isReady()) {
            return;
        }
        yearPicker.setCanShowAnim(b);
        monthPicker.setCanShowAnim(b);
    }

    public void setCancelable(boolean b) {
        if (!isReady()) {
            return;
        }
        dialog.setCancelable(b);
    }

    public void setScrollLoop(boolean b) {
        if (!isReady()) {
            return;
        }
        yearPicker.setCanScrollLoop(b);
        monthPicker.setCanScrollLoop(b);
    }

    /**
     * Clamps the time into [min, max], rebuilds the year list in place and selects the year as an
     * offset from startYear (2021 with startYear 2019 gives index 2), or the last item when
     * open-ended. updateMonths then fixes the month wheel, and the method returns false only when
     * not ready.
     */
    public boolean setSelectedTime(long timeInMillis, boolean b) {
        if (!isReady()) {
            return false;
        }
        if (timeInMillis < minCalendar.getTimeInMillis()) {
            timeInMillis = minCalendar.getTimeInMillis();
        } else if (timeInMillis > maxCalendar.getTimeInMillis()) {
            timeInMillis = maxCalendar.getTimeInMillis();
        }
        selectedCalendar.setTimeInMillis(timeInMillis);
        yearItems.clear();
        for (int i = startYear; i <= endYear; i++) {
            yearItems.add(String.valueOf(i));
        }

        if (isLeaveMode && mode == 1) {
            yearItems.add("至今");
        }

        yearPicker.setDataList(yearItems);
        yearPicker.setSelected(isOpenEnded ? yearItems.size() - 1 : selectedCalendar.get(Calendar.YEAR) - startYear);
        updateMonths(b, b ? ANIM_DELAY : 0);

        return true;
    }

    @Override
    public void onClick(View v) {
        // Confirm hands over both texts as shown, possibly empty or 至今, and hides the dialog
        // without nulling it, so it can be shown again.
        if (v.getId() == R.id.btn_confirm) {
            if (listener != null) {
                listener.onConfirm(startText.getText().toString(),endText.getText().toString());
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }else if(v.getId() == R.id.tab_start){
            // Fresh lists are needed because refreshRange appends through fillPickerData.
            // refreshRange resets the selection to the lower bound; setDate then moves it to the
            // tab's text plus -01 00:00, or to the DateUtils.getCurrentDate string at 00:00 when
            // the text is empty.
            mode = 0;
            yearItems = new ArrayList<>();
            monthItems = new ArrayList<>();
            isOpenEnded = false;
            refreshRange();
            setDate(StringUtils.isEmpty(startText.getText().toString())?DateUtils.getCurrentDate("-","-","-")+" 00:00":startText.getText().toString()+"-01 00:00",false);
            updateButtonBackground();
        }else if(v.getId() == R.id.tab_end){
            mode = 1;
            yearItems = new ArrayList<>();
            monthItems = new ArrayList<>();
            refreshRange();
            // An end text of 至今 restores the open-ended state, so setSelectedTime selects the 至今
            // year.
            if (endText.getText().toString().equals("至今")) {
                isOpenEnded = true;
                setDate(DateUtils.getCurrentDate("-","-","-")+" 00:00",false);
            }else {
                isOpenEnded = false;
                setDate(StringUtils.isEmpty(endText.getText().toString())?DateUtils.getCurrentDate("-","-","-")+" 00:00":endText.getText().toString()+"-01 00:00",false);
            }
            updateButtonBackground();
        }
    }

    /**
     * Returns false when not ready or when date is empty, before any parsing; lenient is never
     * assigned here, so it stays false.
     */
    public boolean setDate(String date, boolean b) {
        return isReady() && !TextUtils.isEmpty(date) && setSelectedTime(TimeUtils.parseTime(
                date, lenient), b);
    }

    public void showAt(long timeInMillis) {
        if (!isReady()) {
            return;
        }
        // The dialog opens only if the selection could be applied.
        if (setSelectedTime(timeInMillis, false)) {
            dialog.show();
        }
    }

    /**
     * Needs a non-empty currentTime. The range is open-ended only for a type other than 0 with
     * endtime equal to 至今, and endtime is read only when type is not 0. The texts are set before
     * setDate, so the wheels follow currentTime while the tabs show the given strings.
     */
    public void showWithRange(String startTime, String endtime, String currentTime, int type) {
        if(isReady() && !TextUtils.isEmpty(currentTime)) {
            mode = type;
            if(type == 0 || !endtime.equals("至今")){
                isOpenEnded = false;
            }else{
                isOpenEnded = true;
            }
            startText.setText(startTime);
            endText.setText(endtime);
            updateButtonBackground();
            if(setDate(currentTime,false)) {
                dialog.show();
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String startTime, String endTime);
    }

}
