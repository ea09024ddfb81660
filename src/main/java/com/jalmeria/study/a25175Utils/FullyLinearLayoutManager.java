/*
 * Lets a RecyclerView size itself to all of its items. onMeasure asks the recycler for every
 * item's view, measures it through measureItem, and adds the sizes along the scroll axis into one
 * measured size. Each item's size passes through the shared itemSize array, which measureItem
 * overwrites for every position.
 */
package com.jalmeria.study.a25175Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 测量全部列表项，使RecyclerView按内容的完整尺寸显示的线性布局管理器
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "FullyLinearLayoutManager";

    /**
     * Scratch pair reused for each item: index 0 holds width plus horizontal margins, and index 1
     * holds height plus vertical margins.
     */
    private int[] itemSize = new int[2];

    /**
     * 通过测量，获取列表项的布局大小，保存在itemSize数组中
     */
    private void measureItem(RecyclerView.Recycler recycler, int position,
                             int widthSpec, int heightSpec, int[] itemSize) {
        // Builds child specs from the given parent specs minus this manager's padding and the
        // item's layout params, then returns the view to the recycler so the real layout pass can
        // reuse it. Failures are printed and leave itemSize unchanged.
        try {
            View scrap = recycler.getViewForPosition(position);
            if(null == scrap){
                return;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) scrap.getLayoutParams();
            int ws = ViewGroup.getChildMeasureSpec(
                widthSpec,
                getPaddingLeft() + getPaddingRight(),
                p.width
            );
            int hs = ViewGroup.getChildMeasureSpec(
                heightSpec,
                getPaddingTop() + getPaddingBottom(),
                p.height
            );
            scrap.measure(ws, hs);
            itemSize[0] = scrap.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            itemSize[1] = scrap.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(scrap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Along the scroll axis, items get an UNSPECIFIED spec so each takes its natural size. The
        // cross axis uses the parent's spec, and only item 0 sets the cross size. Vertical
        // example: heights 40, 50 and 60 give a height of 150.
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i, getOrientation() == RecyclerView.HORIZONTAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : widthSpec,
                getOrientation() == RecyclerView.HORIZONTAL ? heightSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width += itemSize[0];
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                height += itemSize[1];
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }
        // Only EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED both report the summed
        // content size without clamping it.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
            heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }
}
