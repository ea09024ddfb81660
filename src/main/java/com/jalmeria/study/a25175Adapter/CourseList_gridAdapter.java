/*
 * Binds a list of course records to grid item views in a RecyclerView, filling in title, rounded
 * cover image, level label, learner count, access-right label and section count for each position.
 * The list, search keyword and click listener are fields set from outside. onCreateViewHolder
 * inflates course_list_grid and wires up clicks, and onBindViewHolder reads the course at the
 * given position on every bind. A non-empty keyword switches the title to a span-highlighted form.
 * The setters only replace fields, so callers must notify the adapter themselves after changing
 * data.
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

public class CourseList_gridAdapter extends RecyclerView.Adapter<CourseList_gridAdapter.ViewHolder> {
    List<CourseBean.CourseListBean> courses =new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    /**
     * Returns the adapter's own list reference, so changes made to it show up on later binds.
     */
    public List<CourseBean.CourseListBean> getCourses() {
        return courses;
    }

    /**
     * An empty string means no search is active; it must stay non-null because onBindViewHolder
     * calls keyword.equals on it.
     */
    String keyword = "";
    public CourseList_gridAdapter(Context context) {
        inflater=LayoutInflater.from(context);
        this.context=context;
    }
    ViewHolder holder;
    String tag;

    /**
     * Caches the six child views of one item so that binds avoid repeated findViewById lookups.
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
        if(keyword.equals("")) {
            //没有搜索关键字的话，直接显示数据
            holder.nameText.setText(courses.get(position).getCourseTitle());
        }else {
            //有搜索关键字的话，判断是否包含，包含就关键字高亮
            String title=courses.get(position).getCourseTitle();
            // Only the first occurrence is highlighted, because indexOf returns the earliest
            // match: for title "Java Basics" and keyword "Basics", index is 5 and the span covers
            // characters 5 to 11. Titles without the keyword fall through to plain text.
            if (title.contains(keyword)){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(title);
                int index=title.indexOf(keyword);
                if (index>-1) {
                    //关键字高亮
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.blue_267AFE));
                            ds.setUnderlineText(false);
                        }
                    }, index, index + keyword.length(), 0);
                    holder.nameText.setText(builder);
                }
            }else {
                holder.nameText.setText(title);
            }

        }
        // A null cover URL makes Glide load the local course_bg drawable with 30-pixel rounded
        // corners. Otherwise the URL goes through ImageUtils with course_bg as placeholder and
        // error image, merged with the same rounding.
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
        // The stored level is a numeric string that CourseLevelManager maps to a display label; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException. The else branch
        // clears the text so a recycled view does not show the previous item's label.
        if (courses.get(position).getCourseLevel()!=null&&!StringUtils.isEmpty(courses.get(position).getCourseLevel())) {
            CourseLevelManager courseLevelManager = CourseLevelManager.getInstance();
            holder.levelText.setText(courseLevelManager.getDictLabel2(Integer.parseInt(courses.get(position).getCourseLevel())));
        }else {
            holder.levelText.setText("");
        }
        // Adds the "people studying" suffix to the learner count, so 12 gives "12人学习".
        holder.readText.setText(courses.get(position).getCourseRead()+"人学习");
        // Follows the same pattern as the level: a numeric right code is mapped through
        // CourseRightManager, and the text is cleared when the code is absent.
        if (courses.get(position).getCourseRight()!=null&&!StringUtils.isEmpty(courses.get(position).getCourseRight())) {
            CourseRightManager courseRightManager = CourseRightManager.getInstance();
            holder.rightText.setText(courseRightManager.getDictLabel3(Integer.parseInt(courses.get(position).getCourseRight())));
        }else {
            holder.rightText.setText("");
        }
        // Wraps the count as "共N节", so 8 sections gives "共8节".
        holder.sectionCountText.setText("共"+courses.get(position).getSectionCount()+"节");
    }

    private OnItemClickListener listener;
    //创建并返回ViewHolder对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.course_list_grid,parent,false);
        // The listener is read when the view is created, so setListener must run before the
        // RecyclerView creates holders; views created earlier get no click handling. Both
        // callbacks receive the item view, not its position.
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
                    // Returning true consumes the long press, so a normal click does not fire
                    // after it.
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
        // The ID is the position itself, so it changes whenever items move.
        return position;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged or a similar method
     * afterwards for the change to show.
     */
    public void setCourses(List<CourseBean.CourseListBean> courses) {
        this.courses = courses;
    }

    /**
     * Null must not be passed here; see the keyword field.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
}
