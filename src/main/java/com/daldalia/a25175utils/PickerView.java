/*
 * Supplies text drawing and a select callback to the scroll wheel base class. drawItem paints each
 * visible item centred in its slot. When the base reports a settled scroll through onSelected,
 * performSelect hands the selected string to the listener. The setters pass data, position and the
 * scroll, animation and loop flags through to the base.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 纵向的文字滚轮，停稳后通过 OnSelectListener 回调选中的文字
 */
public class PickerView extends ScrollPickerView<String> {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawItem(Canvas canvas, List<String> dataList, int index, int pickType, float animatedOffSize, float centerShow) {
        // Only the centred item (pickType 0) is dark and sized at half the item height; the others
        // are grey at 0.4 of it.
        paint.setColor(pickType == 0 ? 0xFF333333 : 0xFF999999);
        paint.setTextSize(getItemHeight() * (pickType == 0 ? 0.5f : 0.4f));
        // ascent is negative, so adding half of (height - ascent - descent) puts the text's visual
        // middle at the slot's middle. With a height of 100, an ascent of -40 and a descent of 10,
        // the baseline sits 65 below centerShow.
        canvas.drawText(dataList.get(index), getWidth() / 2f, centerShow + (getItemHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }

    @Override
    protected void onSelected() {
        performSelect();
    }

    public void setDataList(List<String> list) {
        setData(list);
    }

    public void setSelected(int index) {
        setSelectedPosition(index);
    }

    /**
     * Does nothing without a listener, for example after release.
     */
    public void performSelect() {
        if (listener != null) {
            listener.onSelect(this, getSelectedItem());
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        // Redraws at once because looping changes which items appear beyond the ends; the other
        // flags are read only on the next touch or settle.
        this.canScrollLoop = canScrollLoop;
        invalidate();
    }

    /**
     * 对话框关闭后调用，不再持有监听者
     */
    public void release() {
        listener = null;
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }
}
