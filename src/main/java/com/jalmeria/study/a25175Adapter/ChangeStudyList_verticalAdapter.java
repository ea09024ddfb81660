/*
 * Lists study kinds by name and marks one as current. The row at selectedPosition gets a visible
 * "now" label and blue bold text, while every other row gets a hidden label and dark normal text.
 * Row taps go to the ChangeStudyClickListener if it is set before rows are created, and the caller
 * picks the position to select and refreshes the list.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.StudyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 换学习
 */

public class ChangeStudyList_verticalAdapter extends RecyclerView.Adapter<ChangeStudyList_verticalAdapter.ViewHolder> {
    List<StudyBean> studies = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    ViewHolder lastViewHolder;
    /**
     * Defaults to the first row. setSelectedPosition only stores the value, so a notify call is
     * needed to move the mark; a value outside 0 to size minus 1 marks no row.
     */
    int selectedPosition = 0;
    String kindTitle;

    public ChangeStudyList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        lastViewHolder = holder;
        holder.kindNameView.setText(studies.get(position).getKindName());
        // Both branches set visibility, colour and typeface, so a recycled row never keeps another
        // row's highlight.
        if (selectedPosition == position) {
            holder.nowView.setVisibility(View.VISIBLE);
            holder.kindNameView.setTextColor(context.getResources().getColor(R.color.blue_267AFE));
            holder.kindNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.nowView.setVisibility(View.GONE);
            holder.kindNameView.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.kindNameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.change_study_list_vertical, parent, false);

        //如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // Registered only when a listener exists at the moment this row is inflated.
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return studies.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, not anything from the study item.
        return position;
    }

    //define interface
    public static interface ChangeStudyClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private ChangeStudyClickListener itemClickListener;

    /**
     * 设置点击回调
     */
    public void setItemClickListener(ChangeStudyClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stored as given and not copied; the caller must notify the adapter to redraw.
     */
    public void setStudies(List<StudyBean> studies) {
        this.studies = studies;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nowView;
        TextView kindNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            kindNameView = (TextView) itemView.findViewById(R.id.kindName);
            nowView = (TextView) itemView.findViewById(R.id.now);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setKindTitle(String kindTitle) {
        this.kindTitle = kindTitle;
    }
}
