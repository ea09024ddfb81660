/*
 * Builds the middle level of a course catalog: each row shows one section's name and hosts a
 * nested list whose CatalogList_third_verticalAdapter lists that section's files. The parent
 * passes ids, the token, the selected file and the display mode through setters. Binding forwards
 * these into a fresh file adapter for each row, so the setters must run before rows are bound or
 * refreshed. The selected file id travels down unchanged, and the file level decides which entry
 * to highlight.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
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

public class CatalogList_second_verticalAdapter extends RecyclerView.Adapter<CatalogList_second_verticalAdapter.ViewHolder> {

    private CatalogSecondItemListener listener;
    List<CatalogBean.ChapterListBean.SectionListBean> sections = new ArrayList<>();
    ViewHolder lastHolder;
    /**
     * Apart from selectedSectionId, these strings are not shown at this level; they are only
     * copied into each nested file adapter at bind time.
     */
    String selectedFileId,selectedSectionId,courseId,chapterId,token;
    /**
     * Becomes true once any bound row matches selectedSectionId and is never reset here, so it
     * records only that the selected section has been bound at least once.
     */
    boolean sectionSelected=false;
    int mode;//0白天；1黑夜
    /**
     * Replaced on each bind, so it points to the file adapter of the row bound most recently.
     */
    CatalogList_third_verticalAdapter thirdAdapter;

    LayoutInflater inflater;
    Context context;

    //创建自定义的条目被点击的接口listener
    public interface CatalogSecondItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public CatalogList_second_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
       this.context=context;
    }



    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.catalog_second_list_vertical, parent, false);
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);

                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }

        return new ViewHolder(v);

    }

    CourseDetailActivity courseActivity;
    public void setCourseActivity(CourseDetailActivity courseActivity) {
        this.courseActivity = courseActivity;
    }


    /**
     * 绑定ViewHolder的时候调用
     *
     *
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        lastHolder=holder;
        // Mode 0 gives a white row with dark text, and every other value gives a black row with
        // white text; the same mode is handed to the file level below.
        if(mode==0){
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.sectionName.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        else{
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.sectionName.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.sectionName.setText(sections.get(position).getSectionName());

        // The numeric section id is turned into text to compare with the string selectedSectionId;
        // for example, id 12 matches "12".
        if(String.valueOf(sections.get(position).getSectionId()).equals(selectedSectionId)){
            sectionSelected=true;
        }
        // A new file adapter and layout manager are made on every bind, so a recycled row never
        // shows the previous section's files, at the cost of rebuilding the nested list each time
        // the row scrolls back in.
        thirdAdapter=new CatalogList_third_verticalAdapter(context);
        thirdAdapter.setMode(mode);
        thirdAdapter.setFiles(sections.get(position).getFileList());
        thirdAdapter.setChapterId(chapterId);
        thirdAdapter.setCourseId(courseId);
        thirdAdapter.setToken(token);
        // Each nested adapter gets its own section id, which it later sends with the record
        // request when a file is tapped.
        thirdAdapter.setSectionId(sections.get(position).getSectionId()+"");
        thirdAdapter.setSelectedFileId(selectedFileId);
        thirdAdapter.notifyDataSetChanged();
        holder.sectionList.setLayoutManager(new LinearLayoutManager(context));
        holder.sectionList.setAdapter(thirdAdapter);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;
        MaxHeightRecyclerView sectionList;
        RelativeLayout container;

        public ViewHolder(View view) {
            super(view);
            sectionName = view.findViewById(R.id.sectionName);
            sectionList = view.findViewById(R.id.list);
            container=view.findViewById(R.id.rv);
        }
    }

    public void setListener(CatalogSecondItemListener listener) {
        this.listener = listener;
    }

    public void setSections(List<CatalogBean.ChapterListBean.SectionListBean> sections) {
        this.sections = sections;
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

    public void setMode(int mode) {
        this.mode = mode;
    }
}
