/*
 * Draws a loading spinner. startAnim runs an endless animator whose value becomes the arc's start
 * angle and triggers a redraw. onDraw paints a full ring and then a quarter arc from that angle,
 * and detaching from the window stops the animator.
 */
package com.daldalia.a25175utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的转圈：淡色圆环上一段弧不停旋转
 */
public class LVCircularRing extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private float angle;
    private ValueAnimator animator;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 首次 show 时视图可能还没布局，传入的宽高为 0，所以圆环按绘制时的实际大小画
     */
    public void startAnim(int width, int height) {
        // Cancels any earlier animator so that repeated calls do not leave two of them redrawing
        // the view.
        if (animator != null) {
            animator.cancel();
        }
        // Going from 0 to 360 over 1000 ms, linearly and repeating forever, gives one steady turn
        // per second.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval is inset by that much; a 100×100
        // view uses a stroke of 10 and the rect 10,10–90,90, so the whole stroke stays inside the
        // view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x33888888);
        // The full ring is drawn first, then the 90-degree arc is drawn over it from the current
        // angle.
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFF2D8CF0);
        canvas.drawArc(rect, angle, 90, false, paint);
    }
}
