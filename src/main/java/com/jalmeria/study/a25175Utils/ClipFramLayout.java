/*
 * Reveals a horizontal slice of its child views by clipping the layout's bounds:
 * setCurrentProgress turns a progress fraction and the chosen direction into a clip rectangle
 * built from the current width and height.
 */
package com.jalmeria.study.a25175Utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClipFramLayout extends FrameLayout {

    public enum Direction{
        LEFT_TO_RIGHT,RIGHT_TO_LIFT
    }
    private Direction direction = Direction.LEFT_TO_RIGHT;
    private float progress = 0.0f;
    private Rect clipRect = new Rect();

    public ClipFramLayout(@NonNull Context context) {
        super(context);
    }

    public ClipFramLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example with width 400 and progress 0.25: left-to-right keeps x 0 to 100, and the other
     * direction keeps x 300 to 400. Before layout the width is 0, so nothing shows.
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;

        if(direction == Direction.LEFT_TO_RIGHT){
            //从左到右
            clipRect.set(0, 0, (int) (getWidth() * this.progress), getHeight());
        }else{
            //从右到左
            clipRect.set((int) (getWidth() * (1 - this.progress)), 0, getWidth(), getHeight());
        }

        setClipBounds(clipRect);
    }

    public ClipFramLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect only at the next setCurrentProgress call; the current clip is not recomputed
     * here.
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
