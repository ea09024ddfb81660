/*
 * Shows study categories in a vertical list, one row per StudyBean, with a background that repeats
 * in a seven-row cycle. onBindViewHolder splits each kind name at its first "-" into a main name
 * and a secondary type label. Clicks and long presses go to the OnItemClickListener with only the
 * row view. The listener must be set before rows are created to be attached.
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
import com.jalmeria.study.a25175Bean.StudyBean;

import java.util.ArrayList;
import java.util.List;

public class StudyList_verticalAdapter extends RecyclerView.Adapter<StudyList_verticalAdapter.ViewHolder> {
    /**
     * Starts empty; setStudies keeps the caller's list object.
     */
    List<StudyBean> studies = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    String kindFilter;

    public StudyList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Holds the row's background container plus the main and secondary labels from
     * study_list_vertical.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView kindNameView;
        TextView typeView;

        public ViewHolder(View itemView) {
            super(itemView);
            kindNameView = itemView.findViewById(R.id.kindName);
            layout = itemView.findViewById(R.id.lv);
            typeView = itemView.findViewById(R.id.type);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boundHolder = holder;
        // getKindName() must not return null, since contains is called on it.
        String kindName = studies.get(position).getKindName();
        // The name is split at the first dash: "Math-Basic" shows "Math" with type "Basic".
        // replace removes every dash from the tail, so "A-B-C" shows "A" with type "BC".
        if (kindName.contains("-")) {
            String title2 = kindName.substring(kindName.indexOf("-"));
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(title2.replace("-", ""));
            holder.kindNameView.setText(kindName.substring(0, kindName.indexOf("-")));
        } else {
            // The type label is hidden explicitly because a recycled row may still show it from an
            // earlier item.
            holder.typeView.setVisibility(View.GONE);
            holder.kindNameView.setText(kindName);
        }
        if (position == 0) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item1));
        } else if (position == 1) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item2));
        } else if (position == 2) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item3));
        }
        // Backgrounds repeat every seven rows: position % 7 == 0 gives bg_item3, 1 to 3 give
        // bg_item2, and 4 to 6 give bg_item1. Position 9 has remainder 2 and gets bg_item2. The
        // explicit cases for 0 to 6 give the same result as their remainders, and every
        // non-negative position matches one branch.
        if (position == 0) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item3));
        } else if (position == 1 || position == 2 || position == 3) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item2));
        } else if (position == 4 || position == 5 || position == 6) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item1));
        } else if (position % 7 == 0) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item3));
        } else if (position % 7 == 1 || position % 7 == 2 || position % 7 == 3) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item2));
        } else if (position % 7 == 4 || position % 7 == 5 || position % 7 == 6) {
            holder.layout.setBackground(context.getResources().getDrawable(R.mipmap.bg_item1));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout params and
        // RecyclerView adds it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.study_list_vertical, parent, false);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
        }
        return new ViewHolder(itemView);
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setStudies(List<StudyBean> studies) {
        this.studies = studies;
    }

    @Override
    public int getItemCount() {
        return studies.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder boundHolder;

    public void setKindFilter(String kindFilter) {
        this.kindFilter = kindFilter;
    }
}
