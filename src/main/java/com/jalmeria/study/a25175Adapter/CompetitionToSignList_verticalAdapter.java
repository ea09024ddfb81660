/*
 * Lists the games the user has not yet joined, taking one row per entry of the not-joined list in
 * a MyCompetitionBean. Each row shows the game name, start and end times trimmed after their first
 * '-', and the total time followed by a minutes label. Its sign button opens the detail screen
 * with that game. Data arrives through setMyCompetition, and getItemCount and onBindViewHolder
 * both read that shared field.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.competition.CompetitionDetailActivity;
import com.jalmeria.study.a25175Bean.CompetitionBean;
import com.jalmeria.study.a25175Bean.MyCompetitionBean;

import java.io.Serializable;

public class CompetitionToSignList_verticalAdapter extends RecyclerView.Adapter<CompetitionToSignList_verticalAdapter.ViewHolder> {

    LayoutInflater inflater;
    private ToSignItemClickListener itemClickListener;
    ViewHolder boundHolder;
    Context context;


    /**
     * An empty default bean keeps getItemCount working before data is set.
     */
    MyCompetitionBean myCompetition = new MyCompetitionBean();

    /**
     * The list shows the new bean only after the caller notifies the adapter.
     */
    public void setMyCompetition(MyCompetitionBean myCompetition) {
        this.myCompetition = myCompetition;
    }



    public interface ToSignItemClickListener {
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

    public CompetitionToSignList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.competition_tosign_list_vertical, parent, false);

        // Row callbacks are attached only if a listener was set before this view was inflated.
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

    /**
     * Position indexes the not-joined list directly, since it is the only list this adapter shows.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position1) {
        final int position = position1;
        boundHolder = holder;

        boundHolder.nameText.setText(myCompetition.getNotJoinedGamelist().get(position).getGameName());
        String startTime = myCompetition.getNotJoinedGamelist().get(position).getStartTime();
        // Cuts everything up to and including the first '-', so "A-B" becomes "B". A string
        // without '-' is kept whole, because indexOf returns -1.
        startTime = startTime.substring(startTime.indexOf("-") + 1);
        String endTime = myCompetition.getNotJoinedGamelist().get(position).getEndTime();
        endTime = endTime.substring(endTime.indexOf("-") + 1);
        // Start and end are joined with '~' into one label in the start-time view.
        boundHolder.startTimeText.setText(startTime + "~" + endTime);
        // The total time is shown as stored, with a minutes suffix appended.
        boundHolder.totalTimeText.setText(myCompetition.getNotJoinedGamelist().get(position).getTotalTime() + "分钟");
        // Only the sign button opens the detail screen; a row tap goes to the optional listener
        // set in onCreateViewHolder.
        boundHolder.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CompetitionDetailActivity.class);
                i.putExtra("gameListBean", (Serializable)myCompetition.getNotJoinedGamelist().get(position));
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per not-joined game, so an empty list shows no rows.
        return myCompetition.getNotJoinedGamelist().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setItemClickListener(CompetitionToSignList_verticalAdapter.ToSignItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    String title;

    /**
     * The four views are looked up once per inflated row and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView signButton;
        TextView startTimeText;
        TextView totalTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById( R.id.c_name );
            signButton = (TextView)itemView.findViewById( R.id.sign);
            startTimeText = (TextView)itemView.findViewById(R.id.starttime);
            totalTimeText = (TextView) itemView.findViewById(R.id.totalTime);
        }
    }
    public void setTitle(String title) {
        this.title = title;
    }




}
