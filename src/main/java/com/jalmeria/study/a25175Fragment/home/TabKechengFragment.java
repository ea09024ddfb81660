/*
 * Shows one category's courses as a two-column grid, fetched from the server ten at a time.
 * newInstance stores the category id and search text as arguments, and onCreate reads them back.
 * onCreateView binds the views, wires pull-to-refresh and load-more, and requests page one. Each
 * successful reply appends its items to courseList, hands the list to the adapter and posts
 * message 1 so refreshView redraws the grid and toggles the empty label. The two sort labels
 * reorder whatever the adapter currently holds, by read count or by creation time, without a new
 * request.
 */
package com.jalmeria.study.a25175Fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.CourseList_gridAdapter;
import com.jalmeria.study.a25175Bean.CourseBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TabKechengFragment extends Fragment {

    /**
     * The bound fields are filled by ButterKnife.bind in onCreateView from the inflated layout and
     * are null before that call.
     */
    @BindView(R.id.course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zuixing)
    TextView tv_zuixing;
    @BindView(R.id.zonghe)
    TextView tv_zonghe;
    @BindView(R.id.empty)
    TextView tv_empty;

    /**
     * Category id and search text taken from the arguments; sortId goes into the request path of
     * every page load.
     */
    String sortId;
    String search;

    CourseList_gridAdapter adapter;
    /**
     * Holds the items of all pages loaded since the last reset; a fresh list replaces it on first
     * load, on pull-to-refresh and on an errorCode 1 failure.
     */
    List<CourseBean.CourseListBean> courseList = new ArrayList<>();
    /**
     * Kept from onAttach so the sort handlers can resolve colour resources.
     */
    private Context context;
    /**
     * Last page requested. It is set before the reply arrives and stepped back by one if the
     * request fails, and load-more computes the next page from it.
     */
    int pageNum;

    public static TabKechengFragment newInstance(String sortId, String search) {
        TabKechengFragment fragment = new TabKechengFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sortId", sortId);
        bundle.putString("search", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parses text of the form yyyy-MM-dd HH:mm:ss from its start; with a ParsePosition,
     * SimpleDateFormat returns null instead of throwing when the text does not match. A new
     * formatter is built on every call.
     */
    public static Date parseDate(String dateStr) {
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateValue = formatter.parse(dateStr, pos);
        return dateValue;
    }

    /**
     * Total number of courses in the category, as reported by the latest successful reply;
     * load-more derives the page count from it.
     */
    int totalCount;

    /**
     * Requests one page of ten courses for the category id, with the page number in the query
     * string.
     */
    public void loadCourses(String id, String search, int pageNum) {
        this.pageNum = pageNum;
        OKHttpHelper.get(
                "https://study-api.example/app/course/getIndexCourseListBySortId/" + id + "?pageSize=10&pageNum=" + pageNum
                , null
                , null
                , new SimpleCallback<CourseBean>() {
                    @Override
                    public void onSuccess(CourseBean result, String message) {
                        // Items are appended rather than replaced, so a caller that wants a fresh
                        // list (onCreateView, pull-to-refresh) must reset courseList before
                        // calling.
                        totalCount = result.getTotalCount();
                        for (int j = 0; j < result.getCourseList().size(); j++) {
                            courseList.add(result.getCourseList().get(j));
                        }
                        adapter.setCourses(courseList);

                        // The grid refresh goes through the handler instead of calling refreshView
                        // directly; the no-argument Handler delivers on the looper of the thread
                        // that created this fragment.
                        Message message2 = new Message();
                        message2.what = 1;
                        handler.sendMessage(message2);
                    }

                    @Override
                    public void onUiSuccess(CourseBean result) {

                    }

                    @Override
                    public void onUiFailure(int errorCode, String errorMessage) {
                        // Uses the requested page rather than the field. A failed load of page 3
                        // sets the field to 2, so the next load-more asks for page 3 again.
                        TabKechengFragment.this.pageNum = pageNum - 1;
                        // Only errorCode 1 empties the grid and shows the empty label; any other
                        // failure leaves the current items on screen.
                        if (errorCode == 1) {
                            courseList = new ArrayList<>();    //清空旧列表
                            adapter.setCourses(courseList);
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
        );
    }

    /**
     * Message 1 is the only code acted on; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    refreshView();
                    break;
            }
        }
    };

    /**
     * Redraws the whole grid, then shows either the list or the empty label depending on whether
     * the adapter holds any course.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        if (adapter.getCourses().size() > 0) {
            tv_empty.setVisibility(View.GONE);
            rv_course_list.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            rv_course_list.setVisibility(View.GONE);
        }
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting a new list makes the page-one reply replace the old items instead of
                // being appended to them. The spinner closes straight away, without waiting for
                // the reply.
                courseList=new ArrayList<>();
                loadCourses(sortId, search, 1);

                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page count is the ceiling of totalCount / 10, matching pageSize=10. For 23
                // courses that is 2 full pages plus a remainder of 3, so 3 pages; 20 courses give
                // exactly 2. With totalCount 0 the count is 0, and every load-more shows the
                // toast.
                int s1 = totalCount / 10;
                int s2 = totalCount % 10;

                int pageCount=s2 >0? s1+1:s1;


                // Loads the next page only if it exists; with 3 pages and pageNum 3, page 4 is
                // past the end.
                if (pageNum + 1 > pageCount ) {
                    ToastUtil.show("暂无更多！");
                } else {
                    loadCourses(sortId, search, pageNum + 1);
                }

                refreshlayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.zonghe)
    public void zonghe() {
        // Highlights the comprehensive label and greys the newest label, then re-sorts the courses
        // the adapter currently shows and hands them back.
        tv_zuixing.setTextColor(context.getResources().getColor(R.color.black_333333));
        tv_zonghe.setTextColor(context.getResources().getColor(R.color.blue_267AFE));
        courseList = adapter.getCourses();
        sortByCourseRead();
        adapter.setCourses(courseList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts courseList in place, highest courseRead first. Equal counts compare as 0, and
     * Collections.sort is stable, so ties keep their current order.
     */
    public void sortByCourseRead() {       //按综合排序
        Collections.sort(courseList, new Comparator<CourseBean.CourseListBean>() {
            @Override
            public int compare(CourseBean.CourseListBean o1, CourseBean.CourseListBean o2) {
                if (o1.getCourseRead() < o2.getCourseRead()) {
                    return 1;
                }
                if (o1.getCourseRead() > o2.getCourseRead()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    @OnClick(R.id.zuixing)
    public void zuixing() {
        // Mirror of zonghe: highlights the newest label and sorts by creation time instead.
        tv_zuixing.setTextColor(context.getResources().getColor(R.color.blue_267AFE));
        tv_zonghe.setTextColor(context.getResources().getColor(R.color.black_333333));
        courseList = adapter.getCourses();
        sortByCreateTime();
        adapter.setCourses(courseList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts courseList in place, newest createTime first; equal times keep their current order.
     */
    public void sortByCreateTime() {        //按最新排序
        Collections.sort(courseList, new Comparator<CourseBean.CourseListBean>() {
            @Override
            public int compare(CourseBean.CourseListBean o1, CourseBean.CourseListBean o2) {
                if (parseDate(o1.getCreateTime()).before(parseDate(o2.getCreateTime()))) {
                    return 1;
                }
                if (parseDate(o1.getCreateTime()).after(parseDate(o2.getCreateTime()))) {
                    return -1;
                }
                return 0;
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; without them sortId and search stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sortId = bundle.getString("sortId");
            search = bundle.getString("search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_kecheng, container, false);
        ButterKnife.bind(this, view);
        // The refresh listeners are installed before the adapter exists. They only touch it when a
        // gesture fires, which is after this method has finished.
        initRefreshLayout();

        adapter = new CourseList_gridAdapter(getContext());
        rv_course_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_course_list.setAdapter(adapter);
        rv_course_list.setNestedScrollingEnabled(false);
        adapter.setListener(new CourseList_gridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition is negative (RecyclerView.NO_POSITION) for a view that
                // is no longer tied to an adapter position, so such clicks are ignored.
                int p = rv_course_list.getChildAdapterPosition(view);
                if (p < 0) return;
                // A stored userId counts as logged in, and the detail screen then receives the
                // tapped course's id. Otherwise a login-required toast appears and the login
                // screen opens.
                String localUserId = PreferenceCache.getInstance(getContext()).getString("userId", null);
                if (localUserId != null) {
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("courseId", ((CourseBean.CourseListBean) adapter.getCourses().get(p)).getCourseId());
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先登录！");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // A fresh list before the first request keeps a recreated view from appending page one to
        // items left over from an earlier view.
        courseList = new ArrayList<>();    //初始化
        loadCourses(sortId, search, 1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
