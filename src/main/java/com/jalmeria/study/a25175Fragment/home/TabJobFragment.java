/*
 * Lists job posts in one of three modes chosen by the position argument: -2 lists one company's
 * posts, -1 lists search results for a keyword, and any other value shows a fixed page of hot
 * posts. onCreateView binds the views, sets up the refresh layout and adapter, enables or disables
 * the pull gestures for the mode and starts the first request. Each request callback updates
 * postList or the adapter, then posts a message whose what code (1 to 4) tells the handler which
 * display routine or toast to run. Refresh and load-more reuse the same loaders, and load-more
 * appends pages to postList.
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
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.company.JobDetailActivity;
import com.jalmeria.study.a25175Adapter.JobList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CompanyDetailBean;
import com.jalmeria.study.a25175Bean.JobBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class TabJobFragment extends Fragment {
    @BindView(R.id.job_list)
    RecyclerView rv_job_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;

    JobList_verticalAdapter adapter;
    /**
     * position selects the mode. currentPage starts at 1 and changes only when a page arrives, and
     * totalCount is the server's total used to count pages.
     */
    int position,totalCount,currentPage = 1;
    /**
     * searchContent is the search keyword, companyId the company whose posts are fetched, and
     * userId the id read from PreferenceCache, which is null when none is stored.
     */
    String searchContent,companyId,userId;

    /**
     * Collects pages in search and company modes; the refresh listener replaces it with an empty
     * list so that page 1 starts over.
     */
    List<JobBean.PostListBean> postList = new ArrayList<>();

    /**
     * Pass -2 with a company id or -1 with a keyword. Any other value is later sent by
     * loadHostJobs as the page number.
     */
    public static TabJobFragment newInstance(int pos,String content,String id){
        TabJobFragment tabJobFragment = new TabJobFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putString("search_content", content);
        bundle.putString("companyId", id);
        tabJobFragment.setArguments(bundle);
        return tabJobFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            searchContent =  bundle.getString("search_content");
            companyId = bundle.getString("companyId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_job, container, false);
        ButterKnife.bind(this, view);

        //setup the refresh layout
        setupRefreshLayout();
        //set the adapter for vertical job list
        adapter = new JobList_verticalAdapter(getContext());
        rv_job_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_job_list.setAdapter(adapter);
        rv_job_list.setNestedScrollingEnabled(false);//禁止嵌套滑动

        //添加点击的监听
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the view no longer maps to an adapter row, so the tap
                // is dropped.
                int pos = rv_job_list.getChildAdapterPosition(view);
                if(pos<0)return;
                Intent intent = new Intent(getContext(), JobDetailActivity.class);
                // The post id is sent as a string. This listener is replaced once
                // showSearchResults or showPlainJobList runs.
                intent.putExtra("postId", ""+adapter.getPostList().get(pos).getPostId());
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(View view) { }
        });

        // 根据position决定刷新方式并加载不同的数据
        if(position==-2){ //公司的职位列表
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);

            userId = PreferenceCache.getInstance(getContext()).getString("userId",null);
            // A missing user id is sent as an empty string, so the URL never carries the text
            // null.
            loadCompanyJobs(1,userId==null? "":userId);
        }else if(position==-1){//当前是搜索结果的处理页面
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            loadAllJobs(1); // 初始化加载内容
        }else{
            // Hot-post mode loads a single page with both gestures off, so no further pages are
            // requested there.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            //加载和显示固定职位
            loadHostJobs();
        }

        return view;
    }

    @Override
    public void onResume() { super.onResume(); }

    // 按message的what更新界面
    Handler handler=new Handler(){
        // Runs on the looper of the thread that constructed the fragment. what 1 comes from
        // loadHostJobs, 2 from loadAllJobs and 3 from loadCompanyJobs. 4 comes from a failure in
        // any of them and carries the server message in obj.
        @Override
        public void handleMessage(@NonNull Message msg){
            super.handleMessage(msg);
            if(msg.what==1){//首页的岗位
                //刷新recycleview列表
                refreshList(searchContent);
            } else if(msg.what==2){ //显示search结果列表
                showSearchResults();
            }else if(msg.what==3){ //显示普通岗位列表
                showPlainJobList();
            }else if(msg.what==4){//弹框提示
                // Concatenating with an empty string turns obj into text, giving "null" if no
                // message was attached.
                String reminder = msg.obj+"";
                ToastUtil.show(reminder);
            }
        }
    };

    // 搜索结果：全部职位的接口
    public void loadAllJobs(int page){
        // Search mode asks for ten posts per page and passes the keyword through Uri.encode;
        // queryType is fixed at 1.
        OKHttpHelper.get("https://api.example/app/post/getAllPostList?pageSize=10&pageNum="+page+"&paramStr="+Uri.encode(searchContent)+"&queryType=1",null,null, new SimpleCallback<JobBean>() {
            @Override
            public void onUiSuccess(JobBean bean) {
            }

            @Override
            public void onSuccess(JobBean jobBean, String msg) {
                // currentPage advances only after a page has arrived, so a failed load-more leaves
                // it unchanged and the next swipe asks for the same page again.
                currentPage =  page;
                totalCount = jobBean.getTotalCount();

                // New posts are appended to postList and that same list is handed back to the
                // adapter, so the list grows page by page until a refresh replaces postList.
                for(int i=0;i<jobBean.getPostList().size();i++){
                    postList.add(jobBean.getPostList().get(i));
                }
                adapter.setPostList(postList);

                Message msg1=new Message();
                msg1.what=2;
                handler.sendMessage(msg1);
            }
            @Override
            public void onUiFailure(int i, String msg) {
                Message msg1=new Message();
                // Code 1 means nothing matched: postList becomes a new empty list and message 2
                // shows the empty text. Other codes only toast the server message and keep the
                // current rows.
                if(i==1){ //该条搜索记录未搜到相关联的内容
                    postList=new ArrayList<>();
                    adapter.setPostList(postList);
                    msg1.what=2;
                }else{
                    msg1.what=4;
                    msg1.obj = msg;
                }
                handler.sendMessage(msg1);
            }
        });
    }

    public void loadCompanyJobs(int page,String id){
        // companyId goes into the path and the caller's user id, possibly empty, into the query,
        // with ten posts per page.
        OKHttpHelper.get("https://api.example/app/company/getCompanyWithPost/"+companyId+"?pageSize=10&pageNum="+page+"&userId="+id,null,null, new SimpleCallback<CompanyDetailBean>() {
            @Override
            public void onUiSuccess(CompanyDetailBean bean) {
            }
            @Override
            public void onSuccess(CompanyDetailBean cBean, String msg) {
                // Paging works as in loadAllJobs, but message 3 selects the company-mode display.
                currentPage =  page;
                totalCount = cBean.getTotalCount();

                for(int i=0;i<cBean.getPostList().size();i++){
                    postList.add(cBean.getPostList().get(i));
                }
                adapter.setPostList(postList);

                Message msg1=new Message();
                msg1.what=3;
                handler.sendMessage(msg1);
            }
            @Override
            public void onUiFailure(int i, String msg) {
                Message msg1=new Message();
                if(i==1){
                    postList=new ArrayList<>();
                    adapter.setPostList(postList);

                    msg1.what=3;
                }else{
                    msg1.what=4;
                    msg1.obj = msg;
                }
                handler.sendMessage(msg1);
            }
        });
    }

    public void refreshList(String content){
        // Visibility changes only when the adapter holds a list; with null, both views keep their
        // current state.
        if(adapter.getPostList()!=null){
            //check whether the adapter is empty
            if(adapter.getPostList().size()>0){
                tv_empty.setVisibility(View.GONE);
                rv_job_list.setVisibility(View.VISIBLE);
            }else{
                tv_empty.setVisibility(View.VISIBLE);
                rv_job_list.setVisibility(View.GONE);
            }
        }
        // Only the submit flag is cleared here; the company and avatar flags keep their current
        // values.
        adapter.setShowSubmit(false);
        adapter.notifyDataSetChanged();
    }

    public void loadHostJobs(){
        // The loading indicator goes through MainActivity's shared instance. Each of the three
        // callbacks below dismisses it, on success and on failure.
        MainActivity.getInstance().showLoading("");
        // Here position itself is the page number, at four posts per page. The result replaces the
        // adapter's list directly and leaves postList untouched.
        OKHttpHelper.get("https://api.example/app/post/getHostPostList?pageSize=4&pageNum="+position,null,null, new SimpleCallback<JobBean>() {
            @Override
            public void onUiSuccess(JobBean bean) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(JobBean bean, String msg) {
                MainActivity.getInstance().dismissLoading();
                adapter.setPostList(bean.getPostList());

                Message msg1=new Message();
                msg1.what=1;
                handler.sendMessage(msg1);
            }
            @Override
            public void onUiFailure(int i, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message msg1=new Message();
                if(i==1){
                    List<JobBean.PostListBean> emptyList=new ArrayList<>();
                    adapter.setPostList(emptyList);

                    msg1.what=1;
                } else{
                    msg1.what=4;
                    msg1.obj = msg;
                }
                handler.sendMessage(msg1);
            }
        });
    }

    public void showSearchResults(){
        if(adapter.getPostList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_job_list.setVisibility(View.VISIBLE);
        } else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_job_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(false);
        adapter.setShowCompany(true);
        // Search rows show company information and receive the keyword. The click listener is then
        // installed again, with the same behaviour as the one set in onCreateView.
        adapter.setKeyword(searchContent);
        adapter.notifyDataSetChanged();

        // 职位对应的点击事件监听
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = rv_job_list.getChildAdapterPosition(view);
                if(pos<0)return;
                    Intent intent = new Intent(getContext(), JobDetailActivity.class);
                    intent.putExtra("postId", ""+adapter.getPostList().get(pos).getPostId());
                    startActivity(intent);
            }
            @Override
            public void onItemLongClick(View view) { }
        });
    }

    public void showPlainJobList(){
        if(adapter.getPostList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_job_list.setVisibility(View.VISIBLE);
        } else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_job_list.setVisibility(View.GONE);
        }

        adapter.setShowSubmit(false);
        adapter.setShowCompany(false);
        // Company-mode rows turn off the submit, company and avatar flags before redrawing. The
        // listener is reinstalled as in showSearchResults.
        adapter.setShowAvatar(false);

        adapter.notifyDataSetChanged();

        // 职位列表点击事件监听
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = rv_job_list.getChildAdapterPosition(view);
                if(pos<0)return;
                Intent intent = new Intent(getContext(), JobDetailActivity.class);
                intent.putExtra("postId", ""+adapter.getPostList().get(pos).getPostId());
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(View view) { }
        });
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
                // The adapter keeps showing the old rows until the page-1 response replaces them.
                // Hot-post mode matches neither branch, so there only the header closes.
                postList=new ArrayList<>();

                if(position==-1){//对应当前为全部职位的页面
                    loadAllJobs(1);
                } else if(position==-2){//公司职位页面
                    userId = PreferenceCache.getInstance(getContext()).getString("userId",null);
                    loadCompanyJobs(1,userId==null?"":userId);
                }
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pages are counted in tens, the same pageSize both loaders use. For example,
                // totalCount 23 gives 2 full pages plus remainder 3, so 3 pages: currentPage 2
                // loads page 3, while currentPage 3 stops with the toast.
                int i = totalCount / 10;
                // 分页个数，有余数则加一页
                int totaPage = totalCount % 10 > 0 ? i + 1 : i;

                if ((currentPage + 1) > totaPage) {
                    ToastUtil.show("暂无更多！");
                } else {
                    if(position==-1){//搜索结果页面
                        loadAllJobs(currentPage + 1);
                    } else if(position==-2){//公司职位页面
                        userId = PreferenceCache.getInstance(getContext()).getString("userId",null);
                        // The user id is read again on every swipe, so a login since the last
                        // request is picked up; without one, an empty string is sent.
                        if(userId!=null){
                            loadCompanyJobs(currentPage + 1,userId);
                        } else{
                            loadCompanyJobs(currentPage + 1,"");
                        }
                    }
                }
                refreshlayout.finishLoadMore();
            }
        });
    }
}
