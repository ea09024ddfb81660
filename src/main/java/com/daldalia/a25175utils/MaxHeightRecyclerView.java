/*
 * Reads android:maxHeight in the constructor and caps the height measure spec in onMeasure before
 * RecyclerView measures.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度不超过布局里 android:maxHeight 的 RecyclerView；不设则与 RecyclerView 相同
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // A missing attribute yields 0, which turns the cap off.
        maxHeight = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            // An unspecified height becomes AT_MOST maxHeight so that shorter content can still
            // wrap. Otherwise the mode stays and only the size is cut, so EXACTLY 800 with a
            // maxHeight of 500 becomes EXACTLY 500.
            if (mode == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightSpec), maxHeight), mode);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
