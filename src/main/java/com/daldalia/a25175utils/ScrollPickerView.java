/*
 * Implements the wheel mechanics for subclasses: a list, the selected index and a pixel offset of
 * that item from centre. Touch moves feed moveBy, which shifts the offset and steps the selection
 * each time it passes half an item. On release, settle projects a fling distance, rounds it to
 * whole items and animates there; at the end the offset returns to 0 and onSelected runs. onDraw
 * asks the subclass to paint the items around the selection at their shifted positions.
 */
package com.daldalia.a25175utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器基类：选中项居中，拖动、快速滑动后停在最近的一项上。
 * 布局里 android:orientation="horizontal" 时横向滚动，默认纵向。
 */
public abstract class ScrollPickerView<T> extends View {

    /**
     * Item size is the view's length divided by this count; onDraw also draws one extra item on
     * each side for items sliding in.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    //松手后的减速度（像素/秒²），滑行距离 = v² / (2 × 减速度)
    private static final float FLING_DECELERATION = 4000f;

    /**
     * setData replaces this list with a copy, so the caller's later changes to its own list do not
     * reach the wheel.
     */
    private List<T> dataList = new ArrayList<>();
    private int selected;
    //当前偏移，正数表示内容向下（向右）移动
    private float offset;
    private boolean horizontal;
    private int itemWidth, itemHeight;
    private float lastTouch, moved;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    protected boolean canScroll = true;
    protected boolean canShowAnim = true;
    protected boolean canScrollLoop = false;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        horizontal = array.getInt(0, LinearLayout.VERTICAL) == LinearLayout.HORIZONTAL;
        array.recycle();
    }

    /**
     * @param pickType   相对选中项的位置：-1 上一个，0 选中，1 下一个，其余为更远的项
     * @param centerShow 该项在滚动方向上的起点
     */
    public abstract void drawItem(Canvas canvas, List<T> dataList, int index, int pickType, float animatedOffSize, float centerShow);

    /**
     * 一次滑动停稳后调用
     */
    protected void onSelected() {
    }

    /**
     * Resets to the first item with no offset; onSelected is not called.
     */
    public void setData(List<? extends T> data) {
        dataList = new ArrayList<>(data);
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * getSelectedItem reads dataList at this index, so it throws if the position is out of range.
     */
    public void setSelectedPosition(int position) {
        selected = position;
        offset = 0;
        invalidate();
    }

    /**
     * Throws IndexOutOfBoundsException while the list is empty.
     */
    public T getSelectedItem() {
        return dataList.get(selected);
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemSize() {
        return horizontal ? itemWidth : itemHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A vertical wheel 500 px high gets full-width items 100 px high; both sizes stay 0 until
        // the first layout.
        itemWidth = horizontal ? w / VISIBLE_ITEM_COUNT : w;
        itemHeight = horizontal ? h : h / VISIBLE_ITEM_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = dataList.size();
        if (count == 0) {
            return;
        }
        int size = getItemSize();
        // This is the start of the centre slot on the scroll axis; with a 500 px length and 100 px
        // items, the selected item spans 200–300 before the offset is added.
        float center = ((horizontal ? getWidth() : getHeight()) - size) / 2f;
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            // In loop mode, a double modulo wraps negative indexes: selected 0, i -2 and count 10
            // give 8. Without looping, indexes past either end are skipped.
            int index = canScrollLoop ? ((selected + i) % count + count) % count : selected + i;
            if (index >= 0 && index < count) {
                // pickType receives i, the item's distance from the centre counted in items.
                drawItem(canvas, dataList, index, i, offset, center + i * size + offset);
            }
        }
    }

    private void moveBy(float distance) {
        int count = dataList.size();
        int size = getItemSize();
        offset += distance;
        // Each time the offset passes half an item, the selection steps and the offset loses one
        // item's length, keeping it within ±size/2. With a size of 100, an offset of 130 becomes
        // the previous item with offset 30; a positive offset moves toward earlier items.
        while (offset > size / 2f && (canScrollLoop || selected > 0)) {
            selected = (selected - 1 + count) % count;
            offset -= size;
        }
        while (offset < -size / 2f && (canScrollLoop || selected < count - 1)) {
            selected = (selected + 1) % count;
            offset += size;
        }
        // Without looping, the first item cannot be pulled past centre toward the end and the last
        // cannot be pushed past it, so the offset is zeroed there.
        if (!canScrollLoop && (selected == 0 && offset > 0 || selected == count - 1 && offset < 0)) {
            offset = 0;
        }
        invalidate();
    }

    /**
     * 按松手时的速度滑过若干项，最后停在某一项的正中
     */
    private void settle(float velocity) {
        int size = getItemSize();
        // Adds the fling distance v·|v|/(2·4000) to the current offset, rounds the sum to whole
        // items and subtracts the offset. With a size of 100, an offset of 30 and v = 1000 px/s,
        // 30 + 125 = 155 rounds to 200, so the wheel travels 170 more and rests two items earlier.
        final float distance = Math.round((offset + velocity * Math.abs(velocity) / (2 * FLING_DECELERATION)) / size) * size - offset;
        if (!canShowAnim) {
            moveBy(distance);
            // Clears any float remainder or end clamp left by moveBy so the item rests exactly
            // centred.
            offset = 0;
            onSelected();
            return;
        }
        moved = 0;
        animator = ValueAnimator.ofFloat(0, distance);
        // Duration grows with distance: 200 ms plus 1 ms per 2 px, so 170 px takes 285 ms.
        animator.setDuration((long) (200 + Math.abs(distance) / 2));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animator reports a running total, so only the change since the last frame,
                // tracked in moved, goes to moveBy.
                moveBy(value - moved);
                moved = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Zeroing drops any rounding remainder so the item is exactly centred before
                // onSelected runs.
                offset = 0;
                invalidate();
                onSelected();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel lets the touch go to other views.
        if (!canScroll || dataList.isEmpty()) {
            return false;
        }
        float position = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // 按住即停，不算一次选中
                    animator.removeAllListeners();
                    // Cancelling would call onAnimationEnd, which zeroes the offset and fires
                    // onSelected; removing the listeners first leaves the wheel at its current
                    // offset for the new drag.
                    animator.cancel();
                }
                // Stops parent containers from taking over the gesture while the wheel is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastTouch = position;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                moveBy(position - lastTouch);
                lastTouch = position;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is settled too, so an interrupted drag still snaps to an item.
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.addMovement(event);
                // 1000 gives pixels per second, the unit FLING_DECELERATION assumes.
                velocityTracker.computeCurrentVelocity(1000);
                settle(horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity());
                velocityTracker.recycle();
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }
}
