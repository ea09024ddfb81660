/*
 * Shows one education record from a résumé as a single RecyclerView row: school name, major plus
 * education-level label, and a start-to-end year range. getItemCount returns 1, so the row always
 * binds from the education field and ignores the position. The level label comes from looking up
 * the record's eduBg code in the dicts list. An optional right icon and a click listener are
 * configured through setters before the row is created and bound.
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
import com.jalmeria.study.a25175Bean.DigtBean;
import com.jalmeria.study.a25175Bean.ResumeBean;

import java.util.ArrayList;
import java.util.List;

public class EduExperienceList_verticalAdapter extends RecyclerView.Adapter<EduExperienceList_verticalAdapter.ViewHolder> {
    ResumeBean.EducationBean education = new ResumeBean.EducationBean();
    LayoutInflater inflater;
    Context context;


    public void setListener(EduExperienceList_verticalAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

    /**
     * Holds the dictionary entries whose values are matched against eduBg; an empty list leaves
     * the level label blank.
     */
    public void setDicts(List<DigtBean> dicts) {
        this.dicts = dicts;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView rightIcon;
        TextView nameText, typeText, dateText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rightIcon = itemView.findViewById(R.id.right);
            nameText = itemView.findViewById(R.id.name);
            typeText = itemView.findViewById(R.id.type);
            dateText = itemView.findViewById(R.id.date);
        }
    }

    /**
     * This flag is read on each bind, so set it before the row binds, or notify afterwards, for
     * the change to show.
     */
    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }
    boolean showRightIcon = false;

    public EduExperienceList_verticalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    ViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.holder = holder;
        // Both branches set the visibility, so a rebound row never keeps a stale state.
        if (showRightIcon) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(education.getSchoolName());
        String type = "";
        // The loop has no break, so if several entries share the value, the last one's label wins.
        // With no match the text ends as the major followed by a trailing space.
        for (int i = 0; i < dicts.size(); i++) {
            // eduBg must be non-null, since equals is called on it.
            if (education.getEduBg().equals(dicts.get(i).getDictValue())) {
                type = dicts.get(i).getDictLabel();
            }
        }
        holder.typeText.setText(education.getMajor() + " " + type);
        // Keeps the part of each time before its first '-': "2018-09-01" and "2022-06-30" give
        // "2018-2022". A time with no '-' makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        holder.dateText.setText(education.getStartTime().substring(0, education.getStartTime().indexOf("-")) + "-"
                + education.getEndTime().substring(0, education.getEndTime().indexOf("-")));

    }

    private EduExperienceList_verticalAdapter.OnItemClickListener listener;
    List<DigtBean> dicts = new ArrayList<>();

    String tag;

    //创建并返回ViewHolder对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.educational_experience_list_vertical, parent, false);

        // The listener is read only when the row is created, so set it before the RecyclerView
        // inflates the row.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }


    //获取条目记录数
    @Override
    public int getItemCount() {
        // The count is fixed at one row, whatever the data.
        return 1;
    }

    //获取条目ID
    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setEducation(ResumeBean.EducationBean education) {
        this.education = education;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
