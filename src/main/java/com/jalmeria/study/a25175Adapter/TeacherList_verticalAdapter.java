/*
 * Adapter that always shows four rows of the teacher_list_vertical layout, whatever list setItems
 * has stored. Binding writes nothing into the rows; it only keeps the most recently bound holder
 * in currentHolder, and click and long-click events go to the ItemListener registered before each
 * row was created.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

//竖排列表适配器
public class TeacherList_verticalAdapter extends RecyclerView.Adapter<TeacherList_verticalAdapter.ViewHolder> {
    String tag;
    Context context;
    LayoutInflater inflater;
    private ItemListener itemListener;
    List<TeacherBean> items=new ArrayList<>();
    /**
     * Overwritten on each bind, so it holds whichever row the RecyclerView bound last, not a
     * chosen one.
     */
    ViewHolder currentHolder;


    public TeacherList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
        }
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public int getItemCount() {

        // Fixed at four; the size of items plays no part.
        return 4;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        currentHolder = holder;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teacher_list_vertical, parent, false);
        // Listeners are attached only when itemListener is already set at creation time, so rows
        // created before setItemListener never report clicks.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;

    }


    /**
     * Stores the reference only; nothing is notified.
     */
    public void setItems(List<TeacherBean> items) {
        this.items = items;
    }

}
