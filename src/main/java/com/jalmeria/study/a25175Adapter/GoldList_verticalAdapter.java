/*
 * Lists badge groups one per row, each showing a year and a nested three-column grid of that
 * year's badges. Every bind builds a new GoldList_gridAdapter for the row's badge list and
 * installs a new GridLayoutManager, so a recycled row reuses nothing from its previous grid. An
 * optional VerticalItemListener, if set before rows are created, gets taps and long presses on
 * each row's root view.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.MyBadgeBean;

import java.util.ArrayList;
import java.util.List;

public class GoldList_verticalAdapter extends RecyclerView.Adapter<GoldList_verticalAdapter.ViewHolder> {

    //赋值数据的适配体
    List<MyBadgeBean> items = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    public GoldList_verticalAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    ViewHolder lastHolder;
    //title
    String title;

    private VerticalItemListener listener;

    /**
     * Holds only the grid adapter from the latest bind, because each bind overwrites it.
     */
    GoldList_gridAdapter gridAdapter;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        lastHolder = holder;

        holder.yearView.setText(items.get(position).getYear());

        // A fresh adapter per bind keeps a recycled row from showing the badges of the row it last
        // held.
        gridAdapter = new GoldList_gridAdapter(context);
        gridAdapter.setBadges(items.get(position).getGoldBean());

        // Sets three columns per grid, and the manager is replaced on every bind along with the
        // adapter.
        holder.listView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.listView.setAdapter(gridAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.gold_list_vertical, parent, false);
        // Only rows created after setListener get these handlers. The long press returns true, so
        // the event is consumed.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true; }
            });
                    }
        return new ViewHolder(view);  }


    public void setListener(VerticalItemListener listener) {
        this.listener = listener; }

    /**
     * Replaces the list reference without notifying the adapter, so callers must refresh it
     * themselves once it is attached.
     */
    public void setItems(List<MyBadgeBean> items)
    {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //对应空间赋值（findViewById）
        TextView yearView;
        RecyclerView listView;

        public ViewHolder(View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.year);
            listView = itemView.findViewById(R.id.list); }

        }

        public void setTitle(String title){
            this.title = title; }

        public interface VerticalItemListener {
            void onItemClick(View view);
            void onItemLongClick(View view); }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than groups.
        return position;
    }
}
