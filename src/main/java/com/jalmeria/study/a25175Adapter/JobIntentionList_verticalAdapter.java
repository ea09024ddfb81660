/*
 * Shows a vertical list of job entries from a resume, each with a company name, the work content,
 * a date range and a right-hand icon. The icon's visibility is the same for every row. setShowIcon
 * controls the icon and setItems supplies the list, and neither notifies the adapter, so the
 * caller must refresh rows already on screen. An optional JobIntentionItemListener, set before
 * rows are created, receives taps and long presses on each row's root view.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.ResumeBean;

import java.util.ArrayList;
import java.util.List;

public class JobIntentionList_verticalAdapter extends RecyclerView.Adapter<JobIntentionList_verticalAdapter.ViewHolder> {

    //赋值数据的适配体
    List<ResumeBean.JobListBean> items = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    public JobIntentionList_verticalAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    ViewHolder lastHolder;
    //title
    String title;

    //是否显示icon
    boolean showIcon = false;

    /**
     * Only rows created after this is set get click and long-press handlers.
     */
    private JobIntentionItemListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        lastHolder = holder;
        //判断显示是否开启icon显示
        if (showIcon)
        {
            holder.rightIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(items.get(position).getCompanyName());
        holder.workContentView.setText(items.get(position).getWorkContent());
        // When the start time is null the date text is cleared.
        if (items.get(position).getStartTime() != null)
        {
            if (items.get(position).getEndTime() != null)
            {
                // Dashes inside each time become dots and a plain dash joins the two, e.g. start
                // A-B and end C-D show A.B-C.D.
                holder.dateView.setText(items.get(position).getStartTime().replace("-", ".") + "-" + items.get(position).getEndTime().replace("-", "."));
            }
            else {
                // A null end time marks an ongoing job, e.g. start A-B shows A.B-至今.
                holder.dateView.setText(items.get(position).getStartTime().replace("-", ".") + "-至今");
            }
        }
        else {
            holder.dateView.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.job_intention_list_vertical, parent, false);
        // Handlers are attached only when a listener already exists, and the long press returns
        // true so it is consumed.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true; }
            });
                    }
        return new ViewHolder(view);  }


    public void setListener(JobIntentionItemListener listener) {
        this.listener = listener; }

    /**
     * Swaps the list reference only, so a notify call is needed to redraw rows already shown.
     */
    public void setItems(List<ResumeBean.JobListBean> items)
    {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //对应空间赋值（findViewById）
        ImageView rightIcon;
        TextView nameView, workContentView, dateView;

        public ViewHolder(View itemView) {
            super(itemView);
            rightIcon = itemView.findViewById(R.id.right);
            nameView = itemView.findViewById(R.id.name);
            workContentView = itemView.findViewById(R.id.workContent);
            dateView = itemView.findViewById(R.id.date); }

        }

        public void setTitle(String title){
            this.title = title; }

        public interface JobIntentionItemListener {
            void onItemClick(View view);
            void onItemLongClick(View view); }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than entries.
        return position;
    }

    /**
     * Takes effect on rows bound after the call, so rows already visible keep their icon state
     * until they are rebound.
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
