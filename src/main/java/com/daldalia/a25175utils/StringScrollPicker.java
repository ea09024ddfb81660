/*
 * Draws text items for a scrolling wheel picker. For each item it is asked to draw, drawItem sets
 * the text size and colour from pickType and the scroll offset, lays the text out with
 * StaticLayout and centres it in the item cell. Sizes, colours, wrap width and alignment come from
 * XML attributes or setters, and a negative maxLineWidth is replaced by the item width once the
 * view is sized.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.List;

/**
 * 一个支持选择String滚轮效果
 */
public class StringScrollPicker extends ScrollPickerView<CharSequence> {

    private TextPaint textPaint;

    /**
     * Sizes in pixels: the centre item at rest is drawn at maxTextSize, other items at
     * minTextSize, with sizes in between while scrolling.
     */
    private int minTextSize = 30;
    private int maxTextSize = 60;

    private int startColor = Color.BLACK;
    private int endColor = Color.GRAY;

    /**
     * -1 marks it unset until onSizeChanged. It is the wrap width given to StaticLayout, so longer
     * text breaks onto further lines.
     */
    private int maxLineWidth = -1;

    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    //宽度
    private int viewWidth;
    //高度
    private int viewHeight;

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Each attribute falls back to the field's current value; the alignment enum maps 2 to
            // ALIGN_NORMAL, 3 to ALIGN_OPPOSITE, and any other value, including the default 1, to
            // ALIGN_CENTER.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
            minTextSize = array.getDimensionPixelSize(R.styleable.StringScrollPicker_min_text_size, minTextSize);
            maxTextSize = array.getDimensionPixelSize(R.styleable.StringScrollPicker_max_text_size, maxTextSize);
            startColor = array.getColor(R.styleable.StringScrollPicker_start_color, startColor);
            endColor = array.getColor(R.styleable.StringScrollPicker_end_color, endColor);
            maxLineWidth = array.getDimensionPixelSize(R.styleable.StringScrollPicker_max_line_width, maxLineWidth);
            int alignMode = array.getInt(R.styleable.StringScrollPicker_alignment, 1);

            if (alignMode == 2) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (alignMode == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
            array.recycle();
        }
    }

    /**
     * 更新字体的颜色
     *
     * @param pickType        正在被选中，选中，上一个，上一个
     * @param range           偏移范围
     * @param animatedOffSize 当前偏移范围
     */
    private void updateTextColor(int pickType, int range, float animatedOffSize) {
        // Type -1 with a negative offset, type 1 with a positive offset and any other type keep
        // endColor.
        int color = endColor;
        float colorFraction;
        switch (pickType) {
            case -1:
                if (!(animatedOffSize < 0)) {
                    // The fraction falls as the offset grows: range 100 and offset 30 give 0.7,
                    // and offset 100 gives 0, the fraction the centre item has at rest, matching
                    // the full text size drawItem gives it there.
                    colorFraction = (range - animatedOffSize) / range;
                    color = ColorUtils.getGradientColor(startColor, endColor, colorFraction);
                }
                break;
            case 0:
                // For the centre item the fraction is 0 at rest and 0.5 half an item away, e.g.
                // offset -50 with range 100.
                colorFraction = Math.abs(animatedOffSize) / range;
                color = ColorUtils.getGradientColor(startColor, endColor, colorFraction);
                break;
            case 1:
                // Mirror of case -1 for non-positive offsets: offset -30 with range 100 gives 0.7.
                if (!(animatedOffSize > 0)) {
                    color = ColorUtils.getGradientColor(startColor, endColor, (range - Math.abs(animatedOffSize)) / range);
                }
                break;
            default:
                color = endColor;
                break;

        }
        textPaint.setColor(color);
    }

    @Override
    public void drawItem(Canvas canvas, List<CharSequence> dataList, int index, int pickType, float animatedOffSize, float centerShow) {
        CharSequence showString = dataList.get(index);
        //根据偏移量计算并设置文字大小
        int range = getItemSize();
        float textSize;
        switch (pickType) {
            case -1:
                if (animatedOffSize < 0) {
                    textSize = minTextSize;
                } else {
                    // With sizes 30 and 60 and range 100, offset 40 gives 30 + 30 × 40 / 100 = 42.
                    textSize = minTextSize + (maxTextSize - minTextSize) * animatedOffSize / range;
                }
                textPaint.setTextSize(textSize);
                break;
            case 0:
                // The centre item shrinks with distance in either direction: offset 0 gives 60,
                // and offset 50 or -50 gives 45 with the same sizes and range.
                textSize = minTextSize + (maxTextSize - minTextSize) * (range - Math.abs(animatedOffSize)) / range;
                textPaint.setTextSize(textSize);
                break;
            case 1:
                if (animatedOffSize > 0) {
                    textSize = minTextSize;
                } else {
                    textSize = minTextSize + (maxTextSize - minTextSize) * (-animatedOffSize) / range;
                }
                textPaint.setTextSize(textSize);
                break;
            default:
                textSize = minTextSize;
                textPaint.setTextSize(textSize);
                break;

        }

        // A new layout is built on every draw because text and size change per item; ellipsize is
        // null, so text wider than maxLineWidth wraps instead of being cut.
        StaticLayout stringLayout = new StaticLayout(showString, 0, showString.length(), textPaint, maxLineWidth, alignment, 1.0f, 0.0f, true, null, 0);
        // StaticLayout.getWidth returns the wrap width passed in, not the measured text width, so
        // dx centres that box in the item and the alignment places the text inside it.
        float showWidth = stringLayout.getWidth();
        float dx;
        float dy;
        // centerShow moves the cell along the scroll axis only; the other axis is centred within
        // the item.
        if (isHorizontal()) {//横向
            //水平居中
            dx = centerShow + ((getItemWidth() - showWidth) / 2.0f);
            //垂直居中
            dy = (getItemHeight() - stringLayout.getHeight()) / 2;

        } else {
            //水平居中
            dx = (getItemWidth() - showWidth) / 2.0f;
            //垂直居中
            dy = centerShow + ((getItemHeight() - stringLayout.getHeight()) / 2);

        }
        //根据偏移量设置字体渐变颜色
        updateTextColor(pickType, range, animatedOffSize);

        // save and restore keep the translation from carrying over to the next item drawn on this
        // canvas.
        canvas.save();
        canvas.translate(dx, dy);
        stringLayout.draw(canvas);
        canvas.restore();
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Requests a redraw so the new colours show at once; setAlignment and setMaxLineWidth
        // request none.
        invalidate();
    }

    public void setTextSizes(int minTextSize, int maxTextSize) {
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        invalidate();
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //宽度=内容宽度+左右padding
        viewWidth = getMeasuredWidth();
        //高度=内容高度+上下padding
        viewHeight = getMeasuredHeight();
        // Only an unset width is replaced, so a width from XML or setMaxLineWidth is kept across
        // size changes.
        if (maxLineWidth < 0) {
            maxLineWidth = getItemWidth();
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setMaxLineWidth(int maxLineWidth) {
        this.maxLineWidth = maxLineWidth;
    }
}
