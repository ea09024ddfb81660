/*
 * Shows the answer choices of one question in a RecyclerView, one row per AnswerListBean from the
 * list passed to setAnswers. The caller sets mode, showAnswer and the answer list, and
 * onBindViewHolder reads all three to style each row. Mode 1 or any other value picks the
 * background selector and icon pair. showAnswer switches the rows from plain selection feedback to
 * marking each choice right or wrong against its checked flag. Clicks reach the
 * OnItemClickListener with only the row view, so the caller must map the view back to a position
 * itself.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.QuestionResult;

import java.util.ArrayList;
import java.util.List;

public class QuestionList_verticalAdapter extends RecyclerView.Adapter<QuestionList_verticalAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    public QuestionList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    List<String> options;
    /**
     * 1 selects the boxed selector and box icons; any other value, including the default 0,
     * selects the second style.
     */
    int mode;
    /**
     * Starts empty, so getItemCount is 0 until setAnswers runs; setAnswers keeps the caller's list
     * object, so later edits to that list appear on the next bind.
     */
    List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> answers = new ArrayList<>();
    int selectedIndex = -1;
    /**
     * False until setShowAnswer(true), so rows show only which choices are selected and hide
     * correctness.
     */
    boolean showAnswer = false;
    int position;
    /**
     * Looks up the row's subviews by id once, when the question_list_grid row is created, so
     * binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView answerValueView;
        ImageView rightIcon;
        ImageView wrongIcon;
        TextView answerLabelView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.lv);
            answerValueView = itemView.findViewById(R.id.answerValue);
            rightIcon = itemView.findViewById(R.id.right);
            wrongIcon = itemView.findViewById(R.id.wrong);
            answerLabelView = itemView.findViewById(R.id.answerLable);
        }
    }
    public List<String> getOptions() {
        return options;
    }
    public int getMode() {
        return mode;
    }

    public List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> getAnswers() {
        return answers;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Overwritten on every bind, so it holds whichever row was bound most recently, not a
        // particular answer.
        boundHolder = holder;
        // The background and icons are set first on every bind, so a recycled row always gets the
        // style of the current mode before the branches below change colors.
        if(mode==1) {
            holder.answerValueView.setBackground(context.getResources().getDrawable(R.drawable.selector_question));
            holder.wrongIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.error_box));
            holder.rightIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.right_box));
        }else {
            holder.answerValueView.setBackground(context.getResources().getDrawable(R.drawable.selector_question2));
            holder.wrongIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.error));
            holder.rightIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.right_big));
        }
        //答案的值
        holder.answerValueView.setText(answers.get(position).getAnswerValue());
        //答案的值前面的标签
        holder.answerLabelView.setText(answers.get(position).getAnswerLable());
        // Before the reveal, only isSelect drives the look: a selected row is enabled with white
        // value text and a green label, and an unselected row is disabled with dark text.
        if (!showAnswer) {
            if (!answers.get(position).isSelect()) {
                holder.answerValueView.setEnabled(false);
                holder.answerValueView.setTextColor(context.getResources().getColor(R.color.black_333333));
                holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                holder.answerValueView.setEnabled(true);
                holder.answerValueView.setTextColor(context.getResources().getColor(R.color.white));
                holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.green_3CC17A));
            }
        } else {
            // After the reveal there are four cases from isSelect and checked: selected and "1"
            // shows the right icon with a green label; selected otherwise shows the wrong icon
            // with a red label; unselected and not "1" is plain with both icons hidden; unselected
            // and "1" marks the correct answer the user missed. getChecked() must not return null
            // here, since equals is called on it.
            if (answers.get(position).isSelect()) {
                if (answers.get(position).getChecked().equals("1")) {
                    holder.answerValueView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.wrongIcon.setVisibility(View.GONE);
                    holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.green_3CC17A));
                } else {
                    holder.answerValueView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.wrongIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setVisibility(View.GONE);
                    holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.red_DB3D3D));
                }
            } else {
                // A choice that was not picked and is not correct: both icons are hidden so a
                // recycled row shows no leftover mark.
                if (!answers.get(position).getChecked().equals("1")) {
                    holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.black_333333));
                    holder.answerValueView.setTextColor(context.getResources().getColor(R.color.black_333333));
                    holder.rightIcon.setVisibility(View.GONE);
                    holder.wrongIcon.setVisibility(View.GONE);
                    holder.answerValueView.setEnabled(false);
                    holder.answerValueView.setTextColor(context.getResources().getColor(R.color.black_333333));
                } else {
                    // In mode 1 the missed correct answer gets a solid green fill that replaces
                    // the selector; the next bind sets the selector again at the top of this
                    // method.
                    if(mode==1) {
                        holder.answerValueView.setTextColor(context.getResources().getColor(R.color.white));
                        holder.rightIcon.setVisibility(View.GONE);
                        holder.wrongIcon.setVisibility(View.GONE);
                        holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.black_333333));
                        holder.answerValueView.setBackgroundColor(context.getResources().getColor(R.color.green_3CC17A));
                        holder.answerValueView.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        holder.answerValueView.setTextColor(context.getResources().getColor(R.color.white));
                        holder.rightIcon.setVisibility(View.VISIBLE);
                        holder.wrongIcon.setVisibility(View.GONE);
                        holder.answerLabelView.setTextColor(context.getResources().getColor(R.color.green_3CC17A));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the same answer gets a different id when the list order
        // changes.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row its parent's layout
        // params; RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.question_list_grid, parent, false);
        // Handlers are attached only to rows created while a listener is set; they read the
        // listener field at click time, so a later setOnItemClickListener call also reaches these
        // rows.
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
                    // Returning true consumes the long press, so the same gesture does not also
                    // fire a normal click.
                    return true;
                }
            });
        }
        return new ViewHolder(itemView);
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setOptions(List<String> options) {
        this.options = options;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    private OnItemClickListener listener;

    /**
     * Callbacks receive only the clicked row view, with no position or answer.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAnswers(List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> answers) {
        this.answers = answers;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    ViewHolder boundHolder;
}
