/*
 * Shows the competitions the user has signed up for in a vertical list with pull-to-refresh.
 * onCreateView binds the views, reads the stored token and installs the refresh header, then
 * starts a request when a token exists. The request callback stores the result in competitionBean
 * and posts a message to handler. handleMessage then either builds the list through showList or
 * toasts the error text. competitionBean is the state shared between the callback and showList, so
 * it is assigned before the message is sent. With no token nothing is requested and the list stays
 * empty.
 */
package com.jalmeria.study.a25175Fragment.competition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Adapter.CompetitionSignedList_verticalAdapter;
import com.jalmeria.study.a25175Bean.MyCompetitionBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

public class CompetitionSignedFragment extends Fragment {
    /**
     * Read from PreferenceCache in onCreateView. It is null when no token is saved, and then both
     * the first load and refreshes are skipped.
     */
    String token;
    MyCompetitionBean competitionBean;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;//刷新
    CompetitionSignedList_verticalAdapter adapter;
    public CompetitionSignedFragment() {}

    public static CompetitionSignedFragment newInstance() {
        CompetitionSignedFragment fragment = new CompetitionSignedFragment();
        return fragment;
    }
    /**
     * Sends a GET carrying the token. Both outcomes go through handler messages, so neither
     * callback touches the views directly.
     */
    public void loadMyCompetitions(String token){
        OKHttpHelper.get("https://learning.example/app/game/getMyGame", token, null,new SimpleCallback<MyCompetitionBean>() {
            @Override
            public void onUiSuccess(MyCompetitionBean myCompetitionBean) {

            }

            @Override
            public void onSuccess(MyCompetitionBean myCompetitionBean, String msg) {
                // Stored before the message is queued, so showList, which runs later from handler,
                // reads this response.
                competitionBean = myCompetitionBean;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int status, String msg) {
                // The error text travels in obj, and what=2 selects the toast branch.
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }
    //1：显示列表，2：提示错误信息
    Handler handler=new Handler(){
        // The handler uses the no-argument constructor at field initialisation, so it dispatches
        // on the looper of the thread that constructs the fragment. Codes other than 1 and 2 are
        // ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    showList();
                    break;
                case 2:
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of throwing.
                    ToastUtil.show(""+msg.obj);
                    break;
            }
        }
    };
    /**
     * Builds a new adapter on every call, so each successful load replaces the previous list
     * rather than updating it.
     */
    public void showList(){
        adapter = new CompetitionSignedList_verticalAdapter(getContext());
        adapter.setMyCompetition(competitionBean);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);

    }
    /**
     * Must run after ButterKnife.bind, because refreshLayout is null until then.
     */
    public void initRefresh() {

        MaterialHeader mm = new MaterialHeader(getContext());
        refreshLayout.setRefreshHeader(mm);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if(token!=null)
                    loadMyCompetitions(token);
                // finishRefresh runs right after the request starts, not when it completes, so the
                // spinner closes before the new data arrives.
                refreshlayout.finishRefresh();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_competition_signed, container, false);
        ButterKnife.bind(this, view);
        // The listener reads the token field when a refresh fires, so the value read here also
        // serves later refreshes.
        token = PreferenceCache.getInstance(getContext()).getString("token",null);
        initRefresh();
        if(token!=null)
            loadMyCompetitions(token);
        return view;
    }
}
