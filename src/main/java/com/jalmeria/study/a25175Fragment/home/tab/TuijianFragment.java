/*
 * Builds the recommended-content home tab. On view creation and on every pull-to-refresh it fires
 * four HTTP loads: banners, course sort list, hot company/job counts and study list. Each callback
 * stores its result in a field and posts a numbered message to messageHandler, which runs the
 * matching view setup. Codes 1, 2, 3 and 5 build the course tabs, study list, banner and job
 * pager, and code 4 shows a failure message. The company and job pagers share one dot strip and
 * the dotViews array, so whichever of showCompanies or showJobs ran last owns the dots, and
 * currentTab records that choice for the all button.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MessageUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.company.CompanyActivity;
import com.jalmeria.study.a25175Activity.company.JobActivity;
import com.jalmeria.study.a25175Activity.course.CourseActivity;
import com.jalmeria.study.a25175Adapter.BannerExampleAdapter;
import com.jalmeria.study.a25175Adapter.FragmentAdapter;
import com.jalmeria.study.a25175Adapter.StudyList_verticalAdapter;
import com.jalmeria.study.a25175Bean.BannerBean;
import com.jalmeria.study.a25175Bean.HotCountBean;
import com.jalmeria.study.a25175Bean.IndexSortBean;
import com.jalmeria.study.a25175Bean.StudyBean;
import com.jalmeria.study.a25175Fragment.home.TabCompanyFragment;
import com.jalmeria.study.a25175Fragment.home.TabCourseFragment;
import com.jalmeria.study.a25175Fragment.home.TabJobFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.MyViewPager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class TuijianFragment extends Fragment {

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Replaced wholesale by the result of loadBanners, then read by setupBanner when code 3
     * arrives; pull-to-refresh resets it to an empty list before reloading.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    @BindView(R.id.tablayout_course)
    TabLayout tablayout_course;
    @BindView(R.id.viewpager_course)
    MyViewPager viewpager_course;
    private FragmentAdapter courseAdapter;
    private List<Fragment> courseFragments = new ArrayList<>();
    /**
     * Holds one indicator per page of whichever pager was built last. showCompanies and showJobs
     * each replace the array, sized to their page count, and IndicatorPageListener indexes it by
     * page position, so the initial length of 2 matters only until one of them runs.
     */
    private ImageView[] dotViews = new ImageView[2];
    @BindView(R.id.viewpager_company)
    MyViewPager viewpager_company;
    @BindView(R.id.viewpager_work)
    MyViewPager viewpager_work;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    /**
     * Scratch reference reused while building dots; each finished dot is kept in dotViews.
     */
    ImageView indicatorView;
    @BindView(R.id.show_company)
    TextView tv_show_company;
    @BindView(R.id.show_job)
    TextView tv_show_job;
    @BindView(R.id.study_list)
    RecyclerView rv_study_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    StudyList_verticalAdapter studyListAdapter;
    /**
     * The list shown, which all() opens. Every load (the first and each pull) ends in show_job,
     * so the job list is what appears then.
     */
    int currentTab = 1;//1是职位，0是企业
    /**
     * sortNameList, sortNames and sortIds are filled in parallel by loadSortList, so index i of
     * the names matches index i of the ids when setupCourseTabs pairs them.
     */
    List<String> sortNameList = new ArrayList<>();
    String[] sortNames;//左右滑动的标签
    List<String> sortIds = new ArrayList<>();
    private List<Fragment> companyFragments;
    private List<Fragment> jobFragments;
    private View lvCourseView;
    private View allView;
    /**
     * Set in onAttach; every read of resources through it is guarded by isAdded, so a detached
     * fragment skips the styling step instead of reaching into resources.
     */
    private Activity activity;
    /**
     * Filled by loadHotCounts and divided into pages of four by showJobs and showCompanies; both
     * stay 0 until the first success, which yields no pages at all.
     */
    int hotPostCount;
    int hotCompanyCount;

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28. Returns 0 when the fragment is not attached, which leaves the
     * pager with no page margin.
     */
    private int toPixels(int dp) {
        if (isAdded()) {
            return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
        } else {
            return 0;
        }
    }

    public static TuijianFragment newInstance() {
        return new TuijianFragment();
    }

    /**
     * Opens the full list for the choice last made by show_company (0) or show_job (1); any other
     * value of currentTab does nothing.
     */
    @OnClick(R.id.all)
    public void all() {
        if (currentTab == 0) {
            Intent intent = new Intent(getContext(), CompanyActivity.class);
            startActivity(intent);
        } else if (currentTab == 1) {
            Intent intent = new Intent(getContext(), JobActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs on message code 1. It builds one tab and one TabCourseFragment per sort name, pairing
     * sortName[i] with ids.get(i), so ids must hold at least as many entries as sortName. The
     * adapter gets the same names as page titles, and the loading indicator that loadSortList left
     * showing is dismissed only at the end.
     */
    public void setupCourseTabs(String[] sortName, List<String> ids) {
        final int tabCount = sortName.length;
        courseFragments = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tablayout_course.newTab();
            tab.setTag(i);
            tab.setText(sortName[i]);
            tablayout_course.addTab(tab);
            courseFragments.add(TabCourseFragment.newInstance(ids.get(i)));
        }
        // getChildFragmentManager needs an attached host, so when detached the pager is left
        // without an adapter and the loading indicator stays up.
        if (!isAdded()) {
            return;
        }
        courseAdapter = new FragmentAdapter(getChildFragmentManager(), courseFragments);
        courseAdapter.setTitles(sortName);
        viewpager_course.setAdapter(courseAdapter);
        // Passing false means the tabs are not repopulated automatically when the adapter's data
        // set changes.
        tablayout_course.setupWithViewPager(viewpager_course, false);
        MainActivity.getInstance().dismissLoading();
    }

    /**
     * 获取精选企业/职位个数
     */
    public void loadHotCounts() {
        // Success stores both counts and posts code 5 (show_job). Failure posts code 4 with the
        // message. onUiSuccess only clears the loading indicator.
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://server.example/app/post/getHotCount", null, null, new SimpleCallback<HotCountBean>() {
            @Override
            public void onUiSuccess(HotCountBean hotCountBean) {
                MainActivity.getInstance().dismissLoading();

            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(HotCountBean hotCountBean, String msg) {
                MainActivity.getInstance().dismissLoading();
                // Both counts are stored before code 5 is posted, because showJobs reads
                // hotPostCount when the handler runs it.
                hotPostCount = hotCountBean.getHotPostCount();
                hotCompanyCount = hotCountBean.getHotCompanyCount();
                Message message = new Message();
                message.what = 5;
                messageHandler.sendMessage(message);
            }
        });

    }


    /**
     * Fetches the banner list. Success replaces bannerList and posts code 3 so setupBanner builds
     * the carousel from it; failure posts code 4 with the server message.
     */
    public void loadBanners() {
        MainActivity.getInstance().showLoading("");

        OKHttpHelper.get("https://server.example/app/banner/bannerList/1", null, null, new SimpleCallback<List<BannerBean>>() {
            @Override
            public void onUiSuccess(List<BannerBean> bannerBeans) {
                MainActivity.getInstance().dismissLoading();

            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(List<BannerBean> bannerBeans, String msg) {
                MainActivity.getInstance().dismissLoading();
                bannerList = bannerBeans;
                Message message = new Message();
                message.what = 3;
                messageHandler.sendMessage(message);
            }
        });

    }

    /**
     * Runs on code 3 with the freshly stored bannerList. The banner auto-loops every 3000 ms,
     * which is three seconds per slide.
     */
    public void setupBanner() {
        banner.addBannerLifecycleObserver(this);//添加生命周期观察者
        banner.setAdapter(new BannerExampleAdapter(bannerList));

        banner.isAutoLoop(true);

        banner.setLoopTime(3000);

        /*设置圆角长方形指示器*/
        banner.setIndicator(new RectangleIndicator(MainActivity.getInstance()));
        banner.start();
    }

    /**
     * 展示精选公司
     */
    public void showCompanies() {
        // Bolds and darkens the company label while greying the job label, and swaps the visible
        // pager. It then builds one TabCompanyFragment per page of four, where pages =
        // hotCompanyCount / 4 plus one for any remainder. So 10 companies gives 2 + 1 = 3 pages, 8
        // gives 2, and 0 gives no pages and no dots.
        MainActivity.getInstance().showLoading("");
        if (isAdded()) {
            tv_show_company.setTextColor(activity.getResources().getColor(R.color.black_333333));
        }
        tv_show_company.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (isAdded()) {
            tv_show_job.setTextColor(activity.getResources().getColor(R.color.grey_7F7F7F));
        }
        tv_show_job.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewpager_company.setPageMargin(toPixels(10));
        viewpager_company.setVisibility(View.VISIBLE);
        viewpager_work.setVisibility(View.GONE);
        List<String> cateNames = new ArrayList<String>();
        companyFragments = new ArrayList<>();
        int totalPageNum = hotCompanyCount / 4;
        if (hotCompanyCount % 4 > 0) {
            totalPageNum++;
        }
        for (int i = 0; i < totalPageNum; i++) {
            // Each page gets its 1-based page number and 4, the same page size used for the count
            // above.
            companyFragments.add(TabCompanyFragment.newInstance(i + 1, 4, ""));
            cateNames.add(String.valueOf(i + 1));
        }

        // Page titles are just the page numbers as strings.
        String cateNamesStr[] = new String[cateNames.size()];
        cateNamesStr = cateNames.toArray(cateNamesStr);

        viewGroup.removeAllViews();//点点可能会重复添加出错
        // Resized to the page count so dotViews[position] in IndicatorPageListener stays in range
        // for this pager.
        dotViews = new ImageView[companyFragments.size()];
        for (int i = 0; i < companyFragments.size(); i++) {
            indicatorView = new ImageView(MainActivity.getInstance());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels; they are not passed through toPixels.
            layoutParams.setMargins(10, 0, 10, 0);
            indicatorView.setLayoutParams(layoutParams);
            dotViews[i] = indicatorView;
            // The first page starts selected, so its dot uses item_l and the rest item_s, matching
            // what onPageSelected paints later.
            if (i == 0) {
                if (isAdded()) {
                    dotViews[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_l));
                }
            } else {
                if (isAdded()) {
                    dotViews[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_s));
                }
            }
            viewGroup.addView(dotViews[i]);
        }

        // Without attachment the dots are built, but the pager gets no adapter and the loading
        // indicator opened at the start stays visible.
        if (!isAdded()) {
            return;
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), companyFragments);
        fragmentAdapter.setTitles(cateNamesStr);
        viewpager_company.setAdapter(fragmentAdapter);
        viewpager_company.addOnPageChangeListener(new IndicatorPageListener());
        MainActivity.getInstance().dismissLoading();
    }

    /**
     * 展示精选职位
     */
    public void showJobs() {
        // Mirrors showCompanies for jobs: the job label is styled as chosen, the company pager is
        // hidden, and pages = ceil(hotPostCount / 4), so 5 jobs gives 1 + 1 = 2 pages. It is
        // reached on each hot-count success via code 5 and on each tap of the job label.
        MainActivity.getInstance().showLoading("");
        if (isAdded()) {
            tv_show_job.setTextColor(activity.getResources().getColor(R.color.black_333333));
        }
        tv_show_job.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (isAdded()) {
            tv_show_company.setTextColor(activity.getResources().getColor(R.color.grey_7F7F7F));
        }
        tv_show_company.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewpager_work.setPageMargin(toPixels(10));
        if (viewpager_company.getVisibility() == View.VISIBLE) {
            viewpager_company.setVisibility(View.GONE);
        }
        viewpager_work.setVisibility(View.VISIBLE);
        jobFragments = new ArrayList<>();
        List<String> cateNames = new ArrayList<String>();
        int totalPageNum = hotPostCount / 4;
        if (hotPostCount % 4 > 0) {
            totalPageNum++;
        }
        for (int i = 0; i < totalPageNum; i++) {
            // Each TabJobFragment gets its 1-based page number, an empty string and null.
            jobFragments.add(TabJobFragment.newInstance((i + 1), "", null));
            cateNames.add(String.valueOf(i + 1));
        }
        String cateNamesStr[] = new String[cateNames.size()];
        cateNamesStr = cateNames.toArray(cateNamesStr);

        viewGroup.removeAllViews();//点点可能会重复添加出错
        // Replacing dotViews hands the shared dot strip to the job pager.
        dotViews = new ImageView[jobFragments.size()];
        for (int i = 0; i < jobFragments.size(); i++) {
            indicatorView = new ImageView(MainActivity.getInstance());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            indicatorView.setLayoutParams(layoutParams);
            dotViews[i] = indicatorView;
            if (i == 0) {
                if (isAdded()) {
                    dotViews[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_l));
                }
            } else {
                if (isAdded()) {
                    dotViews[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_s));
                }
            }
            viewGroup.addView(dotViews[i]);
        }
        if (!isAdded()) {
            return;
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), jobFragments);
        fragmentAdapter.setTitles(cateNamesStr);
        viewpager_work.setAdapter(fragmentAdapter);
        viewpager_work.addOnPageChangeListener(new IndicatorPageListener());
        MainActivity.getInstance().dismissLoading();
    }

    /**
     * Opens the full course screen when the lv_course view is tapped.
     */
    @OnClick(R.id.lv_course)
    public void lv_course() {
        Intent intent = new Intent(getContext(), CourseActivity.class);
        startActivity(intent);
    }


    /**
     * A new adapter is created before the request so onSuccess can load the studies into it, and
     * code 2 then attaches it to the RecyclerView in initStudyList. On failure, code 4 is posted
     * and the new adapter stays unattached.
     */
    public void loadStudyList() {
        MainActivity.getInstance().showLoading("");
        studyListAdapter = new StudyList_verticalAdapter(getContext());
        OKHttpHelper.get("https://server.example/app/questionkind/getQuestionKinfList", null, null, new SimpleCallback<List<StudyBean>>() {
            @Override
            public void onUiSuccess(List<StudyBean> studies) {
                MainActivity.getInstance().dismissLoading();

            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(List<StudyBean> studies, String msg) {
                MainActivity.getInstance().dismissLoading();
                studyListAdapter.setStudies(studies);
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
        });

    }

    /**
     * Success converts the sort beans into parallel name and id lists, with ids turned into
     * strings, and posts code 1. Unlike the other loads, success does not dismiss the loading
     * indicator here; setupCourseTabs does that after building the tabs.
     */
    public void loadSortList() {
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://server.example/app/sort/getIndexSortList", null, null, new SimpleCallback<List<IndexSortBean>>() {
            @Override
            public void onUiSuccess(List<IndexSortBean> indexSortBeans) {
                MainActivity.getInstance().dismissLoading();

            }

            @Override
            public void onUiFailure(int code, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(List<IndexSortBean> indexSortBeans, String msg) {
                // Fresh lists are created each time so a refresh does not append to the previous
                // names and ids.
                sortNameList = new ArrayList<>();
                sortIds = new ArrayList<>();
                for (int i = 0; i < indexSortBeans.size(); i++) {
                    sortNameList.add(indexSortBeans.get(i).getSortName());
                    sortIds.add("" + indexSortBeans.get(i).getSortId());
                }
                sortNames = new String[sortNameList.size()];
                sortNames = sortNameList.toArray(sortNames);

                Message message = new Message();
                message.what = 1;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment, and callback results posted to it are applied there. Codes outside 1 to 5 fall
     * through the switch and do nothing.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    setupCourseTabs(sortNames, sortIds);
                    break;
                case 2:
                    initStudyList();
                    break;
                case 3:
                    setupBanner();
                    break;
                case 4:
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    MessageUtil.show("" + msg.obj);
                    break;
                case 5:
                    show_job();
                    break;
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // toPixels, the label colours and the dot drawables all read resources through this
        // reference.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initRefresh and the loads, because their callbacks and setup
        // methods use the bound fields. All four requests are issued here, and their messages are
        // handled in whatever order they are posted.
        View view = inflater.inflate(R.layout.fragment_tuijian, container, false);
        ButterKnife.bind(this, view);
        initRefresh();
        loadBanners();
        loadSortList();
        loadHotCounts();
        loadStudyList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh reruns the same four loads as onCreateView; load-more is turned off because
     * this tab only supports refreshing.
     */
    public void initRefresh() {
        MaterialHeader header = new MaterialHeader(this.getContext());

        /*刷新设置*/
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayer) {
                bannerList = new ArrayList<>();
                loadBanners();
                loadSortList();
                loadHotCounts();
                loadStudyList();

                // finishRefresh is called right after the requests are issued, so the header
                // closes without waiting for any response; the loading indicator shown by each
                // load covers the wait.
                refreshlayer.finishRefresh();

            }
        });

    }

    /**
     * Runs on code 2, once studyListAdapter already holds the loaded studies.
     */
    public void initStudyList() {
        /*数据初始化*/
        rv_study_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_study_list.setAdapter(studyListAdapter);
        rv_study_list.setNestedScrollingEnabled(false);
        studyListAdapter.setOnItemClickListener(new StudyList_verticalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value when the view no longer maps to
                // an adapter item, for example during a data change; such clicks are dropped.
                int position = rv_study_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                // The position is persisted under study_position before the tab switch, so it is
                // already stored when MainActivity selects tab 3.
                PreferenceCache.getInstance(getContext()).putInteger("study_position",position);
                MainActivity.getInstance().selectTab(3);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

    }

    @OnClick(R.id.show_company)
    public void show_company() {
        // Records the company choice for all() and rebuilds the company pager; the generated
        // binding calls this when the company label is tapped.
        currentTab = 0;
        showCompanies();
    }

    @OnClick(R.id.show_job)
    public void show_job() {
        // Records the job choice and rebuilds the job pager; reached both by tapping the label and
        // by message code 5.
        currentTab = 1;
        showJobs();
    }

    /**
     * Repaints the shared dot strip when a page changes; only onPageSelected does any work.
     */
    class IndicatorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Marks dotViews[position] with item_l and every other dot with item_s, so selecting
            // the second of three pages paints small, large, small. The position must fall within
            // the current dotViews array.
            if (isAdded()) {
                dotViews[position].setBackground(activity.getResources().getDrawable(R.mipmap.item_l));
            }
            for (int i = 0; i < dotViews.length; i++) {
                if (position != i) {
                    if (isAdded()) {
                        dotViews[i].setBackground(activity.getResources().getDrawable(R.mipmap.item_s));
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
