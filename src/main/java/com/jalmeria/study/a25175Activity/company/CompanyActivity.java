/*
 * Shows a searchable, paged list of companies and opens the detail screen for a tapped row.
 * loadCompanyList fetches one page of ten for the current keyword, appends it to companyList and
 * hands that list to the adapter. It then posts to handler so updateList can switch between the
 * list and the empty view. Pull-to-refresh and the keyboard's search action both replace
 * companyList before asking for page 1, while load-more asks for the next page until totalCount
 * runs out.
 */
package com.jalmeria.study.a25175Activity.company;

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
import com.jalmeria.study.a25175Adapter.CompanyList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CompanyBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.MyEditText;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView rv_list;//公司列表
    @BindView(R.id.et_search)
    MyEditText et_search;//搜索框
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;//刷新

    CompanyList_verticalAdapter adapter;//公司列表

    @BindView(R.id.empty)
    TextView tv_empty;//empty layout

    /**
     * Last page requested, starting from 1; loadCompanyList sets it and a failed request rolls it
     * back by one.
     */
    int pageNum = 1;
    /**
     * Query sent with every page request; replaced only when page 1 is loaded.
     */
    String keyword = "";
    /**
     * Match count from the last successful response, which load-more uses to work out how many
     * pages exist.
     */
    int totalCount;
    /**
     * Holds every page loaded since the last reset; pages are appended, so it must be replaced
     * with a new list before page 1 is requested again.
     */
    List<CompanyBean.CompanyListBean> companyList = new ArrayList<>();//公司最新列表
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        initRefreshLayout();
        adapter = new CompanyList_verticalAdapter(CompanyActivity.this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setItemClickListener(new CompanyList_verticalAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the view is no longer tied to an adapter row, so the
                // click is dropped instead of indexing the list.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(CompanyActivity.this, CompanyDetailActivity.class);
                // The id is turned into a string by concatenation because the detail screen reads
                // it back with getStringExtra.
                intent.putExtra("companyId", "" + adapter.getCompanies().get(position).getCompanyId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        loadCompanyList(1);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i== EditorInfo.IME_ACTION_SEARCH){
                    inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    // Reset before page 1 so the new query's rows aren't appended to the old ones.
                    companyList=new ArrayList<>();
                    loadCompanyList(1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Built while the activity is constructed, so it runs on the main thread; what 1 refreshes the
     * list views and what 2 toasts msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateList();
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    /**
     * 加载公司列表
     */
    public void loadCompanyList(int pageNumm) {
        pageNum = pageNumm;
        showLoading("");
        // The search box text is read when page 1 is loaded, so later pages keep the same query.
        if (pageNum == 1) {
            keyword = et_search.getText().toString();
        }
        // The page size of 10 must match the divisor in onLoadMore's page count; Uri.encode keeps
        // spaces and non-ASCII search text intact in the query.
        OKHttpHelper.get("https://app.example/app/company/getAllCompanyList?pageSize=10&pageNum=" + pageNum + "&paramStr=" + Uri.encode(keyword), null, null, new SimpleCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data, String msg) {
                dismissLoading();
                for (int y = 0; y < data.getCompanyList().size(); y++) {
                    companyList.add(data.getCompanyList().get(y));
                }
                totalCount = data.getTotalCount();
                adapter.setCompanies(companyList);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(CompanyBean data) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                // Rolls pageNum back so the next load-more retries the failed page; a failed
                // request for page 3 leaves pageNum at 2.
                pageNum = pageNumm - 1;
                Message message;
                // Code 1 empties the rows and lets updateList show the empty view; any other code
                // keeps the current rows and only toasts msg.
                if (code == 1) {
                    companyList = new ArrayList<>();
                    adapter.setCompanies(companyList);
                    message = new Message();
                    message.what = 1;
                } else {
                    message = new Message();
                    message.what = 2;
                    message.obj = msg;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 更新list
     */
    public void updateList() {
        if (adapter.getCompanies().size() > 0) {
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
        adapter.setShowHot(true);
        // Uses the box's current text, which can differ from keyword if the box was edited without
        // searching.
        adapter.setKeyword(et_search.getText().toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化刷新页面
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                companyList = new ArrayList<>();
                loadCompanyList(1);
                // The indicator closes as soon as the request starts, not when the data arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Ceiling of totalCount / 10: 23 gives 2 plus 1 for the remainder 3, so 3 pages;
                // 20 gives 2; 0 gives 0.
                int pages;
                if (totalCount % 10 > 0)
                    pages = (totalCount / 10) + 1;
                else
                    pages = totalCount / 10;

                // With totalCount 23 and pageNum 3, page 4 would exceed the 3 pages, so no request
                // is made and a toast is shown.
                if ((pageNum + 1) > pages) {
                    ToastUtil.show("暂无更多！");
                } else {
                    pageNum++;
                    loadCompanyList(pageNum);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }


    public void back(View view) {
        finish();
    }
}
