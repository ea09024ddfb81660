/*
 * Shows a fixed two-row vertical list in which each row holds a nested question list with its own
 * adapter. Every bind builds a new QuestionList_verticalAdapter, attaches it with a linear layout
 * manager and hooks its item clicks. A tap on a nested item moves that inner adapter's selected
 * index and redraws it.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.CompetitionBean;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTestList_verticalAdapter extends RecyclerView.Adapter<CompetitionTestList_verticalAdapter.ViewHolder> {

    LayoutInflater inflater;
    private TestItemClickListener itemClickListener;

    ViewHolder boundHolder;

    Context context;
    /**
     * Points to the nested adapter from the most recent bind only; each row's own listener uses
     * its local rowAdapter instead.
     */
    QuestionList_verticalAdapter questionAdapter;

    List<CompetitionBean> competitions = new ArrayList<CompetitionBean>();

    public void setCompetitions(List<CompetitionBean> competitions) {
        this.competitions = competitions;
    }

    public interface TestItemClickListener {
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

    public CompetitionTestList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        View v = LayoutInflater.from(context).inflate(R.layout.competition_test_list_vertical, parent, false);
        
        // As in the sibling adapters, only views inflated after setItemClickListener get these
        // callbacks.
        if (itemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position1) {
        final int position=position1;
        boundHolder = holder;
        // A fresh adapter per bind means a recycled row loses its previous selection.
        final QuestionList_verticalAdapter rowAdapter = new QuestionList_verticalAdapter(context);
        questionAdapter = rowAdapter;

        // The layout manager is set again on each bind, which replaces any manager left on a
        // reused nested list.
        holder.listView.setLayoutManager(new LinearLayoutManager(context));
        holder.listView.setAdapter(questionAdapter);

        
        
        
        questionAdapter.setOnItemClickListener(new QuestionList_verticalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Gives the tapped item's index within this row's nested list, not within the
                // outer list.
                int childPosition = holder.listView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // 更新选中项
                rowAdapter.setSelectedIndex(childPosition);
                // Redraws every nested row so that both the old and the new selection refresh.
                rowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // The outer list always has two rows, whatever has been passed to setCompetitions.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which is enough for a list of fixed size.
        return position;
    }


    public void setItemClickListener(TestItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    String title;

    /**
     * nameText and the nested list are looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        MaxHeightRecyclerView listView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            listView = (MaxHeightRecyclerView) itemView.findViewById(R.id.list);

        }
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
