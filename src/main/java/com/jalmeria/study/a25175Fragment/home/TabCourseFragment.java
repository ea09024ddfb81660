/*
 * Shows one category's courses in a vertical list, requested from the server four at a time.
 * newInstance stores the category id in the arguments and onCreate reads it back. onCreateView
 * then binds the views, sets up the refresh layout and the list, and requests page 1. The request
 * callback swaps the adapter's data and posts message 1 to the handler, whose refreshList redraws
 * the list and switches between it and the empty text. Tapping a course opens CourseDetailActivity
 * when a userId is cached; otherwise it shows a toast and opens LoginActivity.
 */
package com.jalmeria.study.a25175Fragment.home;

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
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.CourseList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CourseBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class TabCourseFragment extends Fragment {
    @BindView(R.id.course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;

    CourseList_verticalAdapter adapter;

    List<CourseBean.CourseListBean> courseList = new ArrayList<>();

    /**
     * Category id read from the arguments; it stays null if the fragment was created without
     * arguments.
     */
    String sortId;

    /**
     * currentPage is the page last requested and totalCount the server's item total; the load-more
     * listener compares them to decide whether another page exists.
     */
    int currentPage,totalCount;

    /**
     * The id goes in under the key "sortId", the same key onCreate reads, so it travels with the
     * fragment's arguments bundle.
     */
    public static TabCourseFragment newInstance(String id){
        TabCourseFragment tabCourseFragment = new TabCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sortId", id);
        tabCourseFragment.setArguments(bundle);
        return tabCourseFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sortId = bundle.getString("sortId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_course, container, false);
        // Binding has to come first, because setupRefreshLayout and the list setup below use the
        // injected fields.
        ButterKnife.bind(this, view);
        //setup the refresh layout
        setupRefreshLayout();
        //set the adapter for vertical course list
        adapter = new CourseList_verticalAdapter(getContext());
        rv_course_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_course_list.setAdapter(adapter);
        rv_course_list.setNestedScrollingEnabled(false);//禁止嵌套滑动
        //添加点击的监听
        adapter.setListener(new CourseList_verticalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (negative) when the
                // view has no current adapter row, for example during a layout change, so the tap
                // is ignored instead of indexing the list.
                int pos = rv_course_list.getChildAdapterPosition(view);
                if(pos<0)return;
                // 区分登录
                if(PreferenceCache.getInstance(getContext()).getString("userId",null)!=null){
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("courseId", ""+adapter.getCourses().get(pos).getCourseId());
                    startActivity(intent);
                }else{
                    ToastUtil.show("请先登录！");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 10);
                }
            }

            @Override
            public void onItemLongClick(View view) { }
        });

        // Both pull gestures are switched off just after this call, so neither gesture requests
        // further pages from this screen.
        loadCourseList(sortId,1); // 初始化 默认进入翻至第一页
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 加载完成后刷新列表
    Handler handler=new Handler(){
        // The handler is created while the fragment is constructed, so it runs on that thread's
        // looper; it acts only on what == 1, which leads to refreshList.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                //刷新recycleview列表
                refreshList();
            }
        }
    };

    // 按分类加载指定页的课程
    public void loadCourseList(String sortId, int page){
        // currentPage is set before the request, and a failed request steps it back.
        currentPage = page;

        // The category id goes into the URL path and the page into the query, with pageSize fixed
        // at 4.
        OKHttpHelper.get("https://api.example/app/course/getIndexCourseListBySortId/"+sortId+"?pageSize=4&pageNum="+page,null,null, new SimpleCallback<CourseBean>() {
            @Override
            public void onUiSuccess(CourseBean bean) {
            }

            @Override
            public void onSuccess(CourseBean bean, String msg) {
                // Each successful page replaces the adapter's courses rather than appending, and
                // the view update is posted to the handler instead of being done in this callback.
                totalCount = bean.getTotalCount();

                adapter.setCourses(bean.getCourseList());

                Message msg1=new Message();
                msg1.what=1;
                handler.sendMessage(msg1);
            }
            @Override
            public void onUiFailure(int i, String msg) {
                currentPage = page - 1;
                // Failure code 1 is treated as an empty result: the adapter gets an empty list, so
                // refreshList shows the empty text. Any other code changes only currentPage and
                // leaves the list on screen.
                if(i==1){
                    List<CourseBean.CourseListBean> emptyList=new ArrayList<>();
                    adapter.setCourses(emptyList);

                    Message msg1=new Message();
                    msg1.what=1;
                    handler.sendMessage(msg1);
                }

            }
        });
    }

    /**
     * Redraws every row, then shows exactly one of the list and the empty-text view, depending on
     * whether the adapter holds any course.
     */
    public void refreshList(){
        adapter.notifyDataSetChanged();
        //after notify, check whether the adapter is empty
        if(adapter.getCourses().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_course_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_course_list.setVisibility(View.GONE);
        }
    }

    public void setupRefreshLayout(){
        // material header
        MaterialHeader header = new MaterialHeader(getContext());
        refreshLayout.setRefreshHeader(header);
        // classics footer
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);
        // refresh and load-more listeners
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // courseList is replaced by a new empty list before page 1 is requested.
                // finishRefresh runs as soon as the request has been sent, so the header closes
                // without waiting for the response.
                courseList=new ArrayList<>();
                //获取最新一页数据（第一页）
                loadCourseList(sortId, 1);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pages are counted in tens. For example, totalCount 25 gives i = 2 with remainder
                // 5, so 3 pages; at currentPage 3, page 4 exceeds that and only the toast appears.
                int i = totalCount / 10;
                // 分页个数，有余数则加一页
                int totaPage = totalCount % 10 > 0 ? i + 1 : i;

                if ((currentPage + 1) > totaPage) {
                    ToastUtil.show("暂无更多！");
                } else {
                    loadCourseList(sortId, currentPage + 1);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

}
