/*
 * Shows course search results in a two-column grid, loaded one page at a time. onCreateView wires
 * the views and asks for page 1. Each successful reply is appended to courseList, handed to the
 * adapter and followed by message 1, which switches between the grid and the empty text.
 * Pull-to-refresh starts again from page 1 with a fresh list. Load-more asks for the next page
 * only while it lies within the page count worked out from totalCount, and a failed load rolls
 * pageNum back so the same page is asked for again.
 */
package com.jalmeria.study.a25175Fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.SearchCourseList_gridAdapter;
import com.jalmeria.study.a25175Bean.SearchCourceBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses matching searchContent, paged 10 at a time like the job and company search tabs.
 */
public class SearchCourseFragment extends Fragment {

    /**
     * totalCount is the result count from the last successful reply and sets the page limit for
     * load-more; pageNum is the last page asked for, moved back by one when that request fails.
     */
    int totalCount, pageNum = 1;
    String searchContent;

    /**
     * Holds every page loaded since the last reset; the adapter is handed this same list after
     * each reply.
     */
    List<SearchCourceBean.CourseBean.CourseListBean> courseList = new ArrayList<>();

    SearchCourseList_gridAdapter adapter;

    /**
     * what 1 shows the list or the empty view, 2 toasts msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showCourseList();
                    break;
                case 2:
                    ToastUtil.show("" + msg.obj);
                    break;
            }
        }
    };

    @BindView(R.id.course_list) RecyclerView rv_course_list;
    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty) TextView tv_empty;

    /**
     * The search text travels in the arguments under "search_content" and onCreate reads it back,
     * so getArguments is non-null only for fragments made here.
     */
    public static SearchCourseFragment newInstance(String searchContent) {
        SearchCourseFragment fragment = new SearchCourseFragment();
        Bundle args = new Bundle();
        args.putString("search_content", searchContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Results are appended to courseList, so page 1 must start from a fresh list.
     */
    public void loadCourses(int pageNum) {
        // The page is stored before the reply arrives, so load-more can work out the next page and
        // the failure path can fall back one page.
        this.pageNum = pageNum;
        // The search text is URL-encoded into paramStr; OKHttpHelper.resolve may still swap the
        // host.
        OKHttpHelper.get("https://api.example/app/course/getAllCourseList?pageSize=10&pageNum=" + pageNum + "&paramStr=" + Uri.encode(searchContent),
                null, null, new SimpleCallback<SearchCourceBean>() {
                    @Override
                    public void onSuccess(SearchCourceBean result, String info) {
                        // OKHttpHelper calls onSuccess on the main thread, so the list and adapter
                        // change on the UI thread before message 1 redraws.
                        totalCount = result.getCourse().getTotalCount();
                        courseList.addAll(result.getCourse().getCourseList());
                        adapter.setCourseList(courseList);
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onUiSuccess(SearchCourceBean result) {

                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        // pageNum here is the page this call asked for: if page 3 fails the field
                        // becomes 2, so the next load-more asks for 3 again; if page 1 fails it
                        // becomes 0.
                        SearchCourseFragment.this.pageNum = pageNum - 1;
                        Message msg = new Message();
                        // Code 1 empties the list so the empty view shows.
                        if (code != 1) {
                            msg.what = 2;
                            msg.obj = message;
                        } else {
                            msg.what = 1;
                            // This drops every page loaded so far, not only the one that failed.
                            courseList = new ArrayList<>();
                            adapter.setCourseList(courseList);
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    public void showCourseList() {
        // Reads the adapter's list rather than courseList, so it reflects whatever setCourseList
        // last received.
        if (adapter.getCourseList().size() > 0) {
            tv_empty.setVisibility(View.GONE);
            rv_course_list.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            rv_course_list.setVisibility(View.GONE);
        }
        adapter.setKeyword(searchContent);
        adapter.notifyDataSetChanged();
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is queued, so the header closes
                // before the reply comes back.
                courseList = new ArrayList<>();
                loadCourses(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ceiling of totalCount / 10: 25 results give 2 full pages plus a remainder of 5,
                // so 3 pages; with 0 results there are 0 pages and load-more only shows the toast.
                int pages = totalCount / 10;
                if (totalCount % 10 > 0) pages++;
                if (pageNum + 1 > pages) {
                    ToastUtil.show("暂无更多！");
                } else {
                    loadCourses(pageNum + 1);
                }
                // finishLoadMore also runs right after queuing, whichever branch was taken.
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchContent = getArguments().getString("search_content");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_course, container, false);
        // Binding comes first because initRefresh and the lines below use the bound views.
        ButterKnife.bind(this, view);
        initRefresh();
        // The adapter must exist before loadCourses below, since the reply handlers call
        // setCourseList and getCourseList on it.
        adapter = new SearchCourseList_gridAdapter(getContext());
        // Rows take the listener when they are created, so it is set before the adapter is used.
        adapter.setOnItemClickListener(new SearchCourseList_gridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the row has no adapter position, so the click is
                // dropped.
                int p = rv_course_list.getChildAdapterPosition(view);
                if (p < 0) return;
                // Opening a course needs a stored "userId", as in the course tabs.
                if (PreferenceCache.getInstance(getContext()).getString("userId", null) != null) {
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    // The course id is sent as a String extra by joining it to an empty string.
                    intent.putExtra("courseId", "" + adapter.getCourseList().get(p).getCourseId());
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先登录！");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        rv_course_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_course_list.setAdapter(adapter);
        // The pager rebuilds this view when it comes back into reach; page 1 starts afresh.
        courseList = new ArrayList<>();
        loadCourses(1);
        return view;
    }
}
