/*
 * Shows a course's chapters as a vertical list where each row holds a title bar and a nested list
 * of that chapter's sections. Each bind builds a fresh CatalogList_second_verticalAdapter and
 * passes it the level, token, ids and current selection, so those setters must run before the list
 * is bound or refreshed. A row starts collapsed and opens on bind when it is the only chapter or
 * matches selectedChapterId. Tapping the title toggles it, with the title's hint text acting as
 * the open or closed marker. None of the setters refresh the list themselves, so the caller must
 * notify after changing data.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Bean.CatalogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录
 */

public class CatalogList_verticalAdapter extends RecyclerView.Adapter<CatalogList_verticalAdapter.ViewHolder> {
    /**
     * Replaced, not copied, by setChapterList; it starts empty, so getItemCount is 0 until data
     * arrives.
     */
    List<CatalogBean.ChapterListBean> chapters = new ArrayList<>();
    /**
     * Holds the decimal text of the chapter id whose row opens on bind; null opens none.
     */
    String selectedChapterId;
    CourseDetailActivity courseDetailActivity;
    LayoutInflater inflater;
    Context context;
    boolean expanded = false;
    ViewHolder lastViewHolder;
    CatalogList_second_verticalAdapter secondAdapter;
    String selectedFileId, selectedSectionId, token;
    /**
     * 0 gives a white row with dark text and any other value a black row with white text; the same
     * value is passed to each nested adapter as its mode.
     */
    int level;

    public CatalogList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        lastViewHolder = holder;
        // Creating a new nested adapter on every bind means a recycled row never shows the
        // previous chapter's sections. It copies the selection fields as they are at this moment,
        // so later setter calls reach it only after a rebind.
        secondAdapter = new CatalogList_second_verticalAdapter(context);
        secondAdapter.setMode(level);
        secondAdapter.setSections(chapters.get(position).getSectionList());
        secondAdapter.setToken(token);
        // String concatenation turns the numeric ids into text, e.g. course id 12 becomes "12".
        secondAdapter.setCourseId(chapters.get(position).getCourseId() + "");
        secondAdapter.setChapterId(chapters.get(position).getChapterId() + "");
        secondAdapter.setSelectedFileId(selectedFileId);
        secondAdapter.setSelectedSectionId(selectedSectionId);
        secondAdapter.notifyDataSetChanged();

        holder.secondList.setLayoutManager(new LinearLayoutManager(context));
        holder.secondList.setAdapter(secondAdapter);

        if (level == 0) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.chapterNameView.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.chapterNameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.chapterNameView.setText(chapters.get(position).getChapterName());
        // The row is reset to collapsed first because the holder may be recycled from an open row;
        // the checks below reopen it when needed.
        Drawable collapsedDrawable = context.getResources().getDrawable(R.mipmap.arrow_down);
        holder.chapterNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedDrawable, null);
        holder.chapterNameView.setHint(context.getResources().getString(R.string.open));
        holder.secondList.setVisibility(View.GONE);

        // A single chapter always opens, whatever the selection, so its sections show without a
        // tap.
        if (chapters.size() == 1) {
            expanded = true;
            Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_up);
            holder.chapterNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.chapterNameView.setHint(context.getResources().getString(R.string.close));
            holder.secondList.setVisibility(View.VISIBLE);
        }

        // The numeric chapter id is compared as a string, so selectedChapterId must be its decimal
        // text form. A null selection never matches. This block and the one above only ever write
        // the expanded state. The collapsed look is applied first on every bind.
        if (String.valueOf(chapters.get(position).getChapterId()).equals(selectedChapterId)) {
            expanded = true;
            Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_up);
            holder.chapterNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.chapterNameView.setHint(context.getResources().getString(R.string.close));
            holder.secondList.setVisibility(View.VISIBLE);
        }
        holder.chapterNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hint, not a field, carries each row's open state: the open string means the
                // row is currently collapsed. The toggle lives only in the views, so the next bind
                // puts the row back to the state chosen above.
                if (holder.chapterNameView.getHint().equals(context.getResources().getString(R.string.open))) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_up);
                    holder.chapterNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    holder.chapterNameView.setHint(context.getResources().getString(R.string.close));
                    holder.secondList.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_down);
                    holder.chapterNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    holder.chapterNameView.setHint(context.getResources().getString(R.string.open));
                    holder.secondList.setVisibility(View.GONE);
                }
            }
        });

    }

    public void setCourseDetailActivity(CourseDetailActivity courseDetailActivity) {
        this.courseDetailActivity = courseDetailActivity;
    }

    public void setSelectedChapterId(String selectedChapterId) {
        this.selectedChapterId = selectedChapterId;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Click handlers are attached only if a listener is already set when the row is inflated;
        // a listener set later reaches only rows created after that.
        View view = LayoutInflater.from(context).inflate(R.layout.catalog_list_vertical, parent, false);

        //如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the row's place in the list rather than its
        // chapter.
        return position;
    }

    //define interface
    public static interface CatalogClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private CatalogClickListener itemClickListener;

    /**
     * 设置点击回调
     */
    public void setItemClickListener(CatalogClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the list reference as given; call notifyDataSetChanged afterwards to show it.
     */
    public void setChapterList(List<CatalogBean.ChapterListBean> chapters) {
        this.chapters = chapters;
    }

    public void setSelectedFileId(String selectedFileId) {
        this.selectedFileId = selectedFileId;
    }

    public void setSelectedSectionId(String selectedSectionId) {
        this.selectedSectionId = selectedSectionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterNameView;
        MaxHeightRecyclerView secondList;
        RelativeLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per inflated row, so binding does not search the
            // layout again.
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv);
            chapterNameView = (TextView) itemView.findViewById(R.id.chapterName);
            secondList = itemView.findViewById(R.id.second_list);
        }
    }
}
