/*
 * Fills the rows of a vertical job list from one of two sources, a post list or a collected-post
 * list; collection rows read the same fields through getPostVo(). When both lists are set, the
 * post list is used for the count and for most fields. The setters store the data, the display
 * flags and the callback targets, and onBindViewHolder reads them each time a row is shown. It
 * toggles the submit button, company, address and avatar, colours the search keyword inside the
 * post name, and fills salary, work years and education. Row clicks reach the JobItemListener only
 * if it is set before rows are inflated.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.zhiwei.ZhiweiCollectActivity;
import com.jalmeria.study.a25175Bean.JobBean;
import com.jalmeria.study.a25175Bean.JobCollectionBean;
import com.jalmeria.study.a25175Fragment.JobFragment;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.List;

public class JobList_verticalAdapter extends RecyclerView.Adapter<JobList_verticalAdapter.ViewHolder>{ //继承

    /**
     * Read only in onCreateViewHolder, so rows that were created before setListener was called
     * never get click handlers.
     */
    private JobItemListener listener;
    /**
     * Takes precedence over collectionList in getItemCount and in every text field that
     * onBindViewHolder fills.
     */
    List<JobBean.PostListBean> postList;
    /**
     * Used for text only when postList is null; each entry's fields are read through getPostVo().
     */
    List<JobCollectionBean> collectionList;
    Context context;
    LayoutInflater inflater;
    /**
     * Both targets of the submit button are optional; each one that is non-null is called, so
     * setting both makes one click reach both.
     */
    JobFragment fragment;
    ZhiweiCollectActivity activity;
    int mode=0;
    boolean showSubmit=false;
    /**
     * Starts as "" so that highlighting is off, and it must stay non-null because onBindViewHolder
     * calls keyword.equals on it.
     */
    String keyword="";
    boolean showCompany=true;
    boolean showAvatar=true;
    /**
     * Chooses the submit button's action: true checks the application status of the row's post,
     * false shows the no-resume dialog.
     */
    boolean collectMode=false;

    /**
     * Overwritten on every bind, so it holds whichever row was bound most recently.
     */
    ViewHolder holder; //成员变量

    //实例化
    //Context对象，实现应用程序的环境信息，为应用程序组件提供对应用程序环境的全局访问，如资源管理，文件系统，权限，广播...
    public JobList_verticalAdapter(Context context){
        //从上下文环境对象实例化出布局解析器
        //布局解析器的作用是根据外部指定的xml文件，把里面的元素，属性，值，还原成 内存中的对象表现形式
        inflater= LayoutInflater.from(context);
        this.context=context;
    }

    //数据整理
    public List<JobBean.PostListBean> getPostList(){ return postList; }
    public List<JobCollectionBean> getCollectionList() {return collectionList;}

    //给控件设置显示文本或图片
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        this.holder=holder;
        // Both branches set the visibility, so a recycled holder cannot keep the button state of
        // the row it showed before.
        if(showSubmit){holder.submitButton.setVisibility(View.VISIBLE);}
        else {holder.submitButton.setVisibility(View.GONE);}

        // The same precedence as getItemCount, so position always indexes a list whose size gave
        // the row count.
        if(postList!=null){
            holder.companyName.setText(postList.get(position).getCompanyName());
            holder.address.setText(postList.get(position).getAddress());
        }else if(collectionList!=null){
            holder.companyName.setText(collectionList.get(position).getPostVo().getCompanyName());
            holder.address.setText(collectionList.get(position).getPostVo().getAddress());
        }

        if(showCompany){
            holder.companyName.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
        }else{
            holder.companyName.setVisibility(View.GONE);
            holder.address.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind and captures this bind's position; the flags
        // and targets inside it are fields, so they are read when the click happens, not when the
        // row was bound.
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(collectMode){
                    if(fragment!=null) fragment.checkApplied(postList.get(position).getPostId());
                    if(activity!=null) activity.checkApplyStatus(collectionList.get(position).getPostVo().getPostId());
                }else{
                    if(fragment!=null) fragment.showNoResumeDialog();
                    if(activity!=null) activity.showNoResumeDialog();
                }
            }
        });

        //处理搜索内容高亮
        if(keyword.equals("")) {
            if(postList!=null) holder.postName.setText(postList.get(position).getPostName());
            else if(collectionList!=null) holder.postName.setText(collectionList.get(position).getPostVo().getPostName());
        }else{
            // The match is a case-sensitive substring test, and only the first occurrence of the
            // keyword is coloured.
            String name="";
            if(postList!=null)name=postList.get(position).getPostName();
            else if(collectionList!=null) name=collectionList.get(position).getPostVo().getPostName();
            if(name.contains(keyword)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();//SpannableStringBuilder字符串变色
                ssb.append(name);
                // The span starts at the first occurrence of the keyword and covers
                // keyword.length() characters. For example, name "Java" with keyword "av"
                // finds "av" at 1, giving span [1,3) = "av".
                int index=name.indexOf(keyword);
                if(index>-1) {
                    // The ClickableSpan is used only for its updateDrawState hook, which recolours
                    // the matched text and removes the underline; its onClick does nothing.
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint paint) {
                            super.updateDrawState(paint);
                            paint.setColor(context.getResources().getColor(R.color.blue_267AFE));//设置文字颜色
                            paint.setUnderlineText(false);//取消下划线
                        }
                    }, index, index + keyword.length(), 0);
                    // contains() has already matched, so index is never -1 here and the coloured
                    // text is always set.
                    holder.postName.setText(ssb);
                }
            }else{
                // A name without the keyword gets plain text, which also clears any span left on a
                // recycled holder.
                holder.postName.setText(name);
            }
        }

        // Both sources start from the same R.mipmap.img_none options. Only post rows add the extra
        // RequestOptions.bitmapTransform(new RoundedCorners(10)) step.
        if(showAvatar){
            if(postList!=null){
                RequestOptions options = new RequestOptions().error(R.mipmap.img_none).placeholder(R.mipmap.img_none);
                // RoundedCorners takes its radius in pixels; options.apply(round) merges the
                // transform into the placeholder and error options before the load.
                RequestOptions round = RequestOptions.bitmapTransform(new RoundedCorners(10));
                ImageUtils.loadImage(context, postList.get(position).getCompanyAvator(), holder.avatar,options.apply(round));
                holder.avatar.setVisibility(View.VISIBLE);
            }
            // This is not an else: when both lists are set, both blocks run and two loads are
            // issued into the same ImageView, the collection one second.
            if(collectionList!=null){
                RequestOptions options = new RequestOptions().error(R.mipmap.img_none).placeholder(R.mipmap.img_none);
                ImageUtils.loadImage(context, collectionList.get(position).getPostVo().getCompanyAvator(), holder.avatar,options);
                holder.avatar.setVisibility(View.VISIBLE);
            }
        }else{
            // With showAvatar false no image load is issued at all; the view is just hidden.
            holder.avatar.setVisibility(View.GONE);
        }
        if(postList!=null){
            holder.salary.setText(postList.get(position).getSalary());
            // When StringUtils.isEmpty reports the work years or the education value empty, the
            // fixed text "不限" is shown in its place.
            holder.workYears.setText(StringUtils.isEmpty(postList.get(position).getWorkYears())?"不限":postList.get(position).getWorkYears());
            holder.eduRequest.setText(StringUtils.isEmpty(postList.get(position).getEduRquest())?"不限":postList.get(position).getEduRquest());
        }else if(collectionList!=null){
            holder.salary.setText(collectionList.get(position).getPostVo().getSalary());
            holder.workYears.setText(StringUtils.isEmpty(collectionList.get(position).getPostVo().getWorkYears())?"不限":collectionList.get(position).getPostVo().getWorkYears());
            holder.eduRequest.setText(StringUtils.isEmpty(collectionList.get(position).getPostVo().getEduRquest())?"不限":collectionList.get(position).getPostVo().getEduRquest());
        }
    }

    //创建控件返回主类
    @Override
    public  ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params from the XML are kept.
        View view=LayoutInflater.from(context).inflate(R.layout.job_list_vertical,parent,false);
        //绑定选择监听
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
                    // Returning true consumes the long press, so releasing the finger does not
                    // also fire onItemClick.
                    return true;
                }
            });
        }
        //用该布局创建ViewHolder
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    //返回长度
    @Override
    public int getItemCount() {
        // Zero when neither list is set, so onBindViewHolder is never called with both lists null.
        if(postList!=null) return postList.size();
        else if(collectionList!=null) return collectionList.size();
        else return 0;
    }

    //返回item ID
    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    public void setActivity(ZhiweiCollectActivity activity) {
        this.activity = activity;
    }

    public void setFragment(JobFragment fragment) {
        this.fragment = fragment;
    }

    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }

    /**
     * Caches the row's subviews once per holder so that binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView postName,submitButton,companyName,address;

        ImageView avatar;
        TextView salary,workYears,eduRequest;
        //传入view
        public ViewHolder(View itemView) {
            super(itemView);
            postName=(TextView) itemView.findViewById(R.id.postName);
            submitButton=(TextView) itemView.findViewById(R.id.submit);
            companyName=(TextView) itemView.findViewById(R.id.companyName);
            address =(TextView) itemView.findViewById(R.id.address);
            avatar =(ImageView) itemView.findViewById(R.id.img);
            salary =(TextView) itemView.findViewById(R.id.salary);
            workYears =(TextView) itemView.findViewById(R.id.workYears);
            eduRequest =(TextView) itemView.findViewById(R.id.eduRquest);
        }
    }
    /**
     * Must be called before the RecyclerView creates its rows; see onCreateViewHolder.
     */
    public void setListener(JobItemListener listener) {
        this.listener = listener;
    }

    //设置序列
    public void setPostList(List<JobBean.PostListBean> postList) {
        this.postList = postList;
    }
    /**
     * Only shown when postList is null, because the post list takes precedence in binding and
     * counting.
     */
    public void setCollectionList(List<JobCollectionBean> collectionList) {
        this.collectionList = collectionList;
    }

    //列表项点击接口
    public  interface JobItemListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    /**
     * Passing null would make the next bind throw at keyword.equals; pass "" to turn highlighting
     * off.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowCompany(boolean showCompany) {
        this.showCompany = showCompany;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowSubmit(boolean showSubmit) {
        this.showSubmit = showSubmit;
    }

    public void setMode(int mode){
        this.mode=mode;
    }
}
