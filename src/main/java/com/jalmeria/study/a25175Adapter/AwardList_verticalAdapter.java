/*
 * Feeds a RecyclerView with award entries, each inflated from one row layout that holds two
 * alternative sub-layouts; a flag picks which one is shown and filled with the award name and
 * date. Callers hand over the list, the flag and the listener through setters. None of those
 * setters refreshes the view, so callers must notify the adapter themselves after changing the
 * data or the layout mode. Click and long-click forwarding is wired only at the moment a row view
 * is created.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.ResumeBean;

import java.util.ArrayList;
import java.util.List;

public class AwardList_verticalAdapter extends RecyclerView.Adapter<AwardList_verticalAdapter.ViewHolder> {

    /**
     * Set through setListener but read only while rows are being created, so a listener set after
     * rows exist never reaches them.
     */
    private AwardListItemListener listener;
    /**
     * When true, every bound row shows the lv2 variant and hides lv1; the flag applies to all rows
     * at once, not per item.
     */
    boolean twoColumn = false;
     List<ResumeBean.HonorListBean> honors = new ArrayList<>();
    /**
     * Overwritten on every bind, so it refers to whichever row was bound last rather than to a
     * particular position.
     */
    ViewHolder lastHolder;
    String extraText;


    LayoutInflater inflater;
    Context context;

    public AwardList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
    }


    //创建自定义的条目被点击的接口listener
    public interface AwardListItemListener {
         void onItemClick(View view);
         void onItemLongClick(View view);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.award_list_vertical, parent, false);
        // Listeners are attached here rather than in binding, so a recycled view keeps the
        // handlers it got at creation; the callback receives the row view, not a position.
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press, so a plain click is not also
                    // delivered after it.
                    return true;
                }
            });
        }

        return new ViewHolder(v);

    }

    /**
     * 绑定ViewHolder的时候调用
     *
     *
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        lastHolder = holder;

        // Both branches set the visibility of both sub-layouts because a recycled holder may still
        // carry the other mode's state.
        if(twoColumn) {
            holder.lv1.setVisibility(View.GONE);
            holder.lv2.setVisibility(View.VISIBLE);
            holder.name2.setText(honors.get(position).getHonorName());
            if (honors.get(position).getHonorTime() != null) {
                // Each '-' becomes '.', so a year-month-day value is shown with dots; a null date
                // clears the text so a recycled row does not keep an old value.
                holder.time2.setText(honors.get(position).getHonorTime().replace("-","."));
            } else {
                holder.time2.setText("");
            }
        }
        else {
            holder.lv1.setVisibility(View.VISIBLE);
            holder.lv2.setVisibility(View.GONE);
            holder.name1.setText(honors.get(position).getHonorName());
            if (honors.get(position).getHonorTime() != null) {
                holder.time1.setText(honors.get(position).getHonorTime().replace("-","."));
            } else {
                holder.time1.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return honors.size();
    }

    @Override
    public long getItemId(int position) {

        // The id is simply the position, so it shifts whenever items are inserted or removed.
        return position;
    }




    public void setListener(AwardListItemListener listener) {
        this.listener = listener;
    }

    public void setHonors(List<ResumeBean.HonorListBean> honors) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear on the next refresh.
        this.honors = honors;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time1;
        TextView time2;
        TextView name1;
        TextView name2;
        LinearLayout lv1;
        RelativeLayout lv2;

        public ViewHolder(View view) {
            super(view);
            lv1=view.findViewById(R.id.lv1);
            lv2=view.findViewById(R.id.lv2);
            name1=view.findViewById(R.id.name1);time1=view.findViewById(R.id.time1);
            name2=view.findViewById(R.id.name2);time2=view.findViewById(R.id.time2);
        }
    }

    public void setTwoColumn(boolean twoColumn) {
        this.twoColumn = twoColumn;
    }


    public void setExtraText(String extraText) {
        this.extraText = extraText;

    }

}
