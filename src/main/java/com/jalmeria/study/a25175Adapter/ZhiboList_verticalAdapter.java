/*
 * Course list with one header cell at position 0 followed by one row per course, so row position p
 * shows courses.get(p-1). Tapping the header asks the main activity to select tab index 2. Each
 * row shows a year-month label only when its course's creation time falls in a different
 * year-month than the course before it, which groups rows by month. Each row also gets a rounded
 * cover, title, level label, read count and a fixed replay status. Click and long-click go to the
 * ItemListener set before the row views are created.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Bean.CourseBean;
import com.jalmeria.study.manager.CourseLevelManager;

import java.util.ArrayList;
import java.util.List;

//竖排列表适配器
public class ZhiboList_verticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    String tag;
    Context context;
    LayoutInflater inflater;
    private ItemListener itemListener;
    /**
     * Positions below this count are header cells; getItemCount adds a fixed one for the header,
     * independent of this value.
     */
    private int headerCount = 1;
    List<CourseBean.CourseListBean> courses=new ArrayList<>();


    public ZhiboList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public List<CourseBean.CourseListBean> getCourses() {
        return courses;
    }


    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;

    }
    public void setCourses(List<CourseBean.CourseListBean> courses) {
        this.courses = courses;
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView startTimeText;
        View line1,line2;
        ImageView cover;
        TextView titleText,levelText,readCountText,statusText;

        public MyViewHolder(View itemView) {
            super(itemView);
           startTimeText=itemView.findViewById(R.id.startTime);
            line1=itemView.findViewById(R.id.line1);
            line2=itemView.findViewById(R.id.line2);
            cover=itemView.findViewById(R.id.liveCover);
            titleText=itemView.findViewById(R.id.liveTitle);
            levelText=itemView.findViewById(R.id.liveLevel);
            readCountText=itemView.findViewById(R.id.liveRead);
            statusText=itemView.findViewById(R.id.ifStart);
        }
    }



    @Override
    public int getItemCount() {
        // One header plus one row per course: 3 courses give 4 positions, 0 to 3.
        return courses.size() + 1;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        if (headerCount != 0 ) {
            if (position < headerCount) {
                return TYPE_HEADER;

            }
        }
        return TYPE_ITEM;
    }


    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.getInstance().selectTab(2);
                }
            });
        } else if (holder instanceof MyViewHolder ) {
            MyViewHolder holder1=(MyViewHolder)holder;

            // position-1 is the course index, so this is true from the second course on, when a
            // previous course at position-2 exists to compare with; position 1 always shows its
            // label.
            if (position-1>0) {
                String thisTime=courses.get(position-1).getCreateTime();
                String lastTime=courses.get(position-2).getCreateTime();
                // Cutting at the last '-' keeps the year and month of a year-month-day value; the
                // time must contain a '-' or substring throws on the index -1.
                String thisYearMonth=thisTime.substring(0,thisTime.lastIndexOf("-"));
                String lastYearMonth=lastTime.substring(0,lastTime.lastIndexOf("-"));
                // Both branches set visibility explicitly because row holders are recycled, and a
                // reused row may carry the hidden or shown state of another course.
                if (thisYearMonth.equals(lastYearMonth)) {
                    holder1.startTimeText.setVisibility(View.GONE);
                    holder1.line1.setVisibility(View.GONE);
                }else {
                    holder1.startTimeText.setText(thisTime.substring(0,thisTime.lastIndexOf("-")));
                    holder1.startTimeText.setVisibility(View.VISIBLE);
                    holder1.line1.setVisibility(View.VISIBLE);
                }
            }else {
                holder1.startTimeText.setText(courses.get(position-1).getCreateTime().substring(0,courses.get(position-1).getCreateTime().lastIndexOf("-")));
                holder1.startTimeText.setVisibility(View.VISIBLE);
                holder1.line1.setVisibility(View.VISIBLE);
            }
            //圆角图片
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.mipmap.img_none);

            Glide
                    .with(context)
                    .load(courses.get(position-1).getCourseCover())
                    .apply(options)
                    .into(holder1.cover);
            holder1.titleText.setText(courses.get(position-1).getCourseTitle());
            // The level must be a numeric string, since parseInt throws NumberFormatException
            // otherwise; null or empty gives a blank label, which also clears text left by a
            // recycled row.
            if (( courses.get(position-1).getCourseLevel() != null)&&(!StringUtils.isEmpty(courses.get(position-1).getCourseLevel()))) {
                holder1.levelText.setText(CourseLevelManager.getInstance().getDictLabel2((Integer.parseInt(courses.get(position-1).getCourseLevel()))));

            }else {
                holder1.levelText.setText("");

            }
            // Read count followed by a fixed 'people studying' suffix; every row also gets the
            // same replay status text, enabled.
            holder1.readCountText.setText(courses.get(position-1).getCourseRead()+"人学习");
            holder1.statusText.setText("回看");
            holder1.statusText.setEnabled(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listeners go on this course-row view only; a header inflates item_header_recycle
        // separately and gets no item listeners, only the tab click set during binding.
        View view = LayoutInflater.from(context).inflate(R.layout.zhibo_list_vertical, parent, false);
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
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_recycle, parent, false));
        } else {
            return new MyViewHolder(view);
        }
    }

}
