/*
 * Shows a paged, vertical list of job postings from the server, ten per page, with pull-to-refresh
 * and load-more. loadJobs opens a loading indicator in MainActivity, stores the requested page and
 * fetches it. On success it appends the page to infoList, records totalCount, passes the list to
 * the adapter and posts message 1 so the handler redraws. On failure it closes the indicator and
 * steps pageNum back. Tapping a row opens ZhiweiDetailActivity with that posting's infoId and
 * title, and no login check is made.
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
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.zhiwei.ZhiweiDetailActivity;
import com.jalmeria.study.a25175Adapter.ZhiweiList_verticalAdapter;
import com.jalmeria.study.a25175Bean.ZhiweiBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class ZhiweiFragment extends Fragment {

    /**
     * These view fields are assigned by ZhiweiFragment_ViewBinding and are null outside the bound
     * period.
     */
    @BindView(R.id.job_list)
    RecyclerView rv_job_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;

    ZhiweiList_verticalAdapter adapter;

    /**
     * Holds every posting loaded since the last reset. The adapter receives this same reference
     * through setItems, and the click handler indexes into it.
     */
    List<ZhiweiBean.InfoListBean> infoList = new ArrayList<>();
    /**
     * Stays 0 until loadJobs runs. Load-more treats it as the last page requested.
     */
    int pageNum;
    int totalCount;

    public static ZhiweiFragment newInstance() {
        ZhiweiFragment fragment = new ZhiweiFragment();
        return fragment;
    }

    /**
     * Message 1 redraws the adapter and message 2 shows msg.obj as a toast.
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

    public void loadJobs(int page) {
        // The indicator is opened with an empty message, and each callback below closes it.
        MainActivity.getInstance().showLoading("");
        pageNum = page;
        String URL = "https://app.example/app/postinfo/list?pageSize=10&pageNum=" + page;
        OKHttpHelper.get(URL, null, null, new SimpleCallback<ZhiweiBean>() {
            @Override
            public void onSuccess(ZhiweiBean mInfoList,String msg) {
                MainActivity.getInstance().dismissLoading();
                // Items are appended in page order with no duplicate check.
                for (int i=0;i<mInfoList.getInfoList().size();i++){
                    infoList.add(mInfoList.getInfoList().get(i));
                }
                // Read after appending here; the load-more listener uses it to compute the page
                // count.
                totalCount = mInfoList.getTotalCount();
                if(infoList.size()>0){
                    tv_empty.setVisibility(View.GONE);
                    rv_job_list.setVisibility(View.VISIBLE);
                    adapter.setItems(infoList);

                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_job_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUiSuccess(ZhiweiBean bean) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiFailure(int errCode, String msg) {
                MainActivity.getInstance().dismissLoading();
                // Rolls back so the next load-more requests the failed page again, for example
                // pageNum 1 after page 2 fails. No message is posted, so no toast appears.
                pageNum = page - 1;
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
                infoList = new ArrayList<>();
                loadJobs(1);
                // Runs right after loadJobs returns, whatever the response.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page count rounded up: totalCount 10 gives exactly 1 page, and 11 gives 2.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) pageCount++;
                if (pageNum + 1 > pageCount) {
                    ToastUtil.show("暂无更多！");
                } else {
                    pageNum++;
                    loadJobs(pageNum);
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
        View v = inflater.inflate(R.layout.fragment_zhiwei, container, false);
        ButterKnife.bind(this,v);

        // This is called before the adapter is created. The listeners reach the adapter only
        // through loadJobs callbacks, after a pull gesture.
        setupRefresh();

        adapter = new ZhiweiList_verticalAdapter(getContext());

        rv_job_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_job_list.setAdapter(adapter);

        adapter.setItemListener(new ZhiweiList_verticalAdapter.ItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_job_list.getChildAdapterPosition(view);
                // The position is checked against infoList's bounds and then used directly as its
                // index.
                if(position<0 || position>=infoList.size()) return;

                Intent intent = new Intent(getContext(), ZhiweiDetailActivity.class);
                intent.putExtra("infoId",infoList.get(position).getInfoId());
                intent.putExtra("title",infoList.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Starts from an empty list so page 1 is not added on top of earlier items.
        infoList = new ArrayList<>();
        loadJobs(1);

        return v;
    }
}
