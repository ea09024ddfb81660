/*
 * Shows the user's study records in a vertical list. Each row shows a course title, rounded cover,
 * studied progress and section count, all read from the record's CourseVo. A badge is visible when
 * the record's recodeId matches its courseId. setRecords feeds onBindViewHolder. Clicks and long
 * presses go to the OnItemClickListener with only the row view, and a listener must be set before
 * rows are created to be attached.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.StudyRecordBean;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordList_verticalAdapter extends RecyclerView.Adapter<StudyRecordList_verticalAdapter.ViewHolder> {
    /**
     * Starts empty; setRecords keeps the caller's list object, and getRecords returns that same
     * list.
     */
    List<StudyRecordBean> records = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    String searchTag;

    public StudyRecordList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<StudyRecordBean> getRecords() {
        return records;
    }

    /**
     * Holds the title, cover, progress, section count and badge views looked up once from
     * study_record_list_vertical.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView courseTitleView;
        ImageView imageView;
        TextView progressView;
        TextView recodeIdView;
        TextView sectionCountView;

        public ViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.progress);
            courseTitleView = itemView.findViewById(R.id.courseTitle);
            imageView = itemView.findViewById(R.id.img);
            sectionCountView = itemView.findViewById(R.id.sectionCount);
            recodeIdView = itemView.findViewById(R.id.recodeId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boundHolder = holder;
        // Every field shown comes from getCourseVo(), so a record without a course object cannot
        // be bound.
        holder.courseTitleView.setText(records.get(position).getCourseVo().getCourseTitle());
        // Each option call returns the options object and the result is reassigned, giving an
        // error placeholder of img_none and corner radius 10 pixels.
        RequestOptions options = new RequestOptions();
        options = options.error(R.mipmap.img_none);
        options = options.transform(new RoundedCorners(10));
        ImageUtils.loadImage(context, records.get(position).getCourseVo().getCourseCover(), holder.imageView, options);
        // If studyed is "3", the text is "已学3"; the span over characters 0 to 2 covers only the
        // two-character prefix "已学", which turns grey while "3" keeps the view's own color.
        String progressContent = "已学" + records.get(position).getCourseVo().getStudyed();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(progressContent);
        // The ClickableSpan has an empty onClick; it is used only so updateDrawState can set the
        // grey color and remove the underline.
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.grey_ababab));
                                ds.setUnderlineText(false);
                            }
                        }, 0,
                2, 0);
        holder.progressView.setText(builder);
        // A course with 12 sections shows "共12节".
        holder.sectionCountView.setText("共" + records.get(position).getCourseVo().getSectionCount() + "节");
        // Both ids are turned into strings before comparing, so the test works for numbers and
        // objects alike. A null id becomes "null", so two null ids also count as equal.
        boolean b = (records.get(position).getRecodeId() + "").equals((records.get(position).getCourseId() + ""));
        // Visibility is set in both branches so a recycled row never keeps the badge from another
        // record.
        if (b) {
            holder.recodeIdView.setVisibility(View.VISIBLE);
        } else
            holder.recodeIdView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.study_record_list_vertical, parent, false);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            // Returning true consumes the long press so no normal click follows.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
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

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder boundHolder;

    public void setRecords(List<StudyRecordBean> records) {
        this.records = records;
    }

    /**
     * Only stores the tag; nothing in this class reads it.
     */
    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }
}
