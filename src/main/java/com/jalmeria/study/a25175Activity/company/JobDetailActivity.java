/*
 * Displays one job post and its company, loaded from the server by the post id in the launching
 * intent, and lets the user bookmark the post, share it to social platforms and submit an online
 * resume. Network callbacks store their results in fields and mostly report through numbered
 * Messages to handler, whose handleMessage updates the views. onResume reads the saved token and
 * userId, reloads the post and, when logged in, checks for a resume; that check's success posts
 * code 5, which queries whether this resume was already applied. The share, confirm-resume and
 * no-resume bottom dialogs all share the single dialog field, so the most recently opened one is
 * the one later dismissals act on.
 */
package com.jalmeria.study.a25175Activity.company;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.resume.EditResumeActivity;
import com.jalmeria.study.a25175Activity.resume.PreviewResumeActivity;
import com.jalmeria.study.a25175Bean.CollectionBean;
import com.jalmeria.study.a25175Bean.JobDetailBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

public class JobDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img)
    ImageView iv_img;
    @BindView(R.id.postName)
    TextView tv_postName;
    @BindView(R.id.salary)
    TextView tv_salary;
    @BindView(R.id.address)
    TextView tv_address;
    @BindView(R.id.workYears)
    TextView tv_workYears;
    @BindView(R.id.eduRquest)
    TextView tv_eduRquest;
    @BindView(R.id.postIntroduce)
    TextView tv_postIntroduce;

    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.property)
    TextView tv_property;
    @BindView(R.id.scale)
    TextView tv_scale;
    @BindView(R.id.sort)
    TextView tv_sort;

    @BindView(R.id.submit)
    Button bt_submit;

    /**
     * Hold the content view of the share dialog and of whichever resume dialog was last opened;
     * both are re-inflated on every open, so listeners are bound to fresh views.
     */
    private View shareDialogView, confirmResumeView;
    /**
     * Each dialog open replaces this reference, and applyForPost's UI success dismisses whatever
     * dialog it holds at that moment.
     */
    private Dialog dialog;

    String postId, token, userId;
    /**
     * Launch extra "isSubmit"; a value of 1 shows the post as already applied before the detail
     * arrives.
     */
    int submitFlag;
    JobDetailBean jobDetail;
    /**
     * Mirrors the bookmark state shown by menu item 0 and decides whether the collect item adds or
     * cancels; collectionId is the bookmark id cancelCollect puts in its URL, set by addCollect or
     * by showJobDetail.
     */
    boolean collected;
    String collectionId;
    /**
     * Set by checkResume; stays false when logged out because checkResume is not called, so submit
     * then opens showNoResumeDialog, which sends the user to login.
     */
    boolean hasResume = false;
    /**
     * Written by checkApplyStatus (false on success, true on failure) and read by
     * showConfirmResumeDialog to enable or disable its confirm button.
     */
    boolean applied = false;
    /**
     * Stored by checkResume; supplies the resume id, avatar, name and update time used by the
     * dialogs.
     */
    ResumeBean.UserInfoBean resumeInfo;

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler is
     * bound to the main looper and handleMessage can touch views. Codes: 1 renders the detail, 2
     * and 3 switch the collect icon after adding or cancelling, 4 toasts an error, 5 queries apply
     * status, 6 marks the post as applied.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://显示页面
                    showJobDetail();
                    break;
                case 2://收藏成功
                    ToastUtil.show("" + msg.obj);
                    toolbar.getMenu().getItem(0).setIcon(R.mipmap.collection_selected_black);
                    break;
                case 3://取消收藏成功
                    ToastUtil.show("" + msg.obj);
                    toolbar.getMenu().getItem(0).setIcon(R.mipmap.collection_black);
                    break;
                case 4://错误回调
                    ToastUtil.show("" + msg.obj);
                    break;
                case 5://判断是否已提交简历
                    // Posted by checkResume after resumeInfo is stored, so its resume id is
                    // available here.
                    checkApplyStatus(postId, resumeInfo.getResumeId());
                    break;
                case 6://已提交简历
                    ToastUtil.show("" + msg.obj);
                    // Same text and disabled state that showJobDetail sets when the server's
                    // ifapply is 1.
                    bt_submit.setText("已投递");
                    bt_submit.setEnabled(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);
        postId = getIntent().getStringExtra("postId");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Menu item index 0 is treated as the collect icon by handler codes 2 and 3 and by
        // showJobDetail, so the item order in this menu matters.
        toolbar.inflateMenu(R.menu.menu_course_detail_black);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Sharing needs jobDetail for the title and image, so taps are ignored until the
                // detail has loaded; collecting needs only postId and collectionId.
                if (item.getItemId() == R.id.share && jobDetail != null) {
                    showShareDialog();
                } else if (item.getItemId() == R.id.collect) {
                    if (collected) {
                        cancelCollect();
                    } else {
                        addCollect();
                    }
                }
                return true;
            }
        });

        // Only the initial state: showJobDetail later overwrites the button from the server's
        // ifapply when it is 0 or 1.
        submitFlag = getIntent().getIntExtra("isSubmit", 0);
        if (submitFlag == 1) {
            bt_submit.setText(getString(R.string.submit_already));
            bt_submit.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so logging in or editing the resume
        // in another activity takes effect when the user comes back here.
        token = PreferenceCache.getInstance(this).getString("token", null);
        userId = PreferenceCache.getInstance(this).getString("userId", null);
        if (token != null) {
            loadJobDetail(token, userId);
            checkResume(token);
        } else {
            // Logged out: the post is fetched with an empty token and userId (the query ends in
            // "?userId="), and no resume check runs.
            loadJobDetail("", "");
        }
    }

    /**
     * 投递简历
     */
    @OnClick(R.id.submit)
    public void submit() {
        // hasResume picks the dialog; the resume path also needs the loaded post, whose id is
        // passed to the confirm dialog.
        if (hasResume) {
            if (jobDetail == null) {
                return;
            }
            showConfirmResumeDialog(jobDetail.getPost().getPostId());
        } else {
            showNoResumeDialog();
        }
    }

    @OnClick(R.id.rv_company)
    public void rv_company() {
        if (jobDetail == null) {
            return;
        }
        Intent intent = new Intent(this, CompanyDetailActivity.class);
        // Concatenating with "" passes the company id as a String extra.
        intent.putExtra("companyId", ""+jobDetail.getCompany().getCompanyId());
        startActivity(intent);
    }

    /**
     * 投递岗位
     */
    public void applyForPost(String resumeId, String token, String postId) {
        showLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("resumeId", resumeId);
        map.put("postId", postId);

        // Posts resumeId and postId with the token; the outcome reaches the page through handler
        // codes 4 and 6.
        OKHttpHelper.upload("https://jobs.example/app/apply/addPostApply", token, map, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult response, String resultMessage) {
                dismissLoading();

                Message message = new Message();
                message.what = 4;
                message.obj = resultMessage;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(StatusResult applyBean) {
                dismissLoading();

                Message message = new Message();
                message.what = 6;
                message.obj = applyBean.getMessage();
                handler.sendMessage(message);
                // Closes the confirm-resume dialog, which is the one in dialog when confirm was
                // tapped unless another dialog has been opened since.
                dialog.dismiss();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();

                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 取消收藏
     */
    public void cancelCollect() {
        showLoading("");
        // The bookmark is addressed only by collectionId in the path; no token and no body are
        // passed.
        OKHttpHelper.post("https://jobs.example/app/collect/cancleCollect/" + collectionId, null, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult response, String resultMessage) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult status) {
                dismissLoading();
                // Cleared before code 3 is handled so the next tap on the collect item adds a
                // bookmark again.
                collected = false;

                Message message = new Message();
                message.what = 3;
                message.obj = status.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();

                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 添加收藏
     */
    public void addCollect() {
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", postId);
        // targetId is this post's id; collectionType is sent as the fixed string "2".
        map.put("collectionType", "2");

        OKHttpHelper.post("https://jobs.example/app/collect/addCollect", token, map, new SimpleCallback<CollectionBean>() {
            @Override
            public void onSuccess(CollectionBean response, String resultMessage) {
                dismissLoading();

                // Stored so a later cancelCollect can address this bookmark; collected is set here
                // too, before code 2 switches the icon.
                collectionId = response.getCollectionId();
                collected = true;

                Message message = new Message();
                message.what = 2;
                message.obj = resultMessage;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(CollectionBean status) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();

                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 查看是否已提交简历
     */
    public void checkApplyStatus(String postId, String resumeId) {
        showLoading("");
        // Queries by post and resume id; the result only updates applied, and nothing on screen
        // changes until the confirm dialog is next opened.
        OKHttpHelper.get("https://jobs.example/app/apply/ifApply?postId=" + postId + "&resumeId=" + resumeId, token, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult response, String resultMessage) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult status) {
                dismissLoading();
                applied = false;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                // Any failure, including one with no server response, sets applied to true, which
                // disables confirm in the next confirm dialog.
                applied = true;
            }
        });
    }

    /**
     * 查看是否已建立简历
     */
    public void checkResume(String token) {
        showLoading("");
        OKHttpHelper.get("https://jobs.example/app/resume/ifHaveResume", token, null, new SimpleCallback<ResumeBean.UserInfoBean>() {
            @Override
            public void onSuccess(ResumeBean.UserInfoBean response, String resultMessage) {
                dismissLoading();
                resumeInfo = response;
                // Only this exact server message marks a missing resume; any other message counts
                // as having one. resumeInfo is stored either way, so the no-resume dialog can
                // still pass its id.
                if (resultMessage.equals("请先完善简历")) {
                    hasResume = false;
                } else {
                    hasResume = true;
                }

                // Posted whether or not a resume exists, so checkApplyStatus runs with
                // resumeInfo's resume id in both cases.
                Message message = new Message();
                message.what = 5;//判断是否投递过简历
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(ResumeBean.UserInfoBean response) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();

                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                handler.sendMessage(message);
                // A failed check leaves submit on the no-resume path.
                hasResume = false;
            }
        });
    }

    /**
     * 岗位信息
     */
    public void loadJobDetail(String token, String userId) {
        showLoading("");
        // postId is in the path and userId in the query; showJobDetail reads the collect and apply
        // fields of the response.
        OKHttpHelper.get("https://jobs.example/app/post/getPostByPostId/" + postId + "?userId=" + userId, token, null, new SimpleCallback<JobDetailBean>() {
            @Override
            public void onSuccess(JobDetailBean response, String resultMessage) {
                dismissLoading();
                // Stored before code 1 is posted; showJobDetail, the share methods, submit and
                // rv_company all read this field.
                jobDetail = response;

                Message message = new Message();
                message.what = 1;//显示页面
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(JobDetailBean applyBean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();

                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 显示页面
     */
    public void showJobDetail() {
        tv_postName.setText(jobDetail.getPost().getPostName());
        tv_salary.setText(jobDetail.getPost().getSalary());
        tv_address.setText(jobDetail.getPost().getAddress());
        // An empty workYears or eduRquest shows "不限" instead of a blank.
        tv_workYears.setText(StringUtils.isEmpty(jobDetail.getPost().getWorkYears()) ? "不限" : jobDetail.getPost().getWorkYears());
        tv_eduRquest.setText(StringUtils.isEmpty(jobDetail.getPost().getEduRquest()) ? "不限" : jobDetail.getPost().getEduRquest());

        System.out.println(tv_postIntroduce.getLineHeight() + "  " + tv_postIntroduce.getLineSpacingMultiplier());
        // The introduction holds HTML markup and is shown as styled text through Html.fromHtml.
        tv_postIntroduce.setText(Html.fromHtml(jobDetail.getPost().getPostIntroduce()));

        // img_none is shown while the company avatar loads and again if loading fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.img_none)
                .placeholder(R.mipmap.img_none);
        ImageUtils.loadImage(this, jobDetail.getCompany().getAvator(), iv_img, options);
        tv_name.setText(jobDetail.getCompany().getName());
        tv_property.setText(jobDetail.getCompany().getProperty());
        tv_scale.setText(jobDetail.getCompany().getScale());
        tv_sort.setText(jobDetail.getCompany().getSort());

        // Collect status 0 or 1 sets both collected and the icon; 1 also takes the bookmark id
        // from getCollect(), turned into a String by concatenation. Any other status leaves the
        // previous state.
        if (jobDetail.getCollectStatus() == 0) {
            collected = false;
            toolbar.getMenu().getItem(0).setIcon(R.mipmap.collection_black);
        } else if (jobDetail.getCollectStatus() == 1) {
            collected = true;
            collectionId = jobDetail.getCollect().getCollectionId() + "";
            toolbar.getMenu().getItem(0).setIcon(R.mipmap.collection_selected_black);
        }
        // Overrides the isSubmit flag from onCreate: 1 disables submit with "已投递", 0 re-enables it
        // with "投递简历"; other values keep the current button.
        if (jobDetail.getIfapply() == 1) {
            bt_submit.setEnabled(false);
            bt_submit.setText("已投递");
        } else if (jobDetail.getIfapply() == 0) {
            bt_submit.setEnabled(true);
            bt_submit.setText("投递简历");
        }
    }

    /**
     * 分享到QQ
     *
     * @param flag 1为QQ，2为QQ空间
     */
    public void shareQq(int flag) {
        // The title is the post name, title URL and link both point to the share page with postId
        // in its fragment, and the company avatar is the image.
        String title = jobDetail.getPost().getPostName();
        String url = "https://jobs.example/share/#/Career?postId=" + postId;
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText("点击查看职位详情");
        oks.setImageUrl(jobDetail.getCompany().getAvator());
        // A flag other than 1 or 2 leaves the platform unset.
        if (flag == 1) {
            oks.setPlatform(QQ.NAME);
        } else if (flag == 2) {
            oks.setPlatform(QZone.NAME);
        }
        oks.setUrl(url);
        oks.show(MobSDK.getContext());
    }

    /**
     * 分享到微信
     *
     * @param flag 1为分享给好友，2为分享到朋友圈
     */
    public void shareWechat(int flag) {
        String title = jobDetail.getPost().getPostName();
        String url = "https://jobs.example/share/#/Career?postId=" + postId;

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText("点击查看职位详情");
        oks.setImageUrl(jobDetail.getCompany().getAvator());
        // Flag 1 targets a Wechat friend, 2 Moments; any other flag leaves the platform unset.
        if (flag == 1) {
            oks.setPlatform(Wechat.NAME);
        } else if (flag == 2) {
            oks.setPlatform(WechatMoments.NAME);
        }
        oks.setUrl(url);
        oks.show(MobSDK.getContext());
    }

    /**
     * 分享到微博
     */
    public void shareWeibo() {
        String title = jobDetail.getPost().getPostName();
        String url = "https://jobs.example/share/#/Career?postId=" + postId;

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText("点击查看职位详情");
        oks.setImageUrl(jobDetail.getCompany().getAvator());
        // Same content as the other share methods, with the platform fixed to Weibo.
        oks.setPlatform(SinaWeibo.NAME);
        oks.setUrl(url);
        oks.show(MobSDK.getContext());
    }

    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        // Rebuilt on every open; the new Dialog replaces the dialog field.
        shareDialogView = View.inflate(this, R.layout.dialog_share, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(shareDialogView);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; with bottom gravity and the
        // animation style this gives a full-width sheet at the bottom of the screen.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Transparent window background, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ((TextView) shareDialogView.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.share_qq)).setOnClickListener(new View.OnClickListener() {
            // Buttons map to share flags: share_qq is QQ 1, share_qzone is QQ 2, wx is Wechat 1,
            // wx_moment is Wechat 2.
            @Override
            public void onClick(View v) {
                shareQq(1);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.share_qzone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQq(2);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.wx_moment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(2);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.wx)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(1);
            }
        });
        ((ImageButton) shareDialogView.findViewById(R.id.share_weibo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeibo();
            }
        });
    }

    /**
     * postId here is the id from jobDetail's post and shadows the field; confirm applies with it.
     * resumeInfo was stored by the checkResume success that set hasResume.
     */
    public void showConfirmResumeDialog(final String postId) {
        // Without a token the user is sent to LoginActivity; onResume rereads the token when they
        // return.
        if (token != null) {
            confirmResumeView = View.inflate(this, R.layout.confirm_resume, null);
            dialog = new Dialog(this, R.style.BottomDialog);
            dialog.setContentView(confirmResumeView);
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Looked up through the dialog after show, which searches the content view set above.
            ImageView img = (ImageView) dialog.findViewById(R.id.img);
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.img_none);
            ImageUtils.loadImage(this, resumeInfo.getAvator(), img, options);
            ((TextView) dialog.findViewById(R.id.name)).setText(resumeInfo.getName() + " 的在线简历");
            ((TextView) dialog.findViewById(R.id.updateTime)).setText(resumeInfo.getUpdateTime() + " 更新");
            ((TextView) confirmResumeView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView confirm = (TextView) confirmResumeView.findViewById(R.id.confirm);
            // applied is read only when the dialog opens, so an apply-status check that finishes
            // later does not change this button.
            if (applied) {
                confirm.setText("已投递");
                confirm.setEnabled(false);
            } else {
                confirm.setText("确认投递");
                confirm.setEnabled(true);
            }
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Success dismisses this dialog and disables the page's submit button through
                    // handler code 6.
                    applyForPost(resumeInfo.getResumeId(), token, postId);
                }
            });
            ((RelativeLayout) confirmResumeView.findViewById(R.id.rv_preview)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preview and edit both pass the resume id as a String and close the dialog;
                    // onResume refreshes the resume state when the user returns.
                    Intent intent = new Intent(JobDetailActivity.this, PreviewResumeActivity.class);
                    intent.putExtra("resumeId", "" + resumeInfo.getResumeId());
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            ((TextView) confirmResumeView.findViewById(R.id.edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JobDetailActivity.this, EditResumeActivity.class);
                    intent.putExtra("resumeId", "" + resumeInfo.getResumeId());
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void showNoResumeDialog() {
        if (token != null) {
            // Same bottom-sheet setup as the other dialogs, with the no-resume layout.
            confirmResumeView = View.inflate(this, R.layout.confirm_resume_none, null);
            dialog = new Dialog(this, R.style.BottomDialog);
            dialog.setContentView(confirmResumeView);
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            ((TextView) confirmResumeView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ((TextView) confirmResumeView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JobDetailActivity.this, EditResumeActivity.class);
                    // isNone is 1 on this no-resume path; resumeId is added only when checkResume
                    // stored resumeInfo, which it does even when the server reported no resume.
                    intent.putExtra("isNone", 1);
                    if (resumeInfo != null) {
                        intent.putExtra("resumeId", "" + resumeInfo.getResumeId());
                    }
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

}
