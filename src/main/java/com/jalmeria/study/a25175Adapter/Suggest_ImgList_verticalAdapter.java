/*
 * Shows the images picked for a suggestion as a list with one extra trailing cell for adding more,
 * capped at nine. getItemCount reports the image count plus one, and getItemViewType marks the
 * position equal to the image count as the footer, so images fill positions 0 to size-1. The
 * footer shows the count out of nine and, when tapped, hands the number of free slots to the
 * activity's pickPhotos. Each image cell loads its original path with Glide and removes itself
 * through its close button. Both paths read and change the same items list, which setItems
 * replaces by reference.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.personal.SuggestionActivity;

import org.devio.takephoto.model.TImage;

import java.util.ArrayList;
import java.util.List;

//竖排列表适配器
public class Suggest_ImgList_verticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    String tag;
    Context context;
    LayoutInflater inflater;
    private ItemListener itemListener;
    /**
     * Any nonzero value makes the last position the footer; getItemCount adds one cell for it
     * regardless of this value.
     */
    private int showFooter = 1;
    /**
     * Starts as an empty list so there is one footer cell before setItems is called; getItems and
     * setItems hand the list object itself in and out, so changes made through either are seen
     * here.
     */
    List<TImage> items=new ArrayList<>();
    SuggestionActivity activity;


    public Suggest_ImgList_verticalAdapter(Context context, SuggestionActivity activity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
    }
public int getDataSize(){
        return items.size();
}


    public List<TImage> getItems() {
        return items;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;

    }


    /**
     * Only swaps the reference and does not notify, so the list does not redraw until a notify
     * call is made.
     */
    public void setItems(List<TImage> items) {
        this.items = items;
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView closeButton;


        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            closeButton = itemView.findViewById(R.id.close);
        }
    }
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
         LinearLayout container;


        public FooterViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.num);
             container = itemView.findViewById(R.id.lv);
        }
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        if (showFooter != 0 ) {
            // With 2 images, positions 0 and 1 are images and position 2 is the footer.
            if (position == getDataSize()) {
                return TYPE_FOOTER;

            }
        }
        return TYPE_ITEM;
    }


    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            // At nine images the add cell is hidden; below nine it is shown again, which matters
            // because footer holders are recycled.
            if (items.size() == 9) {
                ((FooterViewHolder) holder).container.setVisibility(View.GONE);
            } else if (items.size() < 9) {
                ((FooterViewHolder) holder).container.setVisibility(View.VISIBLE);

            }



            ((FooterViewHolder)holder).numberText.setText(items.size()+"/9");


                ((FooterViewHolder)holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches give nine minus the image count: 3 images leave 6 to pick,
                        // and none leave 9.
                        int leftSum = 0;
                        if (items.size() > 0) {
                            leftSum = 9 - (items.size());
                        } else {
                            leftSum = 9;
                        }
                        activity.pickPhotos(leftSum);
                       
                    }

                });
            } else if (holder instanceof MyViewHolder ) {
            System.out.println(items.get(position).getCompressPath());
            Glide
                    .with(context)
                    .load(items.get(position).getOriginalPath())
                    .into(((MyViewHolder)holder).image);
            ((MyViewHolder)holder).closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item at the position captured when this cell was bound, then
                    // redraws every cell so positions, the footer count and its visibility are
                    // recomputed.
                    items.remove(position);
                    notifyDataSetChanged();

                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click and long-click listeners go on this img_list view, which only image cells use;
        // the footer inflates its own layout below and gets none of them.
        View view = LayoutInflater.from(context).inflate(R.layout.img_list, parent, false);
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
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_recycle, parent, false));
        } else {
            return new MyViewHolder(view);
        }
    }

}
