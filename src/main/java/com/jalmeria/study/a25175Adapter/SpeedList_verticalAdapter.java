/*
 * Lists playback speed choices in a RecyclerView and highlights the chosen one. The caller passes
 * the values through setSpeeds and the index of the current choice through setSelectedPosition.
 * onBindViewHolder compares each row's position with that index to pick the text color. Clicks and
 * long presses go to the OnItemClickListener with the row view only. setSelectedPosition only
 * stores the index; rows already on screen keep their colors until they are bound again.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedList_verticalAdapter extends RecyclerView.Adapter<SpeedList_verticalAdapter.ViewHolder> {
    /**
     * Starts empty so nothing shows before setSpeeds; the setter keeps the caller's list object.
     */
    List<String> speeds = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public SpeedList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<String> getSpeeds() {
        return speeds;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boundHolder = holder;
        // With speeds ["1.0", "1.5", "2.0"] and selectedPosition 1, the row "1.5X" is blue and the
        // others white; the default 0 highlights the first row until a choice is set.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.blue_267AFE));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The multiplier sign is appended here, so the list holds bare values such as "1.5".
        holder.nameView.setText(speeds.get(position)+"X");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.speed_list, parent, false);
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
        return speeds.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder boundHolder;

    public void setSpeeds(List<String> speeds) {
        this.speeds = speeds;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Index into speeds of the highlighted row.
     */
    int selectedPosition;

}
