/*
 * Shows the user's badges grouped by year, under a header whose toolbar fades in as the page
 * scrolls. onCreate sets a transparent status bar, registers the activity as the scroll listener
 * and loads the avatar. Only when a token is saved does it show the name and call loadBadges.
 * loadBadges creates the adapter, requests the badges, counts the earned ones and groups all
 * badges by the year in their start time. The handler then shows the count and attaches the
 * adapter through initList. onScrolled maps the scroll offset to toolbar opacity, text colour,
 * back icon and status-bar mode.
 */
package com.jalmeria.study.a25175Activity.course;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity2;
import com.jalmeria.study.a25175Adapter.GoldList_verticalAdapter;
import com.jalmeria.study.a25175Bean.GoldBean;
import com.jalmeria.study.a25175Bean.MyBadgeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.jalmeria.study.a25175Utils.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyGoldActivity extends BaseActivity2 implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.gold_num)
    TextView tv_gold_num;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.img)
    ImageView iv_img;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.toolbar)
    RelativeLayout rv_toolbar;
    @BindView(R.id.tab)
    TextView tv_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    MyBadgeBean badgeBean;

    String token, userId;
    GoldList_verticalAdapter adapter;
    /**
     * One entry per distinct year, each holding that year's badges; rebuilt on every successful
     * load.
     */
    List<MyBadgeBean> badgeList = new ArrayList<>();

    //获取我的勋章
    public void loadBadges() {
        showLoading("");

        // Created before the request so that onSuccess can fill it and initList can attach it
        // afterwards.
        adapter = new GoldList_verticalAdapter(MyGoldActivity.this);
        OKHttpHelper.get("https://api.example/app/badge/getMyBadge", token, null, new SimpleCallback<GoldBean>() {
            @Override
            public void onUiSuccess(GoldBean goldBean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int i, String msg) {
                dismissLoading();
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(GoldBean goldBean, String time) {
                List<String> yearList = new ArrayList<>();
                badgeList = new ArrayList<>();
                int num = 0;
                // num counts badges whose ifGet is 1, while every badge, earned or not,
                // contributes its year; for example, ifGet values 1, 0, 1 give num 2.
                for (int i = 0; i < goldBean.getAllBadgeList().size(); i++) {
                    if (goldBean.getAllBadgeList().get(i).getIfGet() == 1) {
                        ++num;
                    }

                    String startTime = goldBean.getAllBadgeList().get(i).getStartTime();
                    // The year is the text before the first '-', so a start time of the form
                    // YYYY-MM-DD yields YYYY.
                    String year = startTime.substring(0, startTime.indexOf("-"));
                    yearList.add(year);
                }
                // Removes later duplicates while keeping the first occurrence of each year in
                // place. Scanning j from the end means a removal does not shift entries that are
                // still unchecked. For example, A, B, A, C, B becomes A, B, C.
                for (int i = 0; i < yearList.size(); i++) {
                    for (int j = yearList.size() - 1; j > i; j--) {
                        if (yearList.get(i).equals(yearList.get(j))) {
                            yearList.remove(j);
                        }
                    }
                }
                System.out.println("" + yearList);

                // For each distinct year, collects the badges whose start time has that year, in
                // their original order. Every year came from the same list, so each group has at
                // least one badge and setYear always runs.
                for(int i=0;i<yearList.size();i++){
                    List<GoldBean.AllBadgeListBean> list=new ArrayList<>();
                    MyBadgeBean badgeBean=new MyBadgeBean();
                    for (int j = 0; j < goldBean.getAllBadgeList().size(); j++) {
                        String startTime = goldBean.getAllBadgeList().get(j).getStartTime();
                        String year = startTime.substring(0, startTime.indexOf("-"));
                        if(yearList.get(i).equals(year)){
                            badgeBean.setYear(yearList.get(i));
                            list.add(goldBean.getAllBadgeList().get(j));
                        }
                    }
                    badgeBean.setGoldBean(list);
                    badgeList.add(badgeBean);
                }

               // Filled in the callback but only attached to the RecyclerView later, by initList
               // on the main thread.
               adapter.setItems(badgeList);
                Message message = new Message();
                // The earned count travels in arg1 and fills the badge_num text.
                message.arg1 = num;
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Must run after loadBadges has created and filled adapter; otherwise the list gets no adapter
     * or a stale one.
     */
    public void initList() {
        rv_list.setLayoutManager(new LinearLayoutManager(MyGoldActivity.this));
        rv_list.setAdapter(adapter);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Dismissed here as well as in the network callbacks.
                    dismissLoading();
                    tv_gold_num.setText(getString(R.string.badge_num, msg.arg1));
                    initList();
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    public void back(View view) {
        finish();
    }

    @Override
    public void onScrolled(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        //y是scrollview滚动的距离
        if (y <= 20) {
            // At an offset of 20 or less the toolbar is fully transparent, the title and back icon
            // are white, and status-bar light mode is turned off.
            StatusBarUtils.setLightMode(MyGoldActivity.this, false);
            rv_toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_tab.setTextColor(getResources().getColor(R.color.white));
            Drawable rightBack = getResources().getDrawable(R.mipmap.back_white);
            iv_back.setImageDrawable(rightBack);
        } else if (y > 20 && y <= 250) {
            //title部分的透明度渐变
            rv_toolbar.setVisibility(View.VISIBLE);
            // Between 20 and 250 the alpha grows linearly with y: y = 125 gives scale 0.5 and
            // alpha 127 after the int cast, and y = 250 gives 255. This band leaves the status-bar
            // mode as it was last set.
            float scale = (float) y / 250;
            float alpha = (255 * scale);
            rv_toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_tab.setTextColor(getResources().getColor(R.color.black_333333));
            Drawable rightBack = getResources().getDrawable(R.mipmap.back_blue_round);
            iv_back.setImageDrawable(rightBack);
        } else {
            // Beyond 250 the toolbar is opaque white and status-bar light mode is on, matching the
            // dark title and blue back icon.
            StatusBarUtils.setLightMode(MyGoldActivity.this, true);
            rv_toolbar.setVisibility(View.VISIBLE);
            // toolbar完全不透明
            rv_toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tv_tab.setTextColor(getResources().getColor(R.color.black_333333));
            Drawable rightBack = getResources().getDrawable(R.mipmap.back_blue_round);
            iv_back.setImageDrawable(rightBack);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        ButterKnife.bind(this);

        StatusBarUtils.setTransparent(MyGoldActivity.this);
        StatusBarUtils.setLightMode(MyGoldActivity.this, false);
        // Registered in onCreate so onScrolled drives the toolbar fade from the first scroll.
        scrollview.setScrollViewListener(this);

        String avatar = PreferenceCache.getInstance(MyGoldActivity.this).getString("avatar", null);
        RequestOptions options = new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo);
        ImageUtils.loadImage(MyGoldActivity.this, avatar, iv_img, options);

        token = PreferenceCache.getInstance(MyGoldActivity.this).getString("token", null);
        userId = PreferenceCache.getInstance(MyGoldActivity.this).getString("userId", null);
        // Without a token neither the name nor the badges are loaded, so the header keeps its
        // layout defaults.
        if (token != null) {
            String name = PreferenceCache.getInstance(MyGoldActivity.this).getString("name", null);
            if (name != null) {
                tv_name.setText(name);
            } else {
                // Falls back to the user string followed by the id when no name is saved.
                tv_name.setText(getString(R.string.user) + userId);
            }

            loadBadges();
        }
    }
}
