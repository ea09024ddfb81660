/*
 * Provides the shared machinery for a ruler-style scale view. Constructors read min, max, tick
 * spacing and minor tick height from XML attributes, then call the subclass's initLayout to size
 * the content. onDraw calls the baseline, tick and cursor hooks with one shared paint. A
 * Scroller's final X is treated as the target offset: smoothScrollBy queues motion and
 * computeScroll applies it frame by frame, while subclasses turn that offset into the current
 * value for OnValueChangeListener.
 */
package com.jalmeria.study.a25175Utils.ScaleView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.StyleableRes;

import com.jalmeria.study.R;

public abstract class BaseScaleView extends View {
    @StyleableRes
    public static final int MIN_INDEX = 0;
    @StyleableRes
    public static final int MAX_INDEX = 1;
    @StyleableRes
    public static final int MARGIN_INDEX = 2;
    @StyleableRes
    public static final int HEIGHT_INDEX = 3;
    @StyleableRes
    public static final int EXTRA_INDEX = 4;

    /**
     * Positions must match the *_INDEX constants above, because initAttributes reads the
     * TypedArray by those indices.
     */
    public static final int[] STYLEABLE_ATTRS = new int[]{
            R.attr.lf_scale_view_min,
            R.attr.lf_scale_view_max,
            R.attr.lf_scale_view_margin,
            R.attr.lf_scale_view_height,
    };

    /** 最小的刻度 */
    protected int min;
    /** 最大的刻度 */
    protected int max;
    /** 当前的刻度 */
    protected int current;
    /** 控件的宽 */
    protected int viewWidth;

    /** 刻度之间的距离 */
    protected int scaleSpacing;
    /** 小刻度的高度 */
    protected int minorTickHeight;
    /** 大刻度的高度 */
    protected int majorTickHeight;
    /** 内容宽度 */
    protected int contentWidth;
    /** 内容高度 */
    protected int contentHeight;

    protected Scroller scroller;

    /** 滑动时最后一个x坐标 */
    protected int lastTouchX;
    /** 最后一个刻度的位置 */
    protected int lastPosition;
    // 中间位置的值的大小
    protected int centerValue;

    protected OnValueChangeListener listener;

    public interface OnValueChangeListener {
        /** 横向滑动刻度尺监听 */
        void onValueChanged(final int value);
    }

    public BaseScaleView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs) {
        // Null attrs, as passed by the one-argument constructor, supply no values, so every read
        // below falls back to its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, STYLEABLE_ATTRS);
        min = typedArray.getInteger(MIN_INDEX, 0);
        max = typedArray.getInteger(MAX_INDEX, 200);
        // The defaults 15 and 20 are raw pixels, not dp.
        scaleSpacing = typedArray.getDimensionPixelOffset(MARGIN_INDEX, 15);
        minorTickHeight = typedArray.getDimensionPixelOffset(HEIGHT_INDEX, 20);
        typedArray.recycle();
        scroller = new Scroller(getContext());
        // Runs inside the constructor after the four values above are set, so initLayout can use
        // them, but subclass field initializers have not run yet.
        initLayout();
    }

    protected abstract void initLayout();

    protected abstract void drawBaseline(Canvas canvas, Paint paint);

    protected abstract void drawCursor(Canvas canvas, Paint paint);

    protected abstract void drawTicks(Canvas canvas, Paint paint);

    public abstract void scrollToValue(final int val);

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While an animation is running, scrolling and invalidating each frame makes the view
        // redraw and call back here until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        // Starts from the scroller's final position, not the current scroll, so back-to-back calls
        // add up: final X 100 plus dx 30 heads for 130. Callers must request the redraw.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
    }

    public void smoothScrollTo(int fx, int fy) {
        smoothScrollBy(fx - scroller.getFinalX(), fy - scroller.getFinalY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint pen = new Paint();
        pen.setColor(Color.GRAY);
        pen.setAntiAlias(true);
        pen.setDither(true);
        pen.setStyle(Paint.Style.FILL);
        pen.setTextAlign(Paint.Align.CENTER);

        // drawCursor switches the shared paint to red, so it has to run last or the baseline and
        // ticks would turn red.
        drawBaseline(canvas, pen);
        drawTicks(canvas, pen);
        drawCursor(canvas, pen);
        super.onDraw(canvas);
    }

    /**
     * 设置当前刻度
     * @param size
     */
    public void setCurScale(int size){
        // Values outside min..max are ignored.
        if (size >= min && size <= max){
            scrollToValue(size);
            // 更新视图
            postInvalidate();
        }
    }

    /**
     * 滑动监听
     **/
    public void setOnScrollListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** 设置最大刻度 */
    public void setmMax(int max){
        // Only the field changes; sizes computed in initLayout keep their earlier values.
        this.max = max;
    }

    /** 设置最小刻度 */
    public void setmMin(int min){
        this.min = min;
    }
}
