/*
 * Shows a bottom dialog with two wheels filled from the given lists. showWithSelection positions
 * both wheels by value and opens the dialog, and confirming joins the two selected items for the
 * listener. Both buttons dismiss the dialog.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

/**
 * 底部弹出的两列选项选择器，确定后回调 "第一列 第二列"（中间一个空格）
 */
public class OptionPickerDialog implements View.OnClickListener {

    private Dialog dialog;
    private OnOptionSelectListener listener;
    private PickerView firstPicker, secondPicker;
    private List<String> firstOptions, secondOptions;

    public OptionPickerDialog(Context context, OnOptionSelectListener listener, List<String> firstOptions, List<String> secondOptions) {
        this.listener = listener;
        // The lists are kept for the indexOf lookups in showWithSelection; the wheels hold their
        // own copies made by setData.
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_option_picker);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.cancle).setOnClickListener(this);
        dialog.findViewById(R.id.confirm).setOnClickListener(this);
        firstPicker = dialog.findViewById(R.id.picker_option1);
        secondPicker = dialog.findViewById(R.id.picker_option2);
        firstPicker.setDataList(firstOptions);
        secondPicker.setDataList(secondOptions);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // For example, the items "A" and "B" reach the listener as "A B".
            listener.onSelect(firstPicker.getSelectedItem() + " " + secondPicker.getSelectedItem());
        }
        dialog.dismiss();
    }

    /**
     * 打开时选中给定的两项，不在列表里的选第一项
     */
    public void showWithSelection(String first, String second) {
        // indexOf returns -1 for a value not in the list, which max turns into index 0; with
        // duplicates, the first match is chosen.
        firstPicker.setSelected(Math.max(0, firstOptions.indexOf(first)));
        secondPicker.setSelected(Math.max(0, secondOptions.indexOf(second)));
        dialog.show();
    }

    public void setCancelable(boolean b) {
        dialog.setCancelable(b);
    }

    public void setScrollLoop(boolean b) {
        // Loop mode also changes drawing, which setCanScrollLoop redraws at once.
        firstPicker.setCanScrollLoop(b);
        secondPicker.setCanScrollLoop(b);
    }

    public void setAnimationEnabled(boolean b) {
        firstPicker.setCanShowAnim(b);
        secondPicker.setCanShowAnim(b);
    }

    public interface OnOptionSelectListener {
        void onSelect(String selected);
    }
}
