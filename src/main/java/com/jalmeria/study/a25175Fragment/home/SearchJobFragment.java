/*
 * Shows a list of job posts in one of three modes chosen by the position argument: -1 runs a paged
 * keyword search, -2 pages through one company's posts, and any other value fetches a single
 * hot-jobs page with refresh and load-more turned off. Each HTTP callback fills the adapter's
 * list, then posts a numbered message to the handler, whose case picks the matching view update;
 * error messages reach the handler the same way and are shown as toasts. Paging state lives in
 * jobList, pageNum and totalCount, shared by the load methods and the refresh and load-more
 * listeners.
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

public class SearchJobFragment extends Fragment {

    /**
     * position selects the mode (see onCreateView); pageNum is the last page requested and
     * totalCount the server's total, both read by load-more to decide whether another page exists.
     */
    int position, totalCount, pageNum = 1;
    String searchContent, userId;

    /**
     * Accumulates posts across pages for the search and company modes; a refresh swaps in a new
     * list before reloading page 1.
     */
    List<JobBean.PostListBean> jobList = new ArrayList<>();

    JobList_verticalAdapter adapter;

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment; callbacks send it codes so view changes run there: 1 hot-jobs view, 2 search
     * results, 3 company posts, 4 toast of msg.obj.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    updateView(searchContent);
                    break;
                case 2:
                    showJobList();
                    break;
                case 3:
                    showCompanyJobs();
                    break;
                case 4:
                    // Concatenation turns obj into text, so a null message shows as the word null
                    // rather than failing.
                    ToastUtil.show(""+msg.obj);
                    break;
            }
        }
    };

    @BindView(R.id.job_list) RecyclerView rv_job_list;
    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty) TextView tv_empty;

    String companyId;

    /**
     * Packs the mode, search text and company id into arguments under the keys onCreate reads
     * back; arguments survive fragment re-creation, unlike constructor parameters.
     */
    public static SearchJobFragment newInstance(int position, String searchContent, String companyId) {
        SearchJobFragment fragment = new SearchJobFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("search_content", searchContent);
        args.putString("companyId", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Results are appended to jobList, so a load of page 1 must start from a fresh list, as the
     * refresh handler does. pageNum is stored before the request because load-more computes the
     * next page from it, and a failed request steps it back.
     */
    public void loadAllJobs(int pageNum) {
        this.pageNum = pageNum;
        // The search text is URL-encoded so spaces and symbols survive in the query; pages hold 10
        // posts, the same size load-more divides totalCount by.
        OKHttpHelper.get("https://api.example/app/post/getAllPostList?pageSize=10&pageNum=" + pageNum + "&paramStr=" + Uri.encode(searchContent) + "&queryType=1",
                null, null, new SimpleCallback<JobBean>() {
                    @Override
                    public void onSuccess(JobBean result, String info) {
                        totalCount = result.getTotalCount();
                        // Appends rather than replaces, so pages pile up in order: page 1 then
                        // page 2 yield up to 20 rows.
                        for (int i = 0; i < result.getPostList().size(); i++){
                            jobList.add(result.getPostList().get(i));
                        }
                        adapter.setPostList(jobList);
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onUiSuccess(JobBean result) {

                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        // Uses the captured pageNum parameter, not the field, so the step back is
                        // relative to the page this request asked for.
                        SearchJobFragment.this.pageNum = pageNum - 1;
                        Message msg = new Message();
                        // Code 1 is handled as an empty result: the list is reset and the empty
                        // text shown through message 2; any other code shows the server message as
                        // a toast.
                        if (code != 1) {
                            msg.what = 4;
                            msg.obj = message;
                        } else {
                            msg.what = 2;
                            jobList = new ArrayList<>();
                            adapter.setPostList(jobList);
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    public void loadCompanyJobs(int pageNum, String userId) {
        this.pageNum = pageNum;
        // companyId comes from the arguments and userId from the caller, an empty string when none
        // is stored; results page by 10 like the search.
        OKHttpHelper.get("https://api.example/app/company/getCompanyWithPost/" + companyId + "?pageSize=10&pageNum=" + pageNum + "&userId=" +userId,
                null, null, new SimpleCallback<CompanyDetailBean>() {
                    @Override
                    public void onSuccess(CompanyDetailBean result, String info) {
                        totalCount = result.getTotalCount();
                        for (int i = 0; i < result.getPostList().size(); i++){
                            jobList.add(result.getPostList().get(i));
                        }
                        adapter.setPostList(jobList);
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onUiSuccess(CompanyDetailBean result) {

                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        // If page 3 fails, pageNum becomes 2, so the next load-more asks for page
                        // 3 again.
                        SearchJobFragment.this.pageNum = pageNum - 1;
                        Message msg = new Message();
                        if (code != 1) {
                            msg.what = 4;
                            msg.obj = message;
                        } else {
                            // Code 1 clears the accumulated posts and routes to message 3, so the
                            // company layout shows its empty text.
                            jobList = new ArrayList<>();
                            adapter.setPostList(jobList);
                            msg.what = 3;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Toggles between the list and the empty text by the adapter's item count, turns off the
     * adapter's submit display and redraws; used for the hot-jobs mode.
     */
    public void updateView(String key){
        if (adapter.getPostList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_job_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_job_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(false);
        adapter.notifyDataSetChanged();
    }
    /**
     * Fetches hot posts four per request, using position itself as the page number; the shared
     * loading indicator is shown first and dismissed in each of the three callbacks.
     */
    public void loadHostJobs(){
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get("https://api.example/app/post/getHostPostList?pageSize=4&pageNum=" + position,
                null, null, new SimpleCallback<JobBean>() {
                    @Override
                    public void onSuccess(JobBean result, String info) {
                        MainActivity.getInstance().dismissLoading();
                        // Replaces the adapter's list outright instead of appending, as this mode
                        // loads a single page.
                        adapter.setPostList(result.getPostList());
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onUiSuccess(JobBean result) {
                        MainActivity.getInstance().dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        MainActivity.getInstance().dismissLoading();
                        Message msg = new Message();
                        if (code != 1) {
                            msg.what = 4;
                            msg.obj = message;
                        } else {
                            msg.what = 1;
                            adapter.setPostList(new ArrayList<>());
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Search-mode redraw: picks list or empty text by count, sets the adapter to show company info
     * and the search keyword, then installs a click listener that replaces the one set in
     * onCreateView.
     */
    public void showJobList() {
        if (adapter.getPostList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_job_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_job_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(false);
        adapter.setShowCompany(true);
        adapter.setKeyword(searchContent);
        adapter.notifyDataSetChanged();
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns a negative value when the view is no longer
                // bound to an adapter position, such as during removal, so the click is dropped
                // instead of indexing the list.
                int position = rv_job_list.getChildAdapterPosition(v);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), JobDetailActivity.class);
                intent.putExtra("postId", "" + adapter.getPostList().get(position).getPostId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * Company-mode redraw: same visibility rule as showJobList, but hides the company and avatar
     * displays and sets no keyword.
     */
    public void showCompanyJobs() {
        if (adapter.getPostList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_job_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_job_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(false);
        adapter.setShowCompany(false);
        adapter.setShowAvatar(false);
        adapter.notifyDataSetChanged();
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_job_list.getChildAdapterPosition(v);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), JobDetailActivity.class);
                intent.putExtra("postId", "" + adapter.getPostList().get(position).getPostId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }
    /**
     * Installs pull-to-refresh and load-more handlers; both reach the loaders only for modes -1
     * and -2, which are also the only modes that enable them in onCreateView.
     */
    public void initRefresh(){
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                jobList = new ArrayList<>();
                if (position == -1)
                    loadAllJobs(1);
                else if(position == -2){
                    // userId is reread from preferences on each refresh, so a change since
                    // creation is picked up.
                    userId = PreferenceCache.getInstance(getContext()).getString("userId", null);
                    loadCompanyJobs(1, userId == null ? "" : userId);
                }
                // The refresh indicator is closed as soon as the request is issued, not when its
                // callback arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page count is totalCount divided by 10, rounded up: 25 posts give 2 full pages
                // plus a remainder, so 3 pages; with pageNum 3 the next page 4 exceeds that and
                // only the toast appears.
                int pages = totalCount/10; // 页数除掉不满10的余数
                if (totalCount%10 > 0) pages++;
                if (pageNum+1 > pages){
                    ToastUtil.show("暂无更多！");
                }else{
                    if (position == -1)
                        loadAllJobs(pageNum+1);
                    else if(position == -2){
                        userId = PreferenceCache.getInstance(getContext()).getString("userId", null);
                        // A missing userId is sent as an empty string, matching the refresh path.
                        if (userId != null)
                            loadCompanyJobs(pageNum+1, userId);
                        else
                            loadCompanyJobs(pageNum+1, "");
                    }
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments position stays 0, which selects the hot-jobs branch with page 0 and
        // leaves searchContent null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            searchContent = bundle.getString("search_content");
            companyId = bundle.getString("companyId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_job, container, false);
        // Binding must precede initRefresh and the list setup, which use the bound views.
        ButterKnife.bind(this, view);
        initRefresh();
        // The adapter has to exist before any load starts, because the load callbacks write into
        // it.
        adapter = new JobList_verticalAdapter(getContext());
        rv_job_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_job_list.setAdapter(adapter);
        rv_job_list.setNestedScrollingEnabled(false);
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_job_list.getChildAdapterPosition(v);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), JobDetailActivity.class);
                intent.putExtra("postId", "" + adapter.getPostList().get(position).getPostId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        // Mode dispatch: -2 and -1 enable refresh and load-more and load page 1; any other value
        // disables both and loads the hot page.
        if (position == -2){
            //企业职位
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            userId = PreferenceCache.getInstance(getContext()).getString("userId", null);
            loadCompanyJobs(1, userId == null ? "": userId);
        }else if (position == -1){
            //全部职位
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            loadAllJobs(1);
        }else{
            //热招职位
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            loadHostJobs();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
