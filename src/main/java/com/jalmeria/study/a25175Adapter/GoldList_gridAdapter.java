/*
 * Shows a grid of badges, each with a name, a month label and an image loaded by Glide, greyed out
 * by a zero-saturation colour filter when the badge has not been earned. Tapping an unearned badge
 * opens one of two centred dialogs built from the same confirm_badge layout: one names the contest
 * while it has not ended, the other says it has ended. Tapping an earned badge starts
 * CompetitionResultActivity with the badge's game id and name. The badge list comes from
 * setBadges. An optional GridItemListener, if set before holders are created, also gets taps and
 * long presses on each item's root view.
 */
package com.jalmeria.study.a25175Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.DateUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.competition.CompetitionResultActivity;
import com.jalmeria.study.a25175Bean.GoldBean;

import java.util.ArrayList;
import java.util.List;

public class GoldList_gridAdapter extends RecyclerView.Adapter<GoldList_gridAdapter.ViewHolder> {

    //赋值数据的适配体
    List<GoldBean.AllBadgeListBean> badges = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    public GoldList_gridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Holder most recently passed to onBindViewHolder, overwritten on every bind.
     */
    ViewHolder lastHolder;
    //title
    String title;
    Bitmap bitmap;

    // 收到消息后将灰度图显示到消息携带的ImageView上
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Any other what value is ignored. msg.obj must be an ImageView or the cast fails, and
            // the image greyed is the bitmap field, not anything carried in the message.
            if (msg.what == 1) {
                Glide.with(context)
                        .load(toGrayscale(bitmap))
                        .into((ImageView) msg.obj);
            }
        }
    };


    private GridItemListener listener;

    /**
     * Draws the source onto a new bitmap of the same size through a colour matrix with saturation
     * 0, so each pixel becomes grey. The result uses RGB_565, so any alpha in the source is
     * dropped.
     */
    public static Bitmap toGrayscale(Bitmap sourceBitmap)
    {
        Bitmap grayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return grayBitmap;
    }
    private View dialogView;
    private Dialog dialog;

    public void showJoinDialog(String gameName)
    {
        // Each call overwrites the shared dialogView and dialog fields with a newly inflated view
        // and a new dialog.
        dialogView = View.inflate(context, R.layout.confirm_badge, null);
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        // Layout params are read after setContentView because a view inflated with a null root has
        // none until the dialog attaches it. The width is then the screen width minus 196 pixels,
        // e.g. 1080 gives 884.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView show_content = (TextView) dialogView.findViewById(R.id.show_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // This prefix is exactly 18 characters including the trailing space, so index 18 below is
        // the first character of gameName.
        builder.append("参与突围赛即可获得该徽章，敬请期待 ");
        builder.append(gameName).append(" 突围赛");
        ClickableSpan phoneSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置字体颜色
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                //去掉下划线
                ds.setUnderlineText(false);
                //Typeface.DEFAULT_BOLD为粗体，Typeface.defaultFromStyle(Typeface.NORMAL)默认字体，Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)粗斜体
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        };
        // Styles only the game name as bold, dark and not underlined, e.g. a 4-character name
        // spans indices 18 to 22. Editing the prefix text means changing 18 too, and gameName must
        // be non-null because its length is read.
        builder.setSpan(phoneSpan, 18, 18 + gameName.length(), 0);
        show_content.setText(builder);

        TextView confirm_btn = (TextView) dialogView.findViewById(R.id.c_continue);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showContestEndedDialog()
    {
        // Same window setup as showJoinDialog, but with a fixed message and no span.
        dialogView = View.inflate(context, R.layout.confirm_badge, null);
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView show_content = (TextView) dialogView.findViewById(R.id.show_content);
        show_content.setText("突围赛已经结束，请关注示例平台发布的最新突围赛");

        TextView confirm_btn = (TextView) dialogView.findViewById(R.id.c_continue);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow positions rather than badges.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        lastHolder = holder;

        holder.badgeNameView.setText(badges.get(position).getBadgeName() + "\n");
        // A getIfGet value of 0 is treated as not earned, and any other value as earned.
        if (badges.get(position).getIfGet() == 0)
        {
            String startTime = badges.get(position).getStartTime();
            // Takes the second dash-separated part of startTime as the month, e.g. a middle part
            // 05 yields 05月未点亮. startTime must be non-null and contain at least one dash, or this
            // throws.
            holder.timeView.setText(startTime.split("-")[1] + "月未点亮");
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            holder.imageView.setColorFilter(cmcf);
        }
        else {
            String startTime = badges.get(position).getStartTime();
            holder.timeView.setText(startTime.split("-")[1] + "月已点亮");
            // Clearing the filter is needed because holders are recycled. A holder last bound to
            // an unearned badge would otherwise stay grey.
            holder.imageView.setColorFilter(null);
        }
        // The same drawable is shown while loading and when loading fails.
        RequestOptions options = new RequestOptions()
                .error(context.getResources().getDrawable(R.mipmap.bg_competitionresult))
                .placeholder(context.getResources().getDrawable(R.mipmap.bg_competitionresult));
        // The filter set above stays on the ImageView and also applies to the drawable Glide sets
        // here when the load finishes.
        Glide.with(context)
                .load(badges.get(position).getBadgeUrl())
                .apply(options)
                .into(holder.imageView);

        //绑定点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For unearned badges, if DateUtils.isBefore reports the current date as before
                // the badge's end time, the join dialog names the game. Otherwise the ended notice
                // is shown.
                if (badges.get(position).getIfGet() == 0)
                {
                    if (DateUtils.isBefore(DateUtils.getCurrentDate(), badges.get(position).getEndTime()))
                    {
                        // 突围赛尚未结束，提示参与即可获得该徽章
                        showJoinDialog(badges.get(position).getGameName());
                    }
                    else {
                        showContestEndedDialog();
                    }

                }
                else {
                    // 跳转竞赛结果显示界面
                    Intent intent = new Intent(context, CompetitionResultActivity.class);
                    // Earned badges open the result screen, passing the game id and name under the
                    // keys gameId and gameName.
                    intent.putExtra("gameId", badges.get(position).getGameId());
                    intent.putExtra("gameName", badges.get(position).getGameName());
                    context.startActivity(intent);
                }
            }
        });
    }




    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.gold_list_grid, parent, false);
        // Listeners are attached only if one was set before this holder was created, so setting
        // one later leaves existing holders unchanged. The long press returns true, so the event
        // is consumed.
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
       return new ViewHolder(view);        }


    public void setListener(GridItemListener listener) {
        this.listener = listener; }

    /**
     * Replaces the list reference without notifying the adapter. A caller that changes data after
     * attaching must call a notify method itself.
     */
    public void setBadges(List<GoldBean.AllBadgeListBean> badges)
    {
        this.badges = badges;
    }

    /**
     * Looks up each item's views once at creation so that binds do not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //对应空间赋值（findViewById）
        TextView badgeNameView, timeView;
        ImageView imageView;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            badgeNameView = itemView.findViewById(R.id.badgeName);
            timeView = itemView.findViewById(R.id.time);
            imageView = itemView.findViewById(R.id.img);
            container = itemView.findViewById(R.id.lv); }

        }

        public void setTitle(String title){
            this.title = title; }

        /**
         * Both callbacks receive the item's root view, not a position or a badge.
         */
        public interface GridItemListener {
            //设置点击事件监听
            void onItemClick(View view);

            //设置长按事件监听
            void onItemLongClick(View view); }
    }
