/*
 * Lists companies with a logo, name, property, scale and sort text. It can highlight a search
 * keyword in the name and show a hot-jobs line. onBindViewHolder reads keyword and showHot on each
 * bind, so setKeyword and setShowHot take effect only after the caller refreshes the list.
 * getCompanies hands back the same list the adapter reads, so the caller can change it in place
 * and then notify.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.CompanyBean;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业列表
 */

public class CompanyList_verticalAdapter extends RecyclerView.Adapter<CompanyList_verticalAdapter.ViewHolder> {
    List<CompanyBean.CompanyListBean> companies = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    ViewHolder lastViewHolder;
    /**
     * An empty string means no highlighting; equals is called on it in every bind, so it must not
     * be null.
     */
    String keyword = "";
    String industryType;
    /**
     * When false, the row's rv layout that holds the hot-jobs line is hidden.
     */
    boolean showHot = false;

    public List<CompanyBean.CompanyListBean> getCompanies() {
        return companies;
    }

    public CompanyList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        lastViewHolder = holder;
        if (keyword.equals("")) {
            holder.nameView.setText(companies.get(position).getName());
        } else {
            // contains and then indexOf colour only the first occurrence. For example, the name
            // "ABC科技有限公司" with keyword "科技" colours characters 3 to 5, end exclusive.
            String string = companies.get(position).getName();
            if (string.contains(keyword)) {
                SpannableStringBuilder wordtoSpan = new SpannableStringBuilder();
                wordtoSpan.append(string);
                int start = string.indexOf(keyword);
                if (start > -1) {
                    // A ClickableSpan with an empty onClick is used only for its draw state: blue
                    // text with no underline.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.blue_267AFE));
                            ds.setUnderlineText(false);
                        }
                    };
                    wordtoSpan.setSpan(clickableSpan, start, start + keyword.length(), 0);
                    holder.nameView.setText(wordtoSpan);
                }

            } else {
                // Names that lack the keyword are shown plain, with no span.
                holder.nameView.setText(string);
            }
        }
        if (showHot) {
            // The post count is compared as text, so only the exact string "0" gives the
            // no-hot-jobs message.
            if (companies.get(position).getPostCount().equals("0")) {
                holder.hotView.setText("暂无热招");
            } else {
                // Builds "热招：" + post name + "等N个职位". The prefix is three characters, so the blue
                // span runs from 3 to 3 plus the post name's length; e.g. "工程师" colours 3 to 6 and
                // leaves the count text plain.
                String str = companies.get(position).getPostName();
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("热招：");
                spannableString.append(str);
                spannableString.append("等" + companies.get(position).getPostCount() + "个职位");
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.blue_267AFE));
                        ds.setUnderlineText(false);//超链接下划线
                    }
                }, 3, 3 + str.length(), 0);
                holder.hotView.setText(spannableString);
            }
            holder.rootLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.GONE);
        }
        // img_none shows while the logo loads and stays if the load fails.
        RequestOptions options = new RequestOptions().error(R.mipmap.img_none).placeholder(R.mipmap.img_none);
        ImageUtils.loadImage(context, companies.get(position).getAvator(), holder.avatarView, options);
        holder.propertyView.setText(companies.get(position).getProperty());

        holder.scaleView.setText(companies.get(position).getScale());
        holder.sortView.setText(companies.get(position).getSort());
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.company_list_vertical, parent, false);

        //如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // Registered only when a listener exists at the moment this row is inflated.
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, not anything from the company item.
        return position;
    }

    //define interface
    public static interface CompanyClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private CompanyClickListener itemClickListener;

    /**
     * 设置点击回调
     */
    public void setItemClickListener(CompanyClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stored as given and not copied; the caller must notify the adapter to redraw.
     */
    public void setCompanies(List<CompanyBean.CompanyListBean> companies) {
        this.companies = companies;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, propertyView, scaleView, sortView, hotView;
        ImageView avatarView;
        RelativeLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            rootLayout = itemView.findViewById(R.id.rv);
            avatarView = itemView.findViewById(R.id.img);
            propertyView = itemView.findViewById(R.id.property);
            scaleView = itemView.findViewById(R.id.scale);
            sortView = itemView.findViewById(R.id.sort);
            hotView = itemView.findViewById(R.id.hot);
        }
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }
}
