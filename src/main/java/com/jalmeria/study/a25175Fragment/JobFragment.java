/*
 * Builds the job home screen: an image banner, pages of hot companies, a paged job list sorted by
 * newest or by hottest, and the signed-in user's resume, application and saved-job counts. Each
 * HTTP callback stores its data in a field and posts a numbered Message to the fragment's handler,
 * and the handler's switch refreshes the matching views. The fields postList, pageNum, queryType
 * and totalCount are shared by loadJobList, the sort buttons and the pull-to-refresh and load-more
 * listeners. To apply, checkApply sets applied, then message 5 opens the confirm dialog, whose
 * button calls submitApply.
 */
package com.jalmeria.study.a25175Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.company.CompanyActivity;
import com.jalmeria.study.a25175Activity.company.JobDetailActivity;
import com.jalmeria.study.a25175Activity.resume.EditResumeActivity;
import com.jalmeria.study.a25175Activity.resume.PreviewResumeActivity;
import com.jalmeria.study.a25175Activity.search.SearchActivity;
import com.jalmeria.study.a25175Activity.zhiwei.ZhiweiCollectActivity;
import com.jalmeria.study.a25175Activity.zhiwei.ZhiweiSubmitActivity;
import com.jalmeria.study.a25175Adapter.BannerExampleAdapter;
import com.jalmeria.study.a25175Adapter.FragmentAdapter;
import com.jalmeria.study.a25175Adapter.JobList_verticalAdapter;
import com.jalmeria.study.a25175Bean.BannerBean;
import com.jalmeria.study.a25175Bean.HotCountBean;
import com.jalmeria.study.a25175Bean.JobBean;
import com.jalmeria.study.a25175Bean.JobIndexBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Fragment.home.TabCompanyFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.a25175Utils.MyViewPager;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobFragment extends Fragment {

    /**
     * Holds the last dot image made by initCompanyPager's loop; each dot is also kept in dots.
     */
    ImageView currentDot;
    private Activity activity;
    /**
     * Starts with two empty slots; initCompanyPager replaces it with one image per company page,
     * and DotPageChangeListener indexes it by page position.
     */
    private ImageView[] dots = new ImageView[2];
    private List<BannerBean> banners = new ArrayList<>();
    private List<Fragment> fragments;
    @BindView(R.id.resume_content)
    TextView tv_resume_content;
    @BindView(R.id.submit_content)
    TextView tv_submit_content;
    @BindView(R.id.collect_content)
    TextView tv_collect_content;
    @BindView(R.id.tip)
    TextView tv_tip;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search)
    TextView tv_search;
    @BindView(R.id.newest)
    TextView tv_newest;
    @BindView(R.id.hotest)
    TextView tv_hotest;
    /**
     * Filled by loadUserInfo's onSuccess and stays null until then; the confirm dialog and
     * checkApplied read its avatar, name, update time and resume id.
     */
    ResumeBean.UserInfoBean userInfo;
    /**
     * Set by loadIndexInfo; the resume, saved-jobs and dialog click handlers do nothing while it
     * is null.
     */
    JobIndexBean indexInfo;
    JobList_verticalAdapter jobAdapter;
    @BindView(R.id.job_list)
    RecyclerView rv_job_list;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewpager_company)
    MyViewPager viewpager_company;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    /**
     * Read again from preferences in onResume, onHiddenChanged and pull-to-refresh; null means
     * logged out, and the guarded actions then open LoginActivity.
     */
    String token;
    /**
     * The last bottom dialog shown by either dialog method; submitApply's onUiSuccess dismisses
     * whichever one this field holds at that point.
     */
    private Dialog dialog;
    private View dialogView;
    /**
     * Set by loadUserInfo and pushed to the adapter's collect mode by message 8.
     */
    boolean hasResume = false;
    /**
     * Written by checkApply just before message 5, so the confirm dialog reads the answer for the
     * job that was just checked.
     */
    boolean applied = false;
    /**
     * Collects every page loaded so far in the current sort; a sort switch or a refresh swaps in a
     * new empty list, so page 1 replaces the list instead of being added to it.
     */
    private List<JobBean.PostListBean> postList = new ArrayList<>();
    /**
     * Total job count from the last page response; load-more uses it to find the last page.
     */
    int totalCount;
    int pageNum;
    int queryType;
    View emptyView;
    View noneView;

    /**
     * Both are set by loadHotCount; hotCompanyCount sets how many company pages initCompanyPager
     * builds.
     */
    int hotPostCount;
    int hotCompanyCount;

    /**
     * Parses with a ParsePosition, so text that does not match the year-month-day
     * hour:minute:second pattern makes parse return null rather than throw.
     */
    public static Date parseDate(String dateStr) {
        ParsePosition parsePosition = new ParsePosition(0);
        Date dateValue = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr, parsePosition);
        return dateValue;
    }

    /**
     * Multiplies by screen density and adds 0.5 so the cast rounds to the nearest pixel; for
     * example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. Uses activity, which is set
     * in onAttach.
     */
    private int dpToPx(int dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        int pxValue = (int) (dpValue * scale + 0.5f);
        return pxValue;
    }

    public static JobFragment newInstance() {
        return new JobFragment();
    }

    /**
     * Sorts postList in place with the higher send count first; for counts 3 and 7, compare(3, 7)
     * returns 1, so 7 comes first.
     */
    public void sortBySendNum() {
        Collections.sort(postList, new Comparator<JobBean.PostListBean>() {
            @Override
            public int compare(JobBean.PostListBean t1, JobBean.PostListBean t2) {
                if (t1.getSendNum() < t2.getSendNum()) {
                    return 1;
                } else return -1;
            }
        });
    }

    /**
     * Sorts postList in place with the latest creation time first, parsing both times with
     * parseDate on each compare.
     */
    public void sortByCreateTime() {
        Collections.sort(postList, new Comparator<JobBean.PostListBean>() {
            @Override
            public int compare(JobBean.PostListBean t1, JobBean.PostListBean t2) {
                Date createTime1 = parseDate(t1.getCreateTime());
                Date createTime2 = parseDate(t2.getCreateTime());
                if (createTime1.before(createTime2)) {
                    return 1;
                } else return -1;
            }
        });
    }

    /**
     * Needs userInfo from a successful loadUserInfo, because its resume id goes into the applied
     * check.
     */
    public void checkApplied(String postId) {
        checkApply(postId, userInfo.getResumeId());
    }

    /**
     * Shows a bottom dialog with the user's online resume. The confirm button's text and enabled
     * state come from applied, so checkApply must run first. Confirm sends the application for
     * postId, while preview and edit open the resume screens and close the dialog only when
     * indexInfo is loaded. When logged out, it shows a toast and opens LoginActivity instead.
     */
    public void showConfirmResumeDialog(String postId) {
        if (token != null) {
            dialogView = View.inflate(activity, R.layout.confirm_resume, null);
            dialog = new Dialog(activity, R.style.BottomDialog);
            dialog.setContentView(dialogView);
            // The window is filled to full width and anchored at the bottom, with the slide
            // animation of the BottomDialog style.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            // A color of 0 gives a fully transparent window background, so only the inflated
            // layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            ImageView imageView = dialog.findViewById(R.id.img);
            RequestOptions options = new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo);
            ImageUtils.loadImage(activity, userInfo.getAvator(), imageView, options);
            TextView textView1 = dialog.findViewById(R.id.name);
            // The suffix text is appended to the user's name from userInfo, so the dialog must not
            // open before loadUserInfo has filled it.
            textView1.setText(userInfo.getName() + " 的在线简历");
            TextView textView2 = dialog.findViewById(R.id.updateTime);
            textView2.setText(userInfo.getUpdateTime() + " 更新");
            TextView close = dialogView.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView confirm = dialogView.findViewById(R.id.confirm);
            // An earlier application makes the button read as already sent and disables it;
            // otherwise it is enabled with the confirm text.
            if (applied == true) {
                confirm.setText("已投递");
                confirm.setEnabled(false);
            } else {
                confirm.setText("确认投递");
                confirm.setEnabled(true);
            }
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitApply(userInfo.getResumeId(), token, postId);
                }
            });
            RelativeLayout rv_preview = dialogView.findViewById(R.id.rv_preview);
            rv_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != indexInfo) {
                        Intent intent = new Intent(activity, PreviewResumeActivity.class);
                        intent.putExtra("resumeId", "" + indexInfo.getResumeId());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
            TextView textView = dialogView.findViewById(R.id.edit);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != indexInfo) {
                        Intent intent = new Intent(activity, EditResumeActivity.class);
                        intent.putExtra("resumeId", "" + indexInfo.getResumeId());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            ToastUtil.show("请先登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Bottom dialog for a user without a resume; its confirm opens EditResumeActivity with the
     * extra isNone set to 1 together with the resume id. Logged out users are sent to login.
     */
    public void showNoResumeDialog() {
        if (token != null) {
            dialogView = View.inflate(activity, R.layout.confirm_resume_none, null);
            dialog = new Dialog(activity, R.style.BottomDialog);
            dialog.setContentView(dialogView);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            TextView close = dialogView.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView confirm = dialogView.findViewById(R.id.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != indexInfo) {
                        Intent intent = new Intent(activity, EditResumeActivity.class);
                        intent.putExtra("isNone", 1);
                        intent.putExtra("resumeId", "" + indexInfo.getResumeId());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            ToastUtil.show("请先登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.all_company})
    public void all_company() {
        Intent intent = new Intent(activity, CompanyActivity.class);
        startActivity(intent);
    }

    /**
     * Clears the list before asking for page 1 with queryType 2, so the hot order is not appended
     * to the newest order. It then swaps the highlight color between the two tabs.
     */
    @OnClick({R.id.hotest})
    public void hotest() {
        postList = new ArrayList<>();
        loadJobList(1,2);
        tv_newest.setTextColor(activity.getResources().getColor(R.color.grey_999999));
        tv_hotest.setTextColor(activity.getResources().getColor(R.color.blue_267AFE));
    }

    /**
     * Posts the resume id and job id with the user's token. Every outcome hides the loading view
     * and shows the server message as a toast through message 6. Only onUiSuccess also closes the
     * dialog, so after a failure the dialog stays open.
     */
    public void submitApply(String resumeId, String token, String postId) {
        MainActivity.getInstance().showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("resumeId", resumeId);
        params.put("postId", postId);
        // The call is made with the token passed in, not the field, so the caller chooses which
        // login is used.
        OKHttpHelper.upload("https://api.jobboard.example/app/apply/addPostApply", token, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult statusResult, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 6;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(StatusResult statusResult) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 6;
                message.obj = statusResult.getMessage();
                handler.sendMessage(message);
                dialog.dismiss();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 6;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    @OnClick({R.id.job_collect})
    public void job_collect() {
        Intent intent;
        if (token != null) {
            if (indexInfo == null) {
                return;
            }
            intent = new Intent(activity, ZhiweiCollectActivity.class);
            intent.putExtra("resumeId", "" + indexInfo.getResumeId());
        } else {
            ToastUtil.show("请先登录！");
            intent = new Intent(activity, LoginActivity.class);
        }
        startActivity(intent);
    }

    @OnClick({R.id.job_submit})
    public void job_submit() {
        Intent intent;
        if (token != null) {
            intent = new Intent(activity, ZhiweiSubmitActivity.class);
        } else {
            ToastUtil.show("请先登录！");
            intent = new Intent(activity, LoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Requested without a token. onSuccess stores both counts and posts message 7, so the company
     * pager is rebuilt from the new count; a failure shows its message as a toast.
     */
    public void loadHotCount() {
        OKHttpHelper.get("https://api.jobboard.example/app/post/getHotCount", null, null, new SimpleCallback<HotCountBean>() {
            @Override
            public void onSuccess(HotCountBean info, String msg) {
                hotPostCount = info.getHotPostCount();
                hotCompanyCount = info.getHotCompanyCount();
                Message message = new Message();
                message.what = 7;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(HotCountBean hotCountBean) {

            }

            @Override
            public void onUiFailure(int code, String msg) {
                Message message = new Message();
                message.what = 6;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * A null token is passed when logged out. Success stores indexInfo and posts message 2 to fill
     * the counters; failure posts message 3, which shows the tip and sets the counters to their
     * empty texts and 0 percent.
     */
    public void loadIndexInfo(String token) {
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://api.jobboard.example/app/company/getIndexInfo", token, null, new SimpleCallback<JobIndexBean>() {
            @Override
            public void onSuccess(JobIndexBean info, String msg) {
                MainActivity.getInstance().dismissLoading();
                indexInfo = info;
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(JobIndexBean jobIndexBean) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Replaces the banners list with the response and posts message 4, so initBanner runs with the
     * new list each time this is called.
     */
    public void loadBanners() {
        OKHttpHelper.get("https://api.jobboard.example/app/banner/bannerList/2", null, null, new SimpleCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> bean, String msg) {
                banners = bean;
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(List<BannerBean> bannerBeans) {

            }

            @Override
            public void onUiFailure(int code, String msg) {
                Message message = new Message();
                message.what = 6;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    @OnClick({R.id.my_resume})
    public void my_resume() {
        Intent intent;
        if (token != null) {
            if (indexInfo == null) {
                return;
            }
            intent = new Intent(activity, EditResumeActivity.class);
            intent.putExtra("resumeId", "" + indexInfo.getResumeId());
        } else {
            ToastUtil.show("请先登录！");
            intent = new Intent(activity, LoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Routes every network result back to the views: 1 refreshes the job list, 2 fills the
     * counters, 3 resets them, 4 builds the banner, 5 opens the confirm dialog for the job id in
     * obj, 6 shows obj as a toast, 7 builds the company pager and 8 applies hasResume to the
     * adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateJobList();
            } else if (msg.what == 2) {
                updateCounts();
            } else if (msg.what == 3) {
                tv_tip.setVisibility(View.VISIBLE);
                tv_submit_content.setText("暂无投递");
                tv_collect_content.setText("暂无收藏");
                tv_resume_content.setText("完整度0%");
            } else if (msg.what == 4) {
                initBanner();
            } else if (msg.what == 5) {
                showConfirmResumeDialog(msg.obj + "");
            } else if (msg.what == 6) {
                ToastUtil.show(msg.obj + "");
            } else if (msg.what == 7) {
                initCompanyPager();
            } else if (msg.what == 8) {
                jobAdapter.setCollectMode(hasResume);
                jobAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The server's answer is read from which callback runs: onUiSuccess means no application yet
     * and onUiFailure means one exists. Both set applied and then post message 5 with postId, so
     * the dialog opens either way. The ids are joined into the query string as given.
     */
    public void checkApply(String postId, String resumeId) {
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://api.jobboard.example/app/apply/ifApply?postId=" + postId + "&resumeId=" + resumeId, token, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult info, String msg) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult info) {
                MainActivity.getInstance().dismissLoading();
                applied = false;
                Message message = new Message();
                message.what = 5;
                message.obj = postId;
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                applied = true;
                Message message = new Message();
                message.what = 5;
                message.obj = postId;
                handler.sendMessage(message);
            }
        });
    }

    @OnClick({R.id.newest})
    public void newest() {
        postList = new ArrayList<>();
        loadJobList(1, 1);
        tv_newest.setTextColor(activity.getResources().getColor(R.color.blue_267AFE));
        tv_hotest.setTextColor(activity.getResources().getColor(R.color.grey_999999));
    }

    /**
     * Treats the user as having no resume only when the success message exactly equals the
     * server's complete-your-resume text; any other success message sets hasResume to true.
     * Message 8 then updates the adapter, and a failure shows a toast and sets hasResume to false.
     */
    public void loadUserInfo(String token) {
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://api.jobboard.example/app/resume/ifHaveResume", token, null, new SimpleCallback<ResumeBean.UserInfoBean>() {
            @Override
            public void onSuccess(ResumeBean.UserInfoBean info, String msg) {
                MainActivity.getInstance().dismissLoading();
                userInfo = info;
                if(msg.equals("请先完善简历")){
                    hasResume = false;
                }else {
                    hasResume = true;
                }
                Message message = new Message();
                message.what = 8;
                message.obj = message;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(ResumeBean.UserInfoBean info) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 6;
                message.obj = msg;
                handler.sendMessage(message);
                hasResume = false;
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating dialogs, reading resources and building intents; the methods that use
        // it all run after this point.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife must bind before initRefresh and initJobList, which use the bound views. The
     * banner, job list and hot-count loads start here with page 1 in newest order; the loads that
     * need a token are left to onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job, container, false);
        ButterKnife.bind(this, view);
        initRefresh();
        initJobList();
        loadBanners();
        loadJobList(1, 1);
        loadHotCount();
        return view;
    }

    /**
     * Showing a fragment through a hide and show transaction does not call onResume, so the user's
     * counters and resume state are reloaded here whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            token = PreferenceCache.getInstance(activity).getString("token", null);
            if (token != null) {
                loadIndexInfo(token);
                loadUserInfo(token);
            } else {
                loadIndexInfo(null);
            }
        }
    }

    /**
     * Reloads the token each time, so logging in or out on another screen changes what this screen
     * shows when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        token = PreferenceCache.getInstance(activity).getString("token", null);
        if (token != null) {
            loadIndexInfo(token);
            loadUserInfo(token);
        } else {
            loadIndexInfo(null);
        }
    }

    /**
     * Hands the adapter the current postList reference, which may be a new list after a sort
     * switch or refresh, and redraws all rows.
     */
    public void updateJobList() {
        jobAdapter.setPostList(postList);
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter with submit buttons shown and a reference to this fragment, then sets
     * collect mode from hasResume as it stands now. Nested scrolling is turned off for the list.
     */
    public void initJobList() {
        jobAdapter = new JobList_verticalAdapter(activity);
        jobAdapter.setShowSubmit(true);
        jobAdapter.setFragment(this);
        jobAdapter.setCollectMode(hasResume);
        rv_job_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_job_list.setAdapter(jobAdapter);
        rv_job_list.setNestedScrollingEnabled(false);
        jobAdapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition gives a negative value when the view is no longer bound
                // to an adapter position, so the click is ignored.
                int position = rv_job_list.getChildAdapterPosition(view); //item position
                if (position < 0) {
                    return;
                }
                if (token != null) {
                    Intent intent = new Intent(activity, JobDetailActivity.class);
                    if (jobAdapter.getPostList() != null) {
                        // The adapter's list is indexed with the clicked position, and the job id
                        // is sent as a string extra.
                        intent.putExtra("postId", "" + jobAdapter.getPostList().get(position).getPostId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show("请先登录！");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Ties the banner to this fragment's lifecycle, so it starts and stops with it, and loops
     * through the banners every 3000 ms.
     */
    public void initBanner() {
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(new BannerExampleAdapter(banners));
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setIndicator(new RectangleIndicator(activity));
        banner.start();
    }

    @OnClick({R.id.search})
    public void search() {
        Intent intent = new Intent(activity, SearchActivity.class);
        // Type 1 is passed to SearchActivity.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Builds one TabCompanyFragment per page of two companies, rounding up; for example 5 hot
     * companies gives 5 / 2 = 2 with remainder 1, so 3 pages numbered 1 to 3. A row of dots is
     * rebuilt to match, with the first dot drawn large.
     */
    public void initCompanyPager() {
        MainActivity.getInstance().showLoading("");

        viewpager_company.setPageMargin(dpToPx(10));

        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        int pageCount = (hotCompanyCount / 2);
        if(hotCompanyCount % 2 > 0){
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            fragments.add(TabCompanyFragment.newInstance(i + 1, 2, ""));
            titles.add(String.valueOf(i + 1));
        }

        String[] tabTitles = titles.toArray(new String[titles.size()]);

        // Old dots are removed first because this runs again on every hot-count reload.
        viewGroup.removeAllViews();
        dots = new ImageView[fragments.size()];
        //循环取得小点图片
        for (int i = 0; i < fragments.size(); i++) {
            currentDot = new ImageView(activity);
            ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            flp.setMargins(10, 0, 10, 0);
            currentDot.setLayoutParams(flp);
            dots[i] = currentDot;
            if (i == 0) {
                dots[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_l));
            } else {
                dots[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_s));
            }
            viewGroup.addView(dots[i]);
        }

        // getChildFragmentManager needs the fragment to be attached, so the adapter is only set up
        // while it is added.
        if (!this.isAdded()) {
            return;
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitles(tabTitles);

        viewpager_company.setAdapter(fragmentAdapter);
        // Each call adds a new listener to the pager; the listener redraws all dots on every page
        // change.
        viewpager_company.addOnPageChangeListener(new DotPageChangeListener());

        MainActivity.getInstance().dismissLoading();
    }

    /**
     * Fills the three counters from indexInfo; for example an apply count of 3 gives the applied
     * text with 3 in it, and a count of 0 gives the empty text instead. The tip is hidden only
     * when the server's tips value equals the completed text.
     */
    public void updateCounts() {
        if (indexInfo != null) {
            tv_resume_content.setText("完整度" + indexInfo.getIntegrity());
            if (indexInfo.getTips().equals("已完善")) {
                tv_tip.setVisibility(View.GONE);
            } else {
                tv_tip.setVisibility(View.VISIBLE);
            }
            if (indexInfo.getPostApplyCount() == 0) {
                tv_submit_content.setText("暂无投递");
            } else {
                tv_submit_content.setText("已投递" + indexInfo.getPostApplyCount() + "个职位");
            }
            if (indexInfo.getPostCollect() == 0) {
                tv_collect_content.setText("暂无收藏");
            } else {
                tv_collect_content.setText("已收藏" + indexInfo.getPostCollect() + "个职位");
            }
        }
    }

    public void loadJobList(int pageNum, int queryType) {
        // queryType and pageNum are stored before the request so that load-more and
        // pull-to-refresh reuse the current sort and continue from the last page asked for. A
        // failed request steps pageNum back so that the page is asked for again. newest() passes
        // 1 and hotest() passes 2.
        this.queryType = queryType;
        this.pageNum = pageNum;
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://api.jobboard.example/app/post/getAllPostList?pageSize=10&pageNum=" + pageNum + "&paramStr=&queryType=" + queryType, null, null, new SimpleCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean bean, String msg) {
                MainActivity.getInstance().dismissLoading();
                // Each page is appended to postList, so later pages add to the pages already shown
                // in the current sort.
                for (int i = 0; i < bean.getPostList().size(); i++) {
                    postList.add(bean.getPostList().get(i));
                }
                // Message 1 then hands the grown list to the adapter.
                totalCount = bean.getTotalCount();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(JobBean companyBeans) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                JobFragment.this.pageNum = pageNum - 1;
                Message message = new Message();
                message.what = 6;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Pull-to-refresh clears the list and reloads everything, keeping the current queryType. The
     * header and footer are closed right after the requests are started, without waiting for their
     * results.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postList = new ArrayList<>();
                loadBanners();
                loadJobList(1, queryType);
                loadHotCount();
                token = PreferenceCache.getInstance(activity).getString("token", null);
                if (token != null) {
                    loadIndexInfo(token);
                    loadUserInfo(token);
                    // This applies the hasResume value from before loadUserInfo returns; message 8
                    // applies the new value once it arrives.
                    jobAdapter.setCollectMode(hasResume);
                    jobAdapter.notifyDataSetChanged();
                } else {
                    loadIndexInfo(null);
                }
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Finds the page count by rounding up; for example totalCount 25 gives 25 / 10 = 2
                // with remainder 5, so 3 pages. With pageNum 3, 3 + 1 > 3 shows the no-more toast;
                // with pageNum 2, page 3 is requested.
                int pageCount = totalCount / 10;
                if(totalCount % 10 > 0){
                    pageCount++;
                }
                if ((pageNum + 1) > pageCount) {
                    ToastUtil.show("暂无更多！");
                } else {
                    pageNum++;
                    loadJobList(pageNum, queryType);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Keeps the dot row in step with the company pager: the selected page's dot is drawn large and
     * every other dot small.
     */
    class DotPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // 设置底部小点选中状态
            dots[position].setBackground(activity.getResources().getDrawable(R.mipmap.item_l));
            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_s));
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }
}
