/*
 * Supplies the image pages of a banner carousel: each page is a full-size, center-cropped
 * ImageView loaded from a BannerBean's image URL. Tapping a page opens the bean's link URL in the
 * in-app web page activity. The Context captured while creating a holder is reused both when
 * binding and when starting that activity.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.a25175Activity.WebviewActivity;
import com.jalmeria.study.a25175Bean.BannerBean;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter extends BannerAdapter<BannerBean, BannerExampleAdapter.BannerImageHolder> {
    Context context;

    public BannerExampleAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Stored here because onBindView receives no parent; binding always follows holder
        // creation, so the field is set by then.
        context=parent.getContext();
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, final BannerBean data, int position, int size) {
        ImageUtils.loadImage(context, data.getBannerUrl(), holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beans with an empty link are still shown but do nothing when tapped.
                if(!StringUtils.isEmpty(data.getLinkUrl())) {
                    Intent intent=new Intent(context,WebviewActivity.class);
                    intent.putExtra("url",data.getLinkUrl());
                    intent.putExtra("content","");
                    // With these flags, an existing web page activity in the task is brought
                    // forward and handed the new intent instead of another copy being stacked on
                    // top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }

            }
        });
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerImageHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
