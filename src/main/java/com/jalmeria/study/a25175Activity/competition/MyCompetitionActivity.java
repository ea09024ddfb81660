/*
 * Shows the signed-in user's competitions in a pull-to-refresh list. onCreate binds the views,
 * reads the saved token and installs the refresh listener. Each onResume calls autoRefresh, which
 * fires that listener, which calls loadCompetitions. The network callback stores the response in
 * competitionBean and posts a message to handler. The handler, on the main thread, then either
 * runs showList or shows a toast with the failure text. showList reads competitionBean, so it only
 * runs after a successful response has set it.
 */
package com.jalmeria.study.a25175Activity.competition;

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
import butterknife.OnClick;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.CompetitionSignedList_verticalAdapter;
import com.jalmeria.study.a25175Bean.MyCompetitionBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

public class MyCompetitionActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    TextView tv_empty;

    /**
     * Latest response; set by onSuccess before message 1 is posted, and read by showList.
     */
    MyCompetitionBean competitionBean;
    CompetitionSignedList_verticalAdapter adapter;

    /**
     * Saved login token, read once in onCreate; when it is null a refresh makes no request.
     */
    String token;

    //获取我的竞赛信息
    public void loadCompetitions(String token) {
        OKHttpHelper.get("https://api.example/app/game/getMyGame", token, null, new SimpleCallback<MyCompetitionBean>() {
            @Override
            public void onUiSuccess(MyCompetitionBean competitionBean) {

            }

            @Override
            public void onUiFailure(int i, String msg) {
                // The failure text travels in obj with what 2, so the toast is shown from the
                // handler rather than from the callback.
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(MyCompetitionBean competitionBean, String time) {
                // Stored before message 1 is sent so that showList finds the new data when the
                // handler runs it.
                MyCompetitionActivity.this.competitionBean = competitionBean;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

        });
    }

    //展示列表
    public void showList() {
        // The empty label appears only when all three lists (not joined, ongoing, ended) are
        // empty; sizes 0, 0, 0 hide the list, while 0, 2, 0 build it.
        if (competitionBean.getNotJoinedGamelist().size() == 0
                & competitionBean.getGoingGameList().size() == 0
                & competitionBean.getEndGameList().size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are attached on every successful load, replacing
            // the previous ones.
            adapter = new CompetitionSignedList_verticalAdapter(MyCompetitionActivity.this);
            adapter.setMyCompetition(competitionBean);
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            rv_list.setAdapter(adapter);
        }
    }

    /**
     * 初始化刷新
     */
    public void initRefresh() {
        //设置 Header 为 MaterialHeader 样式
        refreshLayout.setRefreshHeader(new MaterialHeader(this));

        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (token != null) {
                    loadCompetitions(token);
                }
                // Called right after the request is issued, so the header closes without waiting
                // for the response; the list is updated later through the handler.
                refreshLayout.finishRefresh();//结束刷新

            }
        });
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler delivers to the
     * main looper; what 1 means data is ready, what 2 means failure with the text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    showList();
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    @OnClick({R.id.back})
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_competition);
        ButterKnife.bind(this);

        // The token may be null when none was saved; the refresh listener checks for that.
        token = PreferenceCache.getInstance(MyCompetitionActivity.this).getString("token", null);

        initRefresh();

    }

    @Override
    protected void onResume() {
        // autoRefresh below fires the listener installed by initRefresh, so the list reloads each
        // time the screen comes to the front; initRefresh must already have run in onCreate.
        super.onResume();
        //加载我的竞赛列表
        refreshLayout.autoRefresh();
    }
}
