/*
 * Draws a horizontal ruler with tick i at x = i * scaleSpacing and a red cursor a fixed number of
 * ticks from the left edge. drawCursor derives current from the scroller's final X on every draw
 * and reports it. Drags scroll the content, and on release the scroll target snaps to the tick of
 * the clamped current value. onMeasure records the value under the cursor at zero scroll, which
 * links values to offsets.
 */
package com.jalmeria.study.a25175Utils.ScaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class HorizontalScaleScrollView extends BaseScaleView {

    public HorizontalScaleScrollView(Context context) {
        super(context);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout() {
        // With the defaults, (200 - 0) * 15 gives 3000 px of content and 8 * 20 gives 160 px of
        // height.
        contentWidth = (max - min) * scaleSpacing;
        contentHeight = minorTickHeight * 8;
        majorTickHeight = minorTickHeight * 2;

        setLayoutParams(new ViewGroup.MarginLayoutParams(contentWidth, contentHeight));
    }

    @Override
    protected void drawBaseline(Canvas canvas, Paint paint) {
        canvas.drawLine(0, contentHeight, contentWidth, contentHeight, paint);
    }

    @Override
    protected void drawCursor(Canvas canvas, Paint paint) {
        paint.setColor(Color.RED);
        // Tick spacings from the left edge to the cursor: 1080 px wide with 15 px spacing gives
        // 1080 / 15 / 2 = 36.
        int mLeftPad = viewWidth / scaleSpacing / 2;

        int mStartX = scroller.getFinalX();
        // Rounds the offset to the nearest tick: final X 100 gives 6.67, so 7, and with min 0
        // current becomes 7 + 36 = 43.
        int mStartX2 = (int) Math.rint((double) mStartX / scaleSpacing);
        temp = mStartX2;
        current = mStartX2 + mLeftPad + min;
        // Fires on every redraw, even when the value has not changed.
        if (listener!=null){
            listener.onValueChanged(current);
        }
        canvas.drawLine(mStartX + scaleSpacing * mLeftPad, contentHeight,
                mStartX + scaleSpacing * mLeftPad, contentHeight - majorTickHeight - minorTickHeight, paint);
    }

    @Override
    protected void drawTicks(Canvas canvas, Paint paint) {
        // This local is separate from the field temp set in drawCursor; at each major tick it
        // equals min + mScale.
        int temp = min;
        paint.setTextSize(contentHeight / 4);

        for (int mScale = 0; mScale <= max - min; mScale++) {
            // Every tenth tick from min is major and labelled, so min 0 gives labels 0, 10, 20 and
            // so on.
            if (mScale % 10 == 0) {
                canvas.drawLine(mScale * scaleSpacing, contentHeight,
                        mScale * scaleSpacing, contentHeight - majorTickHeight, paint);
                canvas.drawText(String.valueOf(temp), mScale * scaleSpacing, contentHeight - majorTickHeight - 20, paint);
                temp += 10;
            } else {
                canvas.drawLine(mScale * scaleSpacing, contentHeight,
                        mScale * scaleSpacing, contentHeight - minorTickHeight, paint);
            }
        }
    }

    @Override
    public void scrollToValue(int val) {
        if (val >= min && val <= max) {
            // Measured from current as last drawn: current 50, target 60 and spacing 15 scroll 150
            // px.
            int dx = (val - current) * scaleSpacing;
            smoothScrollBy(dx, 0);
        }
    }

    int temp;

    public int getmTemp() {
        return temp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取控件的宽
        viewWidth = getMeasuredWidth();

        // Both hold the value under the cursor at scroll X 0, for example 36 + min.
        lastPosition = viewWidth / scaleSpacing / 2 + min;
        centerValue = viewWidth / scaleSpacing / 2 + min;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running animation so the finger takes over from the present position.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which raises scroll X and the value.
                int dx = lastTouchX - x;

                // The sign of current - lastPosition shows which way the value last moved; moving
                // further below min or above max hands the event to the superclass without
                // scrolling.
                if (current - lastPosition < 0) {
                    if (current <= min && dx <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (current - lastPosition > 0) {
                    if (current >= max && dx >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                smoothScrollBy(dx, 0);
                lastTouchX = x;
                postInvalidate();
                lastPosition = current;
                return true;
            case MotionEvent.ACTION_UP:
                if (current < min) {
                    current = min;
                }
                if (current > max) {
                    current = max;
                }
                // Scroll X that puts current under the cursor: current 50, centerValue 36 and
                // spacing 15 give 210, set as the end of any running animation.
                final int mStartX = (current - centerValue) * scaleSpacing;
                scroller.setFinalX(mStartX);
                postInvalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
