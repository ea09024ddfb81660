/*
 * Binds course records to vertical list item views, showing the same fields as the grid adapter
 * except that the title is always plain text. onCreateViewHolder inflates course_list_vertical and
 * attaches the click listener if one is set, and onBindViewHolder reads the course at each
 * position. The list and listener are fields set from outside. setCourses swaps the list reference
 * without notifying, so callers must refresh the adapter themselves.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.CourseBean;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.jalmeria.study.manager.CourseLevelManager;
import com.jalmeria.study.manager.CourseRightManager;

import java.util.ArrayList;
import java.util.List;

public class CourseList_verticalAdapter extends RecyclerView.Adapter<CourseList_verticalAdapter.ViewHolder> {
    List<CourseBean.CourseListBean> courses =new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    /**
     * Returns the live list reference, so changes to it appear on later binds.
     */
    public List<CourseBean.CourseListBean> getCourses() {
        return courses;
    }

    public CourseList_verticalAdapter(Context context) {
        inflater=LayoutInflater.from(context);
        this.context=context;
    }
    ViewHolder holder;
    String tag;

    /**
     * Holds the item's child views, found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        //条目记录控件
        TextView nameText,levelText,readText,rightText,sectionCountText;
        ImageView coverImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.name);
            coverImage=itemView.findViewById(R.id.img);
            levelText=itemView.findViewById(R.id.courseLevel);
            readText=itemView.findViewById(R.id.courseRead);
            rightText=itemView.findViewById(R.id.courseRight);
            sectionCountText=itemView.findViewById(R.id.sectionCount);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.holder=holder;


        // A null cover URL loads the local course_bg drawable through Glide with 30-pixel rounded
        // corners. Otherwise ImageUtils loads the URL with course_bg as placeholder and error
        // image, plus the same rounding.
        if (courses.get(position).getCourseCover()==null){
            RequestOptions options=new RequestOptions().
                    error(R.drawable.course_bg).
                    placeholder(R.drawable.course_bg);
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(30));//圆角
            Glide
                    .with(context)
                    .load(context.getResources().getDrawable(R.drawable.course_bg))
                    .apply(requestOptions)
                    .into(holder.coverImage);
        }else {
            RequestOptions options=new RequestOptions().
                    error(R.drawable.course_bg).
                    placeholder(R.drawable.course_bg);
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(30));//圆角
            ImageUtils.loadImage(context, courses.get(position).getCourseCover(), holder.coverImage, options.apply(requestOptions));
        }
        holder.nameText.setText(courses.get(position).getCourseTitle());
        // The level string must be numeric for Integer.parseInt, or NumberFormatException is
        // thrown; CourseLevelManager turns the number into a label. The empty text in the else
        // branch keeps a recycled row from showing an old label.
        if (courses.get(position).getCourseLevel()!=null&&!StringUtils.isEmpty(courses.get(position).getCourseLevel())) {
            CourseLevelManager courseLevelManager = CourseLevelManager.getInstance();
            holder.levelText.setText(courseLevelManager.getDictLabel2(Integer.parseInt(courses.get(position).getCourseLevel())));
        }else {
            holder.levelText.setText("");
        }
        // A count of 12 gives "12人学习".
        holder.readText.setText(courses.get(position).getCourseRead()+"人学习");
        // The right code is mapped through CourseRightManager the same way, and the text is
        // cleared when the code is missing.
        if (courses.get(position).getCourseRight()!=null&&!StringUtils.isEmpty(courses.get(position).getCourseRight())) {
            CourseRightManager courseRightManager = CourseRightManager.getInstance();
            holder.rightText.setText(courseRightManager.getDictLabel3(Integer.parseInt(courses.get(position).getCourseRight())));
        }else {
            holder.rightText.setText("");
        }
        // A count of 8 produces "共8节".
        holder.sectionCountText.setText("共"+courses.get(position).getSectionCount()+"节");
    }

    private OnItemClickListener listener;
    //创建并返回ViewHolder对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.course_list_vertical,parent,false);
        // The listener is checked at inflation, so it must be set before holders are created. Each
        // callback receives the item view rather than a position.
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
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }
    //获取条目记录数
    @Override
    public int getItemCount() {
        return courses.size();
    }
    //获取条目ID
    @Override
    public long getItemId(int position) {
        // Uses the position itself as the stable ID.
        return position;
    }

    /**
     * Swaps the reference only; the caller must notify the adapter.
     */
    public void setCourses(List<CourseBean.CourseListBean> courses) {
        this.courses = courses;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
