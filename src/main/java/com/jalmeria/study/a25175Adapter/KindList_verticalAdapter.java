/*
 * Binds study category names into a vertical list, splitting a name of the form "main-sub" into a
 * name and a small type label. Each row gets a left icon picked by its position, following a
 * pattern that repeats every seven rows. Data arrives through setKinds, and clicks go to a
 * KindItemListener that must be set before the rows are created.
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
import com.jalmeria.study.a25175Bean.StudyBean;

import java.util.ArrayList;
import java.util.List;

public class KindList_verticalAdapter extends RecyclerView.Adapter<KindList_verticalAdapter.ViewHolder>{ //继承

    private KindItemListener listener;
    Context context;
    LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before setKinds is called.
     */
    List<StudyBean> kinds =new ArrayList<>();
    boolean showType=false;
    String filter; //过虑选项

    KindList_verticalAdapter.ViewHolder holder; //成员变量

    //实例化
    //Context对象，实现应用程序的环境信息，为应用程序组件提供对应用程序环境的全局访问，如资源管理，文件系统，权限，广播...
    public KindList_verticalAdapter(Context context){
        //从上下文环境对象实例化出布局解析器
        //布局解析器的作用是根据外部指定的xml文件，把里面的元素，属性，值，还原成 内存中的对象表现形式
        inflater= LayoutInflater.from(context);
        this.context=context;
    }

    //数据整理
    public List<StudyBean> getKinds(){ return kinds; }

    //给控件设置显示文本或图片
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        this.holder=holder;
        //持有外置对象 在显示控件时使用
        String name =kinds.get(position).getKindName();
        // Splits at the first hyphen: "Java-Basic" gives sub "-Basic", type "Basic" and name
        // "Java"; replace strips every hyphen from the suffix, so "A-b-c" gives type "bc".
        if (name.contains("-")) {
            String sub = name.substring(name.indexOf("-"));
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(sub.replace("-", ""));
            holder.name.setText(name.substring(0,name.indexOf("-")));
        }else{
            // Hiding the label here stops a recycled holder from showing the previous row's type.
            holder.type.setVisibility(View.GONE);
            holder.name.setText(name);
        }
        Drawable drawable=null;
        // Positions 0 to 6 map directly: 0 to kind1, 1 to 3 to kind2, 4 to 6 to kind3; later rows
        // repeat the same mapping through position%7, e.g. 9%7=2 gives kind2, 11%7=4 gives kind3
        // and 14%7=0 gives kind1.
        switch (position){
            case 0: drawable = context.getResources().getDrawable(R.mipmap.kind1);
                break;
            case 1:
            case 2:
            case 3:
                drawable = context.getResources().getDrawable(R.mipmap.kind2);
                break;
            case 4:
            case 5:
            case 6:drawable = context.getResources().getDrawable(R.mipmap.kind3);
                break;
            default:
                switch (position%7){
                    case 0: drawable = context.getResources().getDrawable(R.mipmap.kind1);
                        break;
                    case 1:
                    case 2:
                    case 3: drawable = context.getResources().getDrawable(R.mipmap.kind2);
                        break;
                    case 4:
                    case 5:
                    case 6:drawable = context.getResources().getDrawable(R.mipmap.kind3);
                        break;
                    // For a non-negative position, position%7 is always between 0 and 6, so this
                    // return is not reached.
                    default :return;
                }
        }
        // The icon goes on the left of the name and is drawn at its own intrinsic size.
        holder.name.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    //创建控件返回主类
    @Override
    public KindList_verticalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.kind_list,parent,false);
        // Handlers are attached only if the listener already exists when the row is inflated.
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
                    // Returning true consumes the long press, so a click is not fired as well.
                    return true;
                }
            });
        }
        //用该布局创建ViewHolder
        KindList_verticalAdapter.ViewHolder school_listViewHolder=new KindList_verticalAdapter.ViewHolder(view);
        return school_listViewHolder;
    }

    //返回长度
    @Override
    public int getItemCount() {
        return kinds.size();
    }

    //返回item ID
    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it shifts whenever the list changes above the row.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView name,type;
        //传入view
        public ViewHolder(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.name);
            type=itemView.findViewById(R.id.type);
        }
    }
    public void setListener(KindList_verticalAdapter.KindItemListener listener) {
        this.listener = listener;
    }

    //设置特征
    public void setKinds(List<StudyBean> kinds){
        this.kinds=kinds;
    }
    public void setShowType(boolean showType){
        this.showType=showType;
    }
    public void setFilter(String filter) {
        this.filter = filter;
    }

    //列表项点击接口
    public  interface KindItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
