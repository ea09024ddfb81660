/*
 * Lists companies in one of two modes picked by the position argument: -1 pages through a keyword
 * search with pull-to-refresh and load-more, and any other value fetches one hot-companies page of
 * maxSize entries with both gestures off. HTTP callbacks fill the adapter, then send a message
 * code to the handler, which runs the matching view update or toasts an error. Search paging keeps
 * its state in companyList, pageNum and totalCount, shared between loadAllCompanies and the two
 * refresh listeners.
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
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.company.CompanyDetailActivity;
import com.jalmeria.study.a25175Adapter.CompanyList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CompanyBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class TabCompanyFragment extends Fragment {

    /**
     * pageNum is the last page that loaded successfully and totalCount the server's total; maxSize
     * is the hot-list page size.
     */
    int position, totalCount, pageNum = 1, maxSize;

    String searchContent;

    List<CompanyBean.CompanyListBean> companyList = new ArrayList<>();

    CompanyList_verticalAdapter adapter;

    /**
     * Message codes: 1 hot-list redraw, 2 search redraw, 3 toast of msg.obj; the handler is bound
     * to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    updateView();
                    break;
                case 2:
                    showCompanies();
                    break;
                case 3:
                    ToastUtil.show(""+msg.obj);
                    break;
            }
        }
    };

    @BindView(R.id.company_list) RecyclerView rv_company_list;
    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty) TextView tv_empty;

    public static TabCompanyFragment newInstance(int position, int maxSize, String searchContent) {
        TabCompanyFragment fragment = new TabCompanyFragment();
        Bundle args = new Bundle();
        // The key is posi here, and onCreate must read the same key.
        args.putInt("posi", position);
        args.putInt("maxSize", maxSize);
        args.putString("search_content", searchContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the job search, pageNum is recorded only on success, so after a failure load-more
     * asks for the same next page again.
     */
    public void loadAllCompanies(int pageNum) {
        OKHttpHelper.get("https://api.example/app/company/getAllCompanyList?pageSize=10&pageNum=" + pageNum + "&paramStr=" + Uri.encode(searchContent),
                null, null, new SimpleCallback<CompanyBean>() {
                    @Override
                    public void onSuccess(CompanyBean result, String info) {
                        // The callback's parameter shadows the field, hence the qualified name to
                        // update the outer pageNum.
                        TabCompanyFragment.this.pageNum = pageNum;
                        totalCount = result.getTotalCount();
                        // Results are appended, so page 2 adds up to 10 rows after page 1's.
                        for (int i = 0; i < result.getCompanyList().size(); i++){
                            companyList.add(result.getCompanyList().get(i));
                        }
                        adapter.setCompanies(companyList);
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onUiSuccess(CompanyBean result) {

                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        Message msg = new Message();
                        // Code 1 is treated as an empty result: the list is reset and the empty
                        // text shown through message 2; other codes toast the server message.
                        if (code != 1) {
                            msg.what = 3;
                            msg.obj = message;
                        } else {
                            companyList = new ArrayList<>();
                            adapter.setCompanies(companyList);
                            msg.what = 2;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    public void loadHotCompanies(){
        MainActivity.getInstance().showLoading("");
        // position doubles as the page number and maxSize as the page size; the loading indicator
        // is dismissed in each of the three callbacks.
        OKHttpHelper.get("https://api.example/app/company/getHotCompanyList?pageSize=" + maxSize + "&pageNum=" + position, null, null, new SimpleCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean result, String info) {
                MainActivity.getInstance().dismissLoading();
                // The hot list replaces the adapter's contents instead of appending, as only one
                // page is loaded.
                adapter.setCompanies(result.getCompanyList());
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(CompanyBean result) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String message) {
                MainActivity.getInstance().dismissLoading();
                Message msg = new Message();
                if (code != 1) {
                    msg.what = 3;
                    msg.obj = message;
                } else {
                    adapter.setCompanies(new ArrayList<>());
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Hot-list redraw: shows the list when it has rows and the empty text otherwise.
     */
    public void updateView() {
        if (adapter.getCompanies().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_company_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_company_list.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Search redraw: same visibility rule, then turns off the adapter's hot display, passes the
     * search text, and installs a click listener that replaces the one from onCreateView.
     */
    public void showCompanies(){
        if (adapter.getCompanies().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_company_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_company_list.setVisibility(View.GONE);
        }
        adapter.setShowHot(false);
        adapter.setKeyword(searchContent);
        adapter.notifyDataSetChanged();
        adapter.setItemClickListener(new CompanyList_verticalAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(View v) {
                // A negative adapter position means the view is no longer bound, so the click is
                // ignored rather than indexing the list.
                int position = rv_company_list.getChildAdapterPosition(v);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), CompanyDetailActivity.class);
                intent.putExtra("companyId", "" + adapter.getCompanies().get(position).getCompanyId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    public void initRefresh(){
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Loads append to companyList, so page 1 needs a new list or refreshed rows would
                // follow the old ones.
                companyList = new ArrayList<>();
                loadAllCompanies(1);
                // The indicator closes right after the request is sent, without waiting for the
                // response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pages round up: totalCount 20 gives exactly 2 pages, 21 gives 3; when pageNum is
                // already the last page only the toast appears.
                int pages = totalCount/10; // 页数除掉不满10的余数
                if (totalCount%10 > 0) pages++;
                if (pageNum+1 > pages){
                    ToastUtil.show("暂无更多！");
                }else{
                    loadAllCompanies(pageNum + 1);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments position stays 0, which takes the hot-companies branch with
            // maxSize 0.
            position = bundle.getInt("posi");
            maxSize = bundle.getInt("maxSize");
            searchContent = bundle.getString("search_content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_company, container, false);
        ButterKnife.bind(this, view);
        initRefresh();
        // Created before loading starts because the load callbacks write into the adapter.
        adapter = new CompanyList_verticalAdapter(getContext());
        rv_company_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_company_list.setAdapter(adapter);
        rv_company_list.setNestedScrollingEnabled(false);
        adapter.setItemClickListener(new CompanyList_verticalAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_company_list.getChildAdapterPosition(v);
                if (position < 0) return;

                Intent intent = new Intent(getContext(), CompanyDetailActivity.class);
                intent.putExtra("companyId", "" + adapter.getCompanies().get(position).getCompanyId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        if (position == -1){
            //全部企业
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            // Starting with an empty list keeps the first page from appending to anything left
            // over.
            companyList = new ArrayList<>();
            loadAllCompanies(1);
        }else{
            //热招企业
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            loadHotCompanies();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
