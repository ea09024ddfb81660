/*
 * Shows course search results in a grid and colors the first match of the search keyword in each
 * title. setCourseList and setKeyword feed onBindViewHolder. For each course it builds the title,
 * loads the cover through ImageUtils with rounded corners, and turns the numeric level and access
 * codes into labels through CourseLevelManager and CourseRightManager. Clicks and long presses are
 * passed to the OnItemClickListener with the row view only. A listener must be set before rows are
 * created to be attached.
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
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.SearchCourceBean;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.jalmeria.study.manager.CourseLevelManager;
import com.jalmeria.study.manager.CourseRightManager;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseList_gridAdapter extends RecyclerView.Adapter<SearchCourseList_gridAdapter.ViewHolder> {
    /**
     * Starts empty so the grid shows nothing until setCourseList; the setter keeps the caller's
     * list object.
     */
    List<SearchCourceBean.CourseBean.CourseListBean> courseList = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    /**
     * Empty means no highlighting; it must not be set to null, because bind calls equals on it.
     */
    String keyword = "";
    String category;
    public SearchCourseList_gridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<SearchCourceBean.CourseBean.CourseListBean> getCourseList() {
        return courseList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView courseLevelView;
        TextView courseReadView;
        TextView courseRightView;
        TextView nameView;
        TextView sectionCountView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.img);
            courseLevelView = itemView.findViewById(R.id.courseLevel);
            courseReadView = itemView.findViewById(R.id.courseRead);
            courseRightView = itemView.findViewById(R.id.courseRight);
            sectionCountView = itemView.findViewById(R.id.sectionCount);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boundHolder = holder;
        // With no keyword the title is shown as is, skipping the span work.
        if (keyword.equals("")) {
            holder.nameView.setText(courseList.get(position).getCourseTitle());
        } else {
            String courseTitle = courseList.get(position).getCourseTitle();
            // contains is case-sensitive, so a keyword differing only in case leaves the title
            // plain.
            if (!courseTitle.contains(keyword)) {
                holder.nameView.setText(courseTitle);
            } else {
                // Highlight the matched keyword in the title
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(courseTitle);
                // Only the first occurrence is colored: title "Java and Java", keyword "Java"
                // gives start 0 and a span over characters 0 to 4, and the second "Java" stays
                // plain.
                int start = courseTitle.indexOf(keyword);
                if (start > -1) {
                    // The span's onClick does nothing; updateDrawState is what matters, painting
                    // the match blue and turning off the underline a ClickableSpan draws by
                    // default.
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View view) {
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(context.getResources().getColor(R.color.blue_267AFE));
                                            ds.setUnderlineText(false);
                                        }
                                    }, start,
                            start + keyword.length(), 0);
                    holder.nameView.setText(builder);
                }
            }
        }
        // Corner radius 30 pixels; img_none is shown when the cover fails to load.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).error(R.mipmap.img_none);
        ImageUtils.loadImage(context, courseList.get(position).getCourseCover(), holder.imageView, options);
        // The level is stored as a string code and parsed with Integer.parseInt, so a non-numeric
        // value throws NumberFormatException; a null or empty level leaves the label blank.
        if (courseList.get(position).getCourseLevel() != null && !StringUtils.isEmpty(courseList.get(position).getCourseLevel()))
            holder.courseLevelView.setText(CourseLevelManager.getInstance().getDictLabel2(Integer.parseInt(courseList.get(position).getCourseLevel())));
        else
            holder.courseLevelView.setText("");
        // A count of 120 shows as "120人学习".
        holder.courseReadView.setText(courseList.get(position).getCourseRead() + "人学习");
        // Same rule as the level: a numeric string is mapped through getDictLabel3, and null or
        // empty gives a blank label.
        if (courseList.get(position).getCourseRight() != null && !StringUtils.isEmpty(courseList.get(position).getCourseRight()))
            holder.courseRightView.setText(CourseRightManager.getInstance().getDictLabel3(Integer.parseInt(courseList.get(position).getCourseRight())));
        else
            holder.courseRightView.setText("");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.course_list_grid, parent, false);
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
        return courseList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder boundHolder;

    public void setCourseList(List<SearchCourceBean.CourseBean.CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
