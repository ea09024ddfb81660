/*
 * Lists competition news items with a cover image, title, creation time text and digest. Binding
 * reads only newsList. getNewsList returns that same list, so the caller can change it in place
 * and then notify, while setNewsList swaps the reference without refreshing. Row taps go to the
 * CompetitionClickListener if it is set before rows are created.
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

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.CompetitionNewsBean;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赛
 */

public class CompetitionList_verticalAdapter extends RecyclerView.Adapter<CompetitionList_verticalAdapter.ViewHolder> {
    List<CompetitionNewsBean.InforListBean> newsList = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    ViewHolder lastViewHolder;
    String searchTitle;

    public List<CompetitionNewsBean.InforListBean> getNewsList() {
        return newsList;
    }

    public CompetitionList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        lastViewHolder = holder;
        // bg_item1 is the image shown on failure, and RoundedCorners(30) rounds the corners with a
        // 30-pixel radius.
        RequestOptions options = new RequestOptions().error(R.mipmap.bg_item1).transform(new RoundedCorners(30));
        // The cover is loaded with an error image and rounded corners.
        ImageUtils.loadImage(context,newsList.get(position).getCover(),holder.coverView,options);
        holder.titleView.setText(newsList.get(position).getTitle());
        // The time text is shown exactly as the bean gives it, with no formatting here.
        holder.createTimeView.setText(newsList.get(position).getCreateTimeStr());
        holder.digestView.setText(newsList.get(position).getDigest());
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.competition_list_vertical, parent, false);

        //如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // Registered only when a listener exists at the moment this row is inflated.
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, not anything from the news item.
        return position;
    }

    //define interface
    public static interface CompetitionClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private CompetitionClickListener itemClickListener;

    /**
     * 设置点击回调
     */
    public void setItemClickListener(CompetitionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stored as given and not copied; the caller must notify the adapter to redraw.
     */
    public void setNewsList(List<CompetitionNewsBean.InforListBean> newsList) {
        this.newsList = newsList;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView createTimeView,titleView,digestView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            coverView =  itemView.findViewById(R.id.cover);
            createTimeView = itemView.findViewById(R.id.createTimeStr);
            // The digest text goes into the view with id content.
            digestView = itemView.findViewById(R.id.content);
        }
    }
}
