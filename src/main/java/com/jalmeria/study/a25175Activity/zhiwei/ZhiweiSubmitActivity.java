/*
 * Lists the postings the logged-in user has applied to, ten per page, with pull-to-refresh and
 * load-more. onCreate builds the adapter and loads page 1 when a token is stored. loadList appends
 * each page to postList and posts message 1, which switches between the list and the empty text.
 * initRefreshLayout clears the list on refresh and works out the page count from totalCount before
 * asking for the next page. Tapping a row opens JobDetailActivity for that post with isSubmit set
 * to 1.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Activity.company.JobDetailActivity;
import com.jalmeria.study.a25175Adapter.JobList_verticalAdapter;
import com.jalmeria.study.a25175Bean.JobBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

//职位 投递记录页
public class ZhiweiSubmitActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;

    /**
     * Holds every loaded page. It is replaced by a new list on refresh or on a code-1 failure, and
     * handed to the adapter after each change.
     */
    List<JobBean.PostListBean> postList;
    JobList_verticalAdapter adapter;
    String token;

    /**
     * Total record count from the last successful response. It stays 0 until then, which makes
     * load-more report that there are no more pages.
     */
    int totalCount;
    /**
     * The page last requested. loadList sets it before sending, and the failure path steps it back
     * by one, so the next load-more asks for the same page again.
     */
    int pageNum =1;

    Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    refreshEmptyState();
                    // After a code-1 failure the list is empty, so the empty text and this toast
                    // both show.
                    if(postList.size()<=0){
                        ToastUtil.show("暂无投递职位");
                    }
                    break;
                case 2:
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    /**
     * The page size of 10 must match the divisor used in onLoadMore.
     */
    public void loadList(String token,int pageNum){
        this.pageNum = pageNum;
        StringBuilder request = new StringBuilder("https://api.example/app/apply/getApplyList?");
        request.append("pageSize=").append(10)
                .append("&pageNum=").append(pageNum);
        // The token is passed so that the server returns only the current user's applications.
        OKHttpHelper.get(request.toString(), token, null, new SimpleCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean bean,String type) {
                dismissLoading();
                totalCount = bean.getTotalCount();
                // Pages are appended, not replaced, so the refresh listener must clear postList
                // first or the old rows would be repeated.
                for(int i = 0; i< bean.getPostList().size(); i++){
                    postList.add(bean.getPostList().get(i));
                }
                adapter.setPostList(postList);
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(JobBean bean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String obj) {
                dismissLoading();
                // Uses the parameter, i.e. the page that failed: a failed page 3 leaves pageNum at
                // 2, and a failed first page leaves 0, so the next load-more asks for page 1.
                ZhiweiSubmitActivity.this.pageNum = pageNum - 1;
                Message msg;
                // code 1: no records, show the empty state
                if(code==1){
                    postList = new ArrayList<>();
                    adapter.setPostList(postList);
                    msg = new Message();
                    msg.what = 1;
                }
                else
                {
                    msg = new Message();
                    msg.what = 2;
                    msg.obj = obj;
                }
                messageHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Visibility is decided from the adapter's list, so this must run after setPostList.
     * notifyDataSetChanged then rebinds every row with the submit option hidden.
     */
    public void refreshEmptyState(){
        if(adapter.getPostList().size()>0) {
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(false);
        adapter.notifyDataSetChanged();
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no token the list is cleared but nothing reloads, and the adapter keeps its
                // old list.
                postList = new ArrayList<>();
                if(token!=null)
                    loadList(token,1);
                // finishRefresh is called at once rather than when the request completes, so the
                // spinner stops before any data arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling division: a totalCount of 25 gives 2 + 1 = 3 pages, so at pageNum 3 the
                // request for page 4 is refused with a toast.
                int totalPage = totalCount/10;
                if(totalCount%10>0){
                    totalPage += 1;
                }
                if(pageNum+1>totalPage){
                    ToastUtil.show("暂无更多！");
                }
                else
                {
                    // Only reached after a successful load, which needs a token, so token is not
                    // null here.
                    loadList(token,pageNum+1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiwei_submit);
        ButterKnife.bind(this);
        // The listeners use postList and the adapter only when they fire, after onCreate has set
        // both.
        initRefreshLayout();
        postList = new ArrayList<>();
        adapter = new JobList_verticalAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                // -1 means the view is no longer bound to an item, so the click is ignored.
                int positon = rv_list.getChildAdapterPosition(view);
                if(positon<0){
                    return;
                }
                Intent intent = new Intent(ZhiweiSubmitActivity.this,JobDetailActivity.class);
                intent.putExtra("isSubmit",1);
                // The post id is sent as a String extra.
                intent.putExtra("postId",""+adapter.getPostList().get(positon).getPostId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        token = PreferenceCache.getInstance(this).getString("token",null);
        // With no token the list is never requested, and the views keep the visibility set in the
        // layout.
        if(token!=null){
            loadList(token,1);
        }

    }

}
