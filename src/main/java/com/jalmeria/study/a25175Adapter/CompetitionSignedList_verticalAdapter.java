/*
 * Fills a vertical competition list with one row per game the user has signed up for, taking rows
 * from three lists in a MyCompetitionBean: not-joined games, then in-progress games, then ended
 * games. onBindViewHolder turns a flat position into an index into one of those lists and gives
 * the row its labels and colours. It also sets the click targets, which are the detail, test,
 * result or answer-review screen depending on the game's state. The bean is swapped in through
 * setMyCompetition, and getItemCount and every bind read that same shared field.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.TimeUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.competition.CompetitionDetailActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResolveActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResultActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionTestActivity;
import com.jalmeria.study.a25175Bean.CompetitionBean;
import com.jalmeria.study.a25175Bean.MyCompetitionBean;

import java.io.Serializable;

/**
 * Each bind resets every view property it touches, because RecyclerView reuses holders and a row
 * may have last shown a game in a different state.
 */
public class CompetitionSignedList_verticalAdapter extends RecyclerView.Adapter<CompetitionSignedList_verticalAdapter.ViewHolder> {

    LayoutInflater inflater;
    private SignedItemClickListener itemClickListener;
    /**
     * Holds the holder from the most recent bind; inside onBindViewHolder it is the same object as
     * the holder argument.
     */
    ViewHolder boundHolder;
    Context context;


    /**
     * Starts as an empty bean so that getItemCount can run before any data is set.
     */
    MyCompetitionBean myCompetition = new MyCompetitionBean();

    /**
     * Replaces the data without notifying the adapter, so the list redraws only after the caller
     * signals a change.
     */
    public void setMyCompetition(MyCompetitionBean myCompetition) {
        this.myCompetition = myCompetition;
    }



    /**
     * Callback for taps on the inflated row view, separate from the per-state listeners that
     * onBindViewHolder puts on rootLayout.
     */
    public interface SignedItemClickListener {
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

    public CompetitionSignedList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The listener is read only when a view is inflated, so views created before
     * setItemClickListener is called never get these callbacks.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.competition_signed_list_vertical, parent, false);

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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        return new ViewHolder(v);
    }

    /**
     * A row at position p falls into the first of three consecutive ranges that holds it. With 2
     * not-joined, 3 in-progress and 1 ended game, positions 0–1 are not-joined games, 2–4 are
     * in-progress games at index p−2, and 5 is an ended game at index 5−3−2=0.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position1) {
        final int position = position1;
        // The click listeners below capture this bind's position, so they act on the game the row
        // showed when it was bound.
        boundHolder = holder;
        // The button does what a row tap does, except in ended games, which set their own.
        boundHolder.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs whichever listener this bind later sets on rootLayout, so the
                // button follows the row's current state.
                holder.rootLayout.performClick();
            }
        });
        String startTime = "";
        String endTime = "";



            if (position < myCompetition.getNotJoinedGamelist().size()) {//未参加的比赛（待参加）

                startTime = myCompetition.getNotJoinedGamelist().get(position).getStartTime();
                // Keeps only the text after the first '-', so "A-B" becomes "B". A string with no
                // '-' stays whole, because indexOf returns -1 and substring(0) is the full string.
                startTime = startTime.substring(startTime.indexOf("-") + 1);
                endTime = myCompetition.getNotJoinedGamelist().get(position).getEndTime();
                endTime = endTime.substring(endTime.indexOf("-") + 1);
                boundHolder.timeText.setText("考试时间：" + startTime + "~" + endTime);
                boundHolder.typeText.setText("待参加");
                boundHolder.typeText.setTextColor(context.getResources().getColor(R.color.red_DB3D3D));
                boundHolder.gameNameText.setText(myCompetition.getNotJoinedGamelist().get(position).getGameName());
                boundHolder.scoreText.setVisibility(View.GONE);
                boundHolder.resultText.setText("暂无成绩");
                // Made visible again because an in-progress row that has been submitted hides the
                // button, and this holder may have shown one before.
                boundHolder.signButton.setVisibility(View.VISIBLE);
                // Background and text colour are reset because ended rows give the button a blue
                // outlined style.
                boundHolder.signButton.setBackground(context.getResources().getDrawable(R.drawable.selector_button));
                boundHolder.signButton.setTextColor(context.getResources().getColor(R.color.white));

                // Both strings are parsed with the same flag, so a start later than the current
                // moment means the game has not begun. In that case the button is disabled and a
                // row tap only shows a toast.
                if (TimeUtils.parseTime(myCompetition.getNotJoinedGamelist().get(position).getStartTime(), true) > TimeUtils.parseTime(DateUtils.getCurrentDate(), true)) {//比赛未开始：
                    boundHolder.signButton.setText("暂未开始");
                    boundHolder.signButton.setEnabled(false);
                    boundHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show("比赛未开始！");
                        }
                    });

                } else {
                    //比赛已经开始：
                    boundHolder.signButton.setText("立即参赛");
                    boundHolder.signButton.setEnabled(true);
                    boundHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, CompetitionDetailActivity.class);
                            // The not-joined item is passed whole as a Serializable extra under
                            // "gameListBean".
                            i.putExtra("gameListBean", (Serializable) myCompetition.getNotJoinedGamelist().get(position));
                            context.startActivity(i);
                        }
                    });
                }


            } else if (position < myCompetition.getNotJoinedGamelist().size() + myCompetition.getGoingGameList().size()) {//进行中的比赛

                // The in-progress index is the position minus the number of not-joined games. With
                // 2 not-joined games, position 3 reads in-progress entry 1.
                startTime = myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getStartTime();
                startTime = startTime.substring(startTime.indexOf("-") + 1);
                endTime = myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getEndTime();
                endTime = endTime.substring(endTime.indexOf("-") + 1);
                boundHolder.timeText.setText("考试时间：" + startTime + "~" + endTime);
                boundHolder.gameNameText.setText(myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getGameName());
                boundHolder.signButton.setBackground(context.getResources().getDrawable(R.drawable.selector_button));
                boundHolder.signButton.setTextColor(context.getResources().getColor(R.color.white));

                // A submit status of exactly 1 marks answers as handed in. The row then shows the
                // score, hides the button and opens the result screen. Any other value offers to
                // continue the test.
                if (myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getSumbitStatus() == 1) {//已提交答题的比赛
                    boundHolder.scoreText.setText(myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getScore() + "分");
                    boundHolder.scoreText.setVisibility(View.VISIBLE);
                    boundHolder.resultText.setText("");
                    boundHolder.signButton.setVisibility(View.GONE);
                    boundHolder.typeText.setTextColor(context.getResources().getColor(R.color.green_3CC17A));
                    boundHolder.typeText.setText("进行中");
                    boundHolder.rootLayout.setOnClickListener(new View.OnClickListener() {//点击进入成绩页
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, CompetitionResultActivity.class);
                            i.putExtra("gameId", myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getGameId());
                            i.putExtra("gameName", myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size()).getGameName());
                            context.startActivity(i);
                        }
                    });

                } else {
                    //未答题比赛，显示：继续答题
                    boundHolder.signButton.setText("继续答题");
                    // The button text and enabled state are set in this branch only, since the
                    // submitted branch hides the button.
                    boundHolder.signButton.setVisibility(View.VISIBLE);
                    boundHolder.signButton.setEnabled(true);
                    boundHolder.typeText.setTextColor(context.getResources().getColor(R.color.red_DB3D3D));
                    boundHolder.typeText.setText("待参加");
                    boundHolder.scoreText.setVisibility(View.GONE);
                    boundHolder.resultText.setText("暂无成绩");

                    boundHolder.rootLayout.setOnClickListener(new View.OnClickListener() {//点击进入比赛页
                        @Override
                        public void onClick(View v) {

                            // The test screen takes a CompetitionBean.GameListBean, so the
                            // in-progress entry is copied into one. Only id, end time, total time,
                            // question count and name are carried over.
                            MyCompetitionBean.GoingGameListBean bean = myCompetition.getGoingGameList().get(position - myCompetition.getNotJoinedGamelist().size());
                            CompetitionBean.GameListBean bean1 = new CompetitionBean.GameListBean();
                            bean1.setGameId(bean.getGameId());
                            bean1.setEndTime(bean.getEndTime());
                            bean1.setTotalTime(bean.getTotalTime());
                            bean1.setQuesCount(bean.getQuesCount());
                            bean1.setGameName(bean.getGameName());
                            Intent i = new Intent(context, CompetitionTestActivity.class);
                            i.putExtra("gameListBean", bean1);
                            context.startActivity(i);
                        }
                    });
                }


            } else {//已结束的比赛

                // The ended index subtracts both earlier list sizes. With 2 not-joined and 3
                // in-progress games, position 5 reads ended entry 0.
                startTime = myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getStartTime();
                startTime = startTime.substring(startTime.indexOf("-") + 1);
                endTime = myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getEndTime();
                endTime = endTime.substring(endTime.indexOf("-") + 1);
                boundHolder.timeText.setText("考试时间：" + startTime + "~" + endTime);
                boundHolder.typeText.setText("已结束");
                boundHolder.typeText.setTextColor(context.getResources().getColor(R.color.oriange_FF8200));
                boundHolder.gameNameText.setText(myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getGameName());
                boundHolder.scoreText.setText(myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getScore() + "分");
                boundHolder.scoreText.setVisibility(View.VISIBLE);
                boundHolder.resultText.setText("");
                boundHolder.signButton.setVisibility(View.VISIBLE);
                boundHolder.signButton.setEnabled(true);
                boundHolder.signButton.setText("答案解析");
                boundHolder.signButton.setBackground(context.getResources().getDrawable(R.drawable.bg_border_line_50dp_blue));
                boundHolder.signButton.setTextColor(context.getResources().getColor(R.color.blue_267AFE));
                // Replaces the performClick listener set at the top of this bind, so on ended rows
                // the button opens answer review while a row tap opens the result screen.
                boundHolder.signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, CompetitionResolveActivity.class);
                        i.putExtra("remarkId", myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getGameId());
                        i.putExtra("quesCount", myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getQuesCount());
                        // Review opens with correct set to 0 and showAnswer set to true, keyed by
                        // the game id passed as "remarkId".
                        i.putExtra("correct", 0);
                        i.putExtra("name", myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getGameName());
                        i.putExtra("showAnswer", true);
                        context.startActivity(i);
                    }
                });
                boundHolder.rootLayout.setOnClickListener(new View.OnClickListener() {//点击进入成绩页
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, CompetitionResultActivity.class);
                        i.putExtra("gameId", myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getGameId());
                        i.putExtra("gameName", myCompetition.getEndGameList().get(position - myCompetition.getGoingGameList().size() - myCompetition.getNotJoinedGamelist().size()).getGameName());
                        context.startActivity(i);
                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        // The sum of the three list sizes. It must match the three ranges used in
        // onBindViewHolder, or a position would index past the end of the ended list.
        return myCompetition.getGoingGameList().size()+myCompetition.getEndGameList().size()+myCompetition.getNotJoinedGamelist().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever rows shift.
        return position;
    }


    public void setItemClickListener(SignedItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the row's child views once per inflation, so binds skip repeated findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView typeText;
        TextView gameNameText;
        TextView scoreText;
        TextView signButton;
        TextView resultText;
        RelativeLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time);
            typeText = (TextView) itemView.findViewById(R.id.type);
            gameNameText = (TextView) itemView.findViewById(R.id.gameName);
            scoreText = (TextView) itemView.findViewById(R.id.score);
            signButton = (TextView) itemView.findViewById(R.id.sign);
            resultText = (TextView) itemView.findViewById(R.id.time2);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv);
        }
    }




}
