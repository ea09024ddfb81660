/*
 * Lists messages with a title, a digest and an optional creation time. For messages whose ifSpread
 * value is not "0", it also shows an extra container and, if the message is unread, a dot badge on
 * the title. Each holder creates its own badge view from the adapter's context and binds it to the
 * title once, and onBindViewHolder only changes the badge's number. Clicks go to a
 * MessageItemListener that must be set before the rows are created.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.Badge;

public class MessageList_verticalAdapter extends RecyclerView.Adapter<MessageList_verticalAdapter.ViewHolder>{ //继承

    private MessageItemListener listener;
    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 until setMessages is called.
     */
    List<MessageBean.MessageListBean> messages =new ArrayList<>();
    String keyword;

    ViewHolder holder; //成员变量

    //实例化
    //Context对象，实现应用程序的环境信息，为应用程序组件提供对应用程序环境的全局访问，如资源管理，文件系统，权限，广播...
    public MessageList_verticalAdapter(Context context){
        //从上下文环境对象实例化出布局解析器
        //布局解析器的作用是根据外部指定的xml文件，把里面的元素，属性，值，还原成 内存中的对象表现形式
        inflater= LayoutInflater.from(context);
        this.context=context;
    }

    //数据整理
    public List<MessageBean.MessageListBean> getMessages(){ return messages; }

    //给控件设置显示文本或图片
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        this.holder=holder;
        //持有外置对象 在显示控件时使用
        if(messages.get(position).getCreateTimeStr()==null){
            holder.createTime.setVisibility(View.GONE);
        }else{
            holder.createTime.setVisibility(View.VISIBLE);
            holder.createTime.setText(messages.get(position).getCreateTimeStr());
        }
        holder.title.setText(messages.get(position).getTitle());
        holder.content.setText(messages.get(position).getDigest());

        // The value is compared as the string "0", so any other value, including "", shows the
        // container and badge; a null value would throw here.
        if(!messages.get(position).getIfSpread().equals("0")){
            holder.container.setVisibility(View.VISIBLE);
            // Only readStatus 0 takes the setBadgeNumber(-1) path. Every other branch calls
            // setBadgeNumber(0), so a recycled holder never keeps the badge setting from a previous row.
            if(messages.get(position).getReadStatus()==0) holder.badge.setBadgeNumber(-1).setBadgeGravity(Gravity.END|Gravity.TOP).setBadgePadding(3,true);
            else holder.badge.setBadgeNumber(0);
        }else{
            holder.container.setVisibility(View.GONE);
            holder.badge.setBadgeNumber(0);
        }
    }

    //创建控件返回主类
    @Override
    public MessageList_verticalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.message_list_vertical,parent,false);
        // Handlers are attached only when the listener exists at inflation time.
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
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        //用该布局创建ViewHolder
        MessageList_verticalAdapter.ViewHolder school_listViewHolder=new MessageList_verticalAdapter.ViewHolder(view);
        return school_listViewHolder;
    }

    //返回长度
    @Override
    public int getItemCount() {
        return messages.size();
    }

    //返回item ID
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Non-static so that the constructor can use the adapter's context to build the QBadgeView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView createTime,title,content;
        LinearLayout container;
        Badge badge;
        //传入view
        public ViewHolder(View itemView) {
            super(itemView);
            createTime=itemView.findViewById(R.id.createTime);
            title=itemView.findViewById(R.id.title);
            content=itemView.findViewById(R.id.content);
            container=itemView.findViewById(R.id.lv);
            // A new badge is created and bound to the title once per holder; later binds reuse it
            // and only change its number.
            badge=new QBadgeView(context);
            badge.bindTarget(title);
        }
    }
    public void setListener(MessageList_verticalAdapter.MessageItemListener listener) {
        this.listener = listener;
    }

    //设置特征
    public void setMessages(List<MessageBean.MessageListBean> messages){
        this.messages=messages;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    //列表项点击接口
    public  interface MessageItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
