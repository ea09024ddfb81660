/*
 * Shows a grid of numbered question cells for a local practice session, each labelled with its
 * order number and given a background chosen from its accuracy value. The mode field selects how
 * accuracy values map to backgrounds, and it is read again on every bind. Questions and mode come
 * through the setters, and cell clicks go to a LocalQuestionItemListener that must be set before
 * the cells are created.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;

import java.util.ArrayList;
import java.util.List;

public class LocalQuestionList_verticalAdapter extends RecyclerView.Adapter<LocalQuestionList_verticalAdapter.ViewHolder>{ //继承

    private LocalQuestionItemListener listener;
    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty so the grid shows no cells until setQuestions is called.
     */
    List<LocalPracticeBean> questions =new ArrayList<>();

    int mode=0;//0按对错显示 1只区分accuracy是否为3

    ViewHolder holder; //成员变量

    //实例化
    //Context对象，实现应用程序的环境信息，为应用程序组件提供对应用程序环境的全局访问，如资源管理，文件系统，权限，广播...
    public LocalQuestionList_verticalAdapter(Context context){
        //从上下文环境对象实例化出布局解析器
        //布局解析器的作用是根据外部指定的xml文件，把里面的元素，属性，值，还原成 内存中的对象表现形式
        inflater= LayoutInflater.from(context);
        this.context=context;
    }

    //数据整理
    public List<LocalPracticeBean> getQuestions(){ return questions; }

    //给控件设置显示文本或图片
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        this.holder=holder;
        //持有外置对象 在显示控件时使用
        holder.answerValue.setText(""+questions.get(position).getOrder());
        // Mode 0 maps accuracy 1 to local_correct, 2 to local_error and 3 to bg_question2; any
        // other value sets nothing, so a recycled cell keeps the background it had before.
        if(mode==0){
            if(questions.get(position).getAccuracy()==1) holder.answerValue.setBackground(context.getResources().getDrawable(R.drawable.local_correct));
            else if(questions.get(position).getAccuracy()==2) holder.answerValue.setBackground(context.getResources().getDrawable(R.drawable.local_error));
            else if(questions.get(position).getAccuracy()==3) holder.answerValue.setBackground(context.getResources().getDrawable(R.drawable.bg_question2));
        }else if(mode==1){
            // Mode 1 gives bg_question2 only to accuracy 3, and every other value, 1 and 2
            // included, gets local_correct.
            if(questions.get(position).getAccuracy()==3) holder.answerValue.setBackground(context.getResources().getDrawable(R.drawable.bg_question2));
            else holder.answerValue.setBackground(context.getResources().getDrawable(R.drawable.local_correct));
        }
    }

    //创建控件返回主类
    @Override
    public LocalQuestionList_verticalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.local_question_list_grid,parent,false);
        // Handlers exist only for cells inflated after setListener was called.
        if(listener!=null){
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
                    return true;
                }
            });
        }
        //用该布局创建ViewHolder
        LocalQuestionList_verticalAdapter.ViewHolder school_listViewHolder=new LocalQuestionList_verticalAdapter.ViewHolder(view);
        return school_listViewHolder;
    }

    //返回长度
    @Override
    public int getItemCount() {
        return questions.size();
    }

    //返回item ID
    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids move when questions are inserted or removed.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView answerValue;
        //传入view
        public ViewHolder(View itemView) {
            super(itemView);
            answerValue=(TextView)itemView.findViewById(R.id.answerValue);
        }
    }
    public void setListener(LocalQuestionList_verticalAdapter.LocalQuestionItemListener listener) {
        this.listener = listener;
    }

    //设置特征
    public void setQuestions(List<LocalPracticeBean> questions){
        this.questions=questions;
    }
    /**
     * Takes effect at the next bind; nothing here refreshes cells that are already shown.
     */
    public void setMode(int mode){
        this.mode=mode;
    }

    //列表项点击接口
    public interface  LocalQuestionItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
