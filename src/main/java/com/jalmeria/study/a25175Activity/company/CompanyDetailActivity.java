/*
 * Shows one company's details, taking the company id from the launching intent and the user id
 * from preferences. loadCompanyDetail fetches the company together with its first page of jobs,
 * stores the response in detail and posts to handler. The handler then calls bindCompanyInfo,
 * which fills the header, ties the toolbar title to the app bar's collapse state and builds the
 * two tabs. The share menu opens a bottom dialog whose buttons call the share methods. Every share
 * method reads detail, so sharing works only after a successful load.
 */
package com.jalmeria.study.a25175Activity.company;

import android.app.ActionBar;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mob.MobSDK;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.FragmentAdapter;
import com.jalmeria.study.a25175Bean.CompanyDetailBean;
import com.jalmeria.study.a25175Common.AppBarStateListener;
import com.jalmeria.study.a25175Fragment.company.CompanyIntroductionFragment;
import com.jalmeria.study.a25175Fragment.home.TabJobFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.tablayout_c)
    TabLayout tablayout;
    @BindView(R.id.viewpager_c)
    ViewPager viewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;


    @BindView(R.id.img)
    ImageView iv_img;//头像
    @BindView(R.id.name)
    TextView tv_name;//名称
    @BindView(R.id.property)
    TextView tv_property;//公司性质
    @BindView(R.id.scale)
    TextView tv_scale;//公司规模
    @BindView(R.id.sort)
    TextView tv_sort;//行业类别
    @BindView(R.id.address)
    TextView tv_address;//公司地址

    private FragmentAdapter pagerAdapter;
    /**
     * Pages for the view pager, rebuilt by initTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Read from preferences; a missing id is sent as an empty string.
     */
    String userId;//用户Id

    /**
     * Null until the detail request succeeds; binding, tab setup and every share method read it.
     */
    CompanyDetailBean detail;//公司详情
    String companyId;

    private View shareDialogView;
    private Dialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        ButterKnife.bind(this);
        // String extra put by the list screen under this key.
        companyId = getIntent().getStringExtra("companyId");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.menu_company);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Share does nothing until detail has loaded; true is returned either way, so
                // every menu click counts as handled.
                if (item.getItemId() == R.id.share && detail != null) {
                    showShareDialog();
                }
                return true;
            }
        });

        userId = PreferenceCache.getInstance(this).getString("userId", null);
        loadCompanyDetail(userId == null ? "" : userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread it was created on; what 1 binds the loaded detail and what 2 toasts
     * msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bindCompanyInfo();
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    /**
     * 绑定数据
     */
    public void bindCompanyInfo() {
        // The company name shows in the toolbar only when the app bar is fully collapsed; expanded
        // and in-between states clear the title and use white text.
        appbar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    toolbar.setTitle("");
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                } else if (state == AppBarState.COLLAPSED) {
                    toolbar.setTitle(detail.getCompanyInfo().getName());
                    toolbar.setTitleTextColor(getResources().getColor(R.color.black));
                } else {
                    toolbar.setTitle("");
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Tabs are built here rather than in onCreate because their titles and the introduction
        // text come from detail.
        initTabs();
        ImageUtils.loadImage(this, detail.getCompanyInfo().getAvator(), iv_img);
        tv_name.setText(detail.getCompanyInfo().getName());
        tv_property.setText(detail.getCompanyInfo().getProperty());
        tv_scale.setText(detail.getCompanyInfo().getScale());
        tv_sort.setText(detail.getCompanyInfo().getSort());
        tv_address.setText(detail.getCompanyInfo().getAddress());
    }

    /**
     * 加载公司详情
     */
    public void loadCompanyDetail(String userID) {
        showLoading("");
        // Requests page 1 with page size 10 for this company; userID is appended as given, so it
        // is empty when no user is stored.
        OKHttpHelper.get("https://app.example/app/company/getCompanyWithPost/" + companyId + "?pageSize=10&pageNum=1&userId=" + userID, null, null, new SimpleCallback<CompanyDetailBean>() {
            @Override
            public void onSuccess(CompanyDetailBean data, String msg) {
                dismissLoading();
                // detail is assigned before the message is posted, so bindCompanyInfo finds it set
                // when it runs on the main thread.
                detail = data;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(CompanyDetailBean data) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure detail stays null, so the header stays unfilled and the share menu
                // stays inert.
                dismissLoading();
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化tablayout
     */
    public void initTabs() {
        // The job tab's title carries the response's total count, so a count of 5 gives the job
        // label followed by (5).
        String[] tabTitle = {getString(R.string.company_introduction), getString(R.string.company_job) + "(" + detail.getTotalCount() + ")"};
        // A new list each time, so a repeated bind doesn't keep fragments from an earlier one.
        fragments = new ArrayList<>();
        fragments.add(CompanyIntroductionFragment.newInstance(detail.getCompanyInfo().getIntroduce()));
        fragments.add(TabJobFragment.newInstance(-2, "", companyId));

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(tabTitle);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    public void back(View view) {
        finish();
    }


    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        // Each share click builds a fresh dialog from dialog_share, sized full width and wrap
        // height and anchored to the bottom of the screen.
        shareDialogView = View.inflate(this, R.layout.dialog_share, null);
        shareDialog = new Dialog(this, R.style.BottomDialog);
        shareDialog.setContentView(shareDialogView);
        shareDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        shareDialog.show();
        ((TextView) shareDialogView.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.share_qq)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq(1);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.share_qzone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq(2);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.wx_moment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(2);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.wx)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(1);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.share_weibo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeibo();
            }
        });
    }


    /**
     * 分享到微博
     */
    public void shareToWeibo() {
        // The share link opens this company's web page; the title is the company name and the
        // image is its avatar URL.
        String url = "https://app.example/share/#/Company?companyId=" + companyId;
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(detail.getCompanyInfo().getName());
        oks.setTitleUrl(url);
        oks.setText("点击查看公司详情");
        oks.setImageUrl(detail.getCompanyInfo().getAvator());
        oks.setPlatform(SinaWeibo.NAME);
        oks.setUrl(url);
        // Shown with the SDK's stored context rather than this activity.
        oks.show(MobSDK.getContext());
    }

    /**
     * 分享到qq
     *
     * @param direction 1 分享到QQ好友   2 分享到QQ空间
     */
    public void shareToQq(int direction) {
        String url = "https://app.example/share/#/Company?companyId=" + companyId;
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(detail.getCompanyInfo().getName());
        oks.setTitleUrl(url);
        oks.setText("点击查看公司详情");
        oks.setImageUrl(detail.getCompanyInfo().getAvator());
        // Any direction other than 1 or 2 leaves the platform unset.
        if (direction == 1) {
            oks.setPlatform(QQ.NAME);
        } else if (direction == 2) {
            oks.setPlatform(QZone.NAME);
        }
        oks.setUrl(url);
        oks.show(MobSDK.getContext());
    }

    /**
     * 分享到微信
     *
     * @param direction 1 分享到微信好友  2 分享到微信朋友圈
     */
    public void shareToWechat(int direction) {
        String url = "https://app.example/share/#/Company?companyId=" + companyId;
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(detail.getCompanyInfo().getName());
        oks.setTitleUrl(url);
        oks.setText("点击查看公司详情");
        oks.setImageUrl(detail.getCompanyInfo().getAvator());
        // 1 picks WeChat friends and 2 picks Moments; any other value leaves the platform unset.
        if (direction == 1) {
            oks.setPlatform(Wechat.NAME);
        } else if (direction == 2) {
            oks.setPlatform(WechatMoments.NAME);
        }
        oks.setUrl(url);
        oks.show(MobSDK.getContext());
    }
}
