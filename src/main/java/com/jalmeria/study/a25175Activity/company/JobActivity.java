/*
 * Shows a searchable, paged list of job posts loaded over HTTP, with pull-to-refresh and
 * load-more. loadPage requests one page of ten, appends the results to postList, gives the list to
 * the adapter and posts a message to messageHandler. For message code 1, refreshList switches
 * between the list and the empty view and redraws; for code 2, the error text is shown as a toast.
 * Pull-to-refresh and the keyboard search key both start a new postList and load page 1. Load-more
 * works out the page count from totalCount, and pageNum, totalCount, keyword and postList are
 * state shared by all these callbacks.
 */
package com.jalmeria.study.a25175Activity.company;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.JobList_verticalAdapter;
import com.jalmeria.study.a25175Bean.JobBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.MyEditText;

import java.util.ArrayList;
import java.util.List;

public class JobActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;
    /**
     * Last page requested; it is set before the request is sent and rolled back if the request
     * fails.
     */
    int pageNum = 1;
    /**
     * Total post count from the last successful response; it stays 0 before any success, so
     * load-more then finds zero pages and only shows the toast.
     */
    int totalCount ;
    String keyword = "";
    JobList_verticalAdapter adapter ;
    /**
     * Collects posts from every loaded page in order; refresh and search replace it with a new
     * list instead of clearing it.
     */
    List<JobBean.PostListBean> postList = new ArrayList<>();
    InputMethodManager inputMethodManager ;

    public void loadPage(int i){
        pageNum = i ;
        showLoading("");
        // The search box text is read when page 1 is loaded, so later pages keep the same query.
        if (pageNum == 1) {
            keyword = et_search.getText().toString();
        }
        // The query is passed through Uri.encode so spaces or symbols in the search text stay
        // inside the paramStr value, and pageSize=10 must stay equal to the 10 used by the page
        // count in onLoadMore.
        OKHttpHelper.get("https://study.example/app/post/getAllPostList?pageSize=10&pageNum=" + pageNum + "&paramStr=" + Uri.encode(keyword) + "&queryType=1", null, null, new SimpleCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean bean, String s) {
                dismissLoading();
                totalCount = bean.getTotalCount();
                // Appends this page's posts after those from earlier pages, so pages build up in
                // the order they were loaded.
                for (int j = 0; j < bean.getPostList().size(); j++) {
                    postList.add(bean.getPostList().get(j));
                }
                adapter.setPostList(postList);
                Message message = new Message() ;
                message.what = 1 ;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(JobBean jobBean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String s) {
                dismissLoading();
                // Steps pageNum back so the next load-more asks for the same page again, for
                // example a failed page 3 leaves pageNum at 2.
                pageNum = i - 1;
                Message message ;
                // Failure code 1 is treated as no results: the list is emptied and message 1 shows
                // the empty view, while any other code keeps the current list and shows the error
                // text as a toast.
                if(code==1){
                    postList = new ArrayList<>();
                    adapter.setPostList(postList);
                    message = new Message() ;
                    message.what = 1 ;
                }else{
                    message = new Message() ;
                    message.what = 2 ;
                    message.obj = s ;
                }
                messageHandler.sendMessage(message);
            }
        });
    }

    public void refreshList(){
        if(adapter.getPostList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(false);
        adapter.setShowCompany(true);
        // Highlights whatever is in the search box now, which can differ from the keyword field if
        // the text was edited without searching.
        adapter.setKeyword(et_search.getText().toString());
        adapter.notifyDataSetChanged();
    }

    public void initRefresh(){
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this)) ;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayer) {
                postList = new ArrayList<>();
                loadPage(1);
                // The header closes as soon as the request is started and does not wait for the
                // response.
                refreshLayer.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayer) {
                // Rounds up to whole pages, for example 25 posts gives 25/10 = 2 and remainder 5
                // makes it 3, so at pageNum 3 the next page 4 is past the end and only the toast
                // appears.
                int totalPage = totalCount/10;
                if(totalCount%10>0){
                    totalPage++ ;
                }
                if(pageNum+1>totalPage){
                    ToastUtil.show("暂无更多！");
                }else{
                    loadPage(pageNum+1);
                }
                refreshLayer.finishLoadMore();
            }
        });
    }

    /**
     * Message code 1 redraws the list and code 2 shows msg.obj as a toast; any other code is
     * ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshList();
            } else if (msg.what == 2) {
                ToastUtil.show("" + msg.obj);
            }
        }
    };

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        ButterKnife.bind(this);
        initRefresh();
        adapter = new JobList_verticalAdapter(this) ;
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the view is not bound to an adapter item, so the click
                // is ignored.
                int position = rv_list.getChildAdapterPosition(view) ;
                if(position<0){
                    return;
                }
                startActivity(new Intent(JobActivity.this, JobDetailActivity.class).putExtra("postId",""+adapter.getPostList().get(position).getPostId()));
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Starts the first load through the refresh listener, which creates a new postList and
        // loads page 1.
        refreshLayout.autoRefresh();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //判断是否是“搜索”键
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard, then starts a fresh search from page 1, and returning
                    // true marks the search action as handled.
                    inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    postList = new ArrayList<>();
                    loadPage(1);
                    return true;
                }
                return false;
            }
        });
    }
}
