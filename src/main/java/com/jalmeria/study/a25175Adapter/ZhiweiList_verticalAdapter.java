/*
 * Adapter with one row per info item, showing its title and its short content wrapped in dashes
 * over one of four background images chosen from the row position. Click and long-click go to the
 * ItemListener set before the rows are created, and currentHolder keeps the last holder bound.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.ZhiweiBean;

import java.util.ArrayList;
import java.util.List;

//竖排列表适配器
public class ZhiweiList_verticalAdapter extends RecyclerView.Adapter<ZhiweiList_verticalAdapter.ViewHolder> {
    String tag;
    Context context;
    LayoutInflater inflater;
    private ItemListener itemListener;
    List<ZhiweiBean.InfoListBean> items=new ArrayList<>();
    ViewHolder currentHolder;


    public ZhiweiList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView contentText, kindNameText;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.shortContent);
            kindNameText = itemView.findViewById(R.id.kindName);
            container = itemView.findViewById(R.id.lv);
        }
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public int getItemCount() {

        return items.size();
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
        // Tests run in order, so the first match wins: 0, 4, 8 and 12 take item1; 1, 5, 10 and 15
        // take item2; 2, 6 and 18 take item3; 3, 7, 14 and 21 take item4. Positions such as 9, 11
        // and 13 match none and keep whatever background the view already had, the layout's own or
        // one left by a recycled row.
        if (position==0||position%4==0) {
            holder.container.setBackground(context.getDrawable(R.mipmap.bg_job_item1));

        }else
        if (position==1||position%5==0) {
            holder.container.setBackground(context.getDrawable(R.mipmap.bg_job_item2));

        }else
        if (position==2||position%6==0) {
            holder.container.setBackground(context.getDrawable(R.mipmap.bg_job_item3));

        }else
        if (position==3||position%7==0) {
            holder.container.setBackground(context.getDrawable(R.mipmap.bg_job_item4));

        }
        holder.kindNameText.setText(items.get(position).getTitle());
        // A null short content is concatenated as the text null.
        holder.contentText.setText("- "+items.get(position).getShortContent()+" -");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhiwei_list_vertical, parent, false);
        // Listeners are attached only if itemListener is set when the row is created; returning
        // true from the long press stops a click from following it.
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
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;

    }


    public void setItems(List<ZhiweiBean.InfoListBean> items) {
        // Stores the reference only; nothing is notified, and getItemCount reads this list
        // directly.
        this.items = items;
    }

}
