/*
 * Shows a paged, vertical list of courses loaded from the server ten at a time, with
 * pull-to-refresh and load-more. onCreateView binds the views, attaches the adapter and click
 * handling, clears courseList, requests page 1 and then wires the refresh listeners. Each
 * successful response appends its page to courseList, records totalCount, passes the list to the
 * adapter and posts message 1 so the handler calls notifyDataSetChanged. A failure posts message
 * 2, whose text the handler shows as a toast. The loader and the load-more listener share pageNum
 * and totalCount, which decide whether another page can be requested.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.ZhiboList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CourseBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class ZhiboFragment extends Fragment {

    /**
     * These three view fields are assigned by ZhiboFragment_ViewBinding from the inflated layout;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;

    ZhiboList_verticalAdapter adapter;

    /**
     * Holds the last page requested. loadCourseList sets it, a failure steps it back, and
     * load-more increments it.
     */
    int pageNum = 1;
    /**
     * Total course count from the latest successful response. It stays 0 until one succeeds, so
     * load-more computes zero pages and requests nothing before then.
     */
    int totalCount;
    /**
     * Collects every page loaded since the last reset. The adapter receives this same reference
     * through setCourses, so each reset replaces it with a new list before page 1 is requested.
     */
    List<CourseBean.CourseListBean> courseList = new ArrayList<>();

    public static ZhiboFragment newInstance() {
        ZhiboFragment fragment = new ZhiboFragment();
        return fragment;
    }

    /**
     * Message 1 refreshes the adapter and message 2 shows msg.obj as a toast. The empty-string
     * concatenation turns a null obj into the text "null".
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    refreshList();
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
            }
        }
    };

    /**
     * pageNum is set before the response arrives. A failed request steps it back so that the
     * page is asked for again.
     */
    public void loadCourseList(int page) {
        pageNum = page;
        String URL = "https://app.example/app/course/getIndexCourseListBySortId/1?pageSize=10&pageNum=" + page;
        OKHttpHelper.get(URL, null, null, new SimpleCallback<CourseBean>() {

            @Override
            public void onSuccess(CourseBean mCourseList,String msg) {
                MainActivity.getInstance().dismissLoading();

                totalCount = mCourseList.getTotalCount();

                // Appends the page's items in order without checking for duplicates, so loading
                // the same page twice lists its items twice.
                for (int i=0;i<mCourseList.getCourseList().size();i++){
                    courseList.add(mCourseList.getCourseList().get(i));
                }
                // The empty view is shown only when nothing has been collected at all, not when a
                // later page comes back empty.
                if(courseList.size()>0){
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);

                    // The adapter gets the list here, but it is redrawn only later, when the
                    // handler processes message 1.
                    adapter.setCourses(courseList);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUiSuccess(CourseBean bean) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiFailure(int errCode, String msg) {
                MainActivity.getInstance().dismissLoading();
                // Stepping back to page - 1 lets the next load-more compute pageNum + 1 as the
                // same page again. For example, if page 3 fails, pageNum becomes 2 and the next
                // load-more asks for 3 again.
                pageNum = page - 1;
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    public void refreshList(){
        adapter.notifyDataSetChanged();
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                courseList = new ArrayList<>();
                loadCourseList(1);
                // Runs as soon as loadCourseList returns, whatever the request's outcome.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Rounds the page count up: totalCount 25 gives 2, and the remainder of 5 raises
                // it to 3. With pageNum 3, 4 > 3 shows the toast; with pageNum 2, page 3 is
                // loaded.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) pageCount++;
                if (pageNum + 1 > pageCount) {
                    ToastUtil.show("暂无更多！");
                } else {
                    // loadCourseList assigns the same value to pageNum again.
                    pageNum++;
                    loadCourseList(pageNum);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_zhibo, container, false);

        ButterKnife.bind(this,v);

        adapter = new ZhiboList_verticalAdapter(getContext());

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);

        adapter.setItemListener(new ZhiboList_verticalAdapter.ItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view with no adapter
                // position, and the guard ignores that tap.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;
                // The user counts as logged in only when a "userId" string is stored in
                // preferences.
                if(PreferenceCache.getInstance(getContext()).getString("userId",null)!=null){
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    // The course id is sent as a String built by concatenating it with an empty
                    // string.
                    intent.putExtra("courseId",adapter.getCourses().get(position - 1).getCourseId()+"");
                    startActivity(intent);
                }else{
                    ToastUtil.show("请先登录！");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // Login is started for a result using request code 10.
                    startActivityForResult(intent,10);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // The list is reset before the first load, and setupRefresh runs only after that request
        // has been made.
        courseList = new ArrayList<>();
        loadCourseList(1);
        setupRefresh();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
