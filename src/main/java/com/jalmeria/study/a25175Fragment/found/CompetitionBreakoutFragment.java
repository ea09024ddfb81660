/*
 * Shows a competition page with three parts: a card for the first game the server returns, the
 * user's competition and badge counts, and a paged list of competition news. The network callbacks
 * store their results in fields (game, newsList, totalCount) and post message codes to handler,
 * which then updates the views. The card's tap handler reads the same game field. onCreateView
 * binds the views, sets up pull-to-refresh and loads news page 1. onResume rereads the token and
 * reloads the counts and the game card. Pull-to-refresh does both and restarts the news from page
 * 1. The click handlers share the token field and send a user without one to the login screen.
 */
package com.jalmeria.study.a25175Fragment.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionDetailActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionNewsDetailActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionTestActivity;
import com.jalmeria.study.a25175Activity.competition.MyCompetitionActivity;
import com.jalmeria.study.a25175Activity.course.MyGoldActivity;
import com.jalmeria.study.a25175Adapter.CompetitionList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CompetitionBean;
import com.jalmeria.study.a25175Bean.CompetitionNewsBean;
import com.jalmeria.study.a25175Bean.MyGameCountBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class CompetitionBreakoutFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.competition_num)
    TextView tv_competition_num;
    @BindView(R.id.badgeCount)
    TextView tv_badgeCount;
    @BindView(R.id.gameName)
    TextView tv_gameName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.totalTime)
    TextView tv_totalTime;
    @BindView(R.id.rv_sign)
    RelativeLayout rv_sign;
    @BindView(R.id.lv_sign)
    LinearLayout lv_sign;
    @BindView(R.id.sign)
    TextView tv_sign;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    CompetitionList_verticalAdapter adapter;

    String token;//登录Token
    /**
     * Null until a game request returns a non-empty list; handler code 3 and the sign-up tap both
     * read it, so a tap before then has no game to pass on.
     */
    CompetitionBean.GameListBean game;
    /**
     * 1-based; after loadNews or a load-more it holds the last page requested.
     */
    int pageNum = 1;//新闻页码
    /**
     * Total news items reported by the server; load-more divides it by the page size of ten to
     * find the last page.
     */
    int totalCount;//新闻最大值(总数据)
    /**
     * Accumulates every loaded page; refresh and onCreateView replace it with an empty list before
     * asking for page 1, so pages are not appended to stale items.
     */
    List<CompetitionNewsBean.InforListBean> newsList = new ArrayList<>();
    private Context context;

    public CompetitionBreakoutFragment() {
        // Required empty public constructor
    }

    public static CompetitionBreakoutFragment newInstance() {
        return new CompetitionBreakoutFragment();
    }

    /**
     * Created without a Looper argument, so messages run on the thread that constructed the
     * fragment. Codes: 1 redraws the news list, 2 carries the counts in arg1/arg2, 3 shows the
     * game card, 4 hides it, and 5 toasts obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    refreshList();
                    break;
                case 2:
                    // A zero count shows the "none" string and a positive count shows the
                    // formatted number; a negative value leaves the earlier text untouched.
                    if (msg.arg1 == 0) {
                        tv_competition_num.setText(context.getResources().getString(R.string.competiton_none));
                    } else if (msg.arg1 > 0) {
                        tv_competition_num.setText(context.getResources().getString(R.string.competiton_num, msg.arg1));
                    }
                    if (msg.arg2 == 0) {
                        tv_badgeCount.setText(context.getResources().getString(R.string.badge_none));
                    } else if (msg.arg2 > 0) {
                        tv_badgeCount.setText(context.getResources().getString(R.string.badge_num, msg.arg2));
                    }
                    break;
                case 3:
                    lv_sign.setVisibility(View.VISIBLE);
                    tv_gameName.setText(game.getGameName());
                    // Keeps everything after the first '-', so a value of the form year-month-day
                    // loses its year and dash; with no dash, indexOf gives -1 and the whole string
                    // is kept.
                    String startDate = game.getStartTime().substring(game.getStartTime().indexOf("-") + 1);
                    String endDate = game.getEndTime().substring(game.getEndTime().indexOf("-") + 1);
                    String time = startDate + "~" + endDate;
                    tv_time.setText(time);
                    tv_totalTime.setText(game.getTotalTime() + "分钟");

                    // Button state: a submitted game disables both the label and the card.
                    // Otherwise an entered game (getIfbm() == 1) offers to continue, and an
                    // unentered one is enabled only when its start time is not later than now.
                    if (game.getSumbitStatus() == 1) { //已交卷
                        tv_sign.setText("已交卷");
                        tv_sign.setEnabled(false);
                        rv_sign.setEnabled(false);
                    } else { //未交卷
                        if (game.getIfbm() == 1) {
                            tv_sign.setText("继续答题");
                            tv_sign.setEnabled(true);
                        } else {//未答题
                            // 对比开始时间和当前时间
                            if (TimeUtils.parseTime(game.getStartTime(), true) > TimeUtils.parseTime(DateUtils.getCurrentDate(), true)) {
                                tv_sign.setText("暂未开始");
                                tv_sign.setEnabled(false);
                            } else {
                                tv_sign.setText("立即参赛");
                                tv_sign.setEnabled(true);
                            }
                        }
                        // The card stays clickable even when the label shows not started;
                        // rv_sign() repeats the time check and shows a toast instead of opening a
                        // screen.
                        rv_sign.setEnabled(true);
                    }
                    break;
                // Only toasts. A failed game request also sends code 4, which hides the game
                // card.
                case 5:
                    ToastUtil.show("" + msg.obj);
                    break;
                case 4:
                    lv_sign.setVisibility(View.GONE);
                    break;
            }
        }
    };

    //参赛按钮
    @OnClick(R.id.rv_sign)
    public void rv_sign() {
        // An entered game goes straight to the test screen. Any other game must already have
        // started and then opens the detail screen. Both pass the current game as the
        // "gameListBean" extra, so code 3 must have filled game before a tap.
        Intent intent;
        if (game.getIfbm() == 1) {
            intent = new Intent(getContext(), CompetitionTestActivity.class);
        } else {
            // 对比时间
            if (TimeUtils.parseTime(game.getStartTime(), true) > TimeUtils.parseTime(DateUtils.getCurrentDate(), true)) {
                ToastUtil.show("比赛未开始！");
                return;
            }
            intent = new Intent(getContext(), CompetitionDetailActivity.class);
        }
        intent.putExtra("gameListBean", game);
        startActivity(intent);
    }

    //参赛记录按钮
    @OnClick(R.id.rv_my_competition)
    public void rv_my_competition() {
        Intent intent;
        // token is the value last read in onResume or on refresh; without it the user is sent to
        // log in instead.
        if (token != null) {
            intent = new Intent(getContext(), MyCompetitionActivity.class);
        } else {
            intent = new Intent(getContext(), LoginActivity.class);
            ToastUtil.show("请先登录！");
        }
        startActivity(intent);
    }

    //我的金币按钮
    @OnClick(R.id.my_gold)
    public void my_gold() {
        Intent intent;
        // Same login gate as the competition record button.
        if (token != null) {
            intent = new Intent(getContext(), MyGoldActivity.class);
        } else {
            intent = new Intent(getContext(), LoginActivity.class);
            ToastUtil.show("请先登录！");
        }
        startActivity(intent);
    }

    /**
     * 获取参赛信息
     */
    public void loadGame() {
        // The token is passed as-is, including null when logged out, so the game card is requested
        // either way.
        OKHttpHelper.get("https://app-server.example/app/game/getGame", token, null, new SimpleCallback<CompetitionBean>() {
            @Override
            public void onUiSuccess(CompetitionBean competitionBean) {
            }

            @Override
            public void onSuccess(CompetitionBean competitionBean, String s) {
                Message message;
                // Only the first game in the list is shown; an empty list hides the card through
                // code 4.
                if (competitionBean.getGameList().size() > 0) {
                    game = competitionBean.getGameList().get(0);
                    message = new Message();
                    message.what = 3;
                } else {
                    message = new Message();
                    message.what = 4;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int i, String s) {
                Message message = new Message();
                message.what = 5;
                message.obj = s;
                handler.sendMessage(message);
                // Sent after the toast message, so the handler shows the error first and then
                // hides the card.
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 获取竞赛快讯
     */
    public void loadNews(int page) {
        // Stored before the request so that load-more counts from the page last asked for. A
        // failed request steps it back so that the page is asked for again.
        pageNum = page;
        // Calls methods on the activity MainActivity.getInstance() returns, so that activity has
        // to exist while news loads; the spinner is dismissed on both success and failure.
        MainActivity.getInstance().showLoading("");
        // Ten items per page, and no token is sent for news.
        OKHttpHelper.get("https://app-server.example/app/game/getGameInfor?pageSize=10&pageNum=" + page, null, null, new SimpleCallback<CompetitionNewsBean>() {
            @Override
            public void onUiSuccess(CompetitionNewsBean competitionNewsBean) {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(CompetitionNewsBean competitionNewsBean, String s) {
                MainActivity.getInstance().dismissLoading();
                totalCount = competitionNewsBean.getTotalCount();
                // Appends this page to newsList, so a load-more adds to the items already shown.
                for (int i = 0; i < competitionNewsBean.getInforList().size(); i++) {
                    newsList.add(competitionNewsBean.getInforList().get(i));
                }
                // Hands the adapter the same list object that keeps growing; code 1 then calls
                // notifyDataSetChanged.
                adapter.setNewsList(newsList);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int i, String s) {
                MainActivity.getInstance().dismissLoading();
                pageNum = page - 1;
                Message message = new Message();
                message.what = 5;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    public void loadMyGameCount(String token) {
        //我的赛事总数、我的徽章数量
        OKHttpHelper.get("https://app-server.example/app/game/getMyGameCount", token, null, new SimpleCallback<MyGameCountBean>() {
            @Override
            public void onUiSuccess(MyGameCountBean myGameCountBean) {
            }

            @Override
            public void onSuccess(MyGameCountBean myGameCountBean, String s) {
                Message message = new Message();
                message.what = 2;
                // The game count goes in arg1 and the badge count in arg2, which is the layout
                // code 2 expects.
                message.arg1 = myGameCountBean.getGameCount();
                message.arg2 = myGameCountBean.getBadgeCount();
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int i, String s) {
                Message message = new Message();
                message.what = 5;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs refreshLayout, so it must run after ButterKnife.bind.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Repeats the onResume work (token, counts, game card), then clears the news and
                // reloads it from page 1.
                token = PreferenceCache.getInstance(getContext()).getString("token", null);
                if (token != null) {
                    loadMyGameCount(token);
                } else {
                    tv_competition_num.setText(context.getResources().getString(R.string.competiton_none));
                    tv_badgeCount.setText(context.getResources().getString(R.string.badge_none));
                }
                loadGame();
                //获取竞赛快讯
                newsList = new ArrayList<>();
                loadNews(1);

                //刷新完成
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                int maxPage = totalCount / 10;//最大页数
                if (totalCount % 10 > 0) {
                    maxPage = maxPage + 1;
                }
                //判断是否到达最底部
                if (pageNum + 1 > maxPage) {
                    ToastUtil.show("暂无更多！");
                } else {
                    // Advanced before the request; if it fails, loadNews steps it back to the
                    // previous page.
                    pageNum = pageNum + 1;
                    loadNews(pageNum);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the getResources() calls in the handler, in the refresh listener and in
        // onResume.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_competition_breakout, container, false);
        // Must come first because initRefresh and the list setup use the bound views.
        ButterKnife.bind(this, view);
        initRefresh();

        adapter = new CompetitionList_verticalAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);  // 禁止嵌套滑动
        //点击事件
        adapter.setItemClickListener(new CompetitionList_verticalAdapter.CompetitionClickListener() {
            @Override
            public void onItemClick(View view) {
                // A view no longer tied to an adapter item gives a negative position and is
                // ignored.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                //跳转竞赛快讯详情页
                Intent intent = new Intent(getContext(), CompetitionNewsDetailActivity.class);
                // Reads the adapter's list, which is the newsList that loadNews handed over.
                intent.putExtra("title", adapter.getNewsList().get(position).getTitle());
                intent.putExtra("content", adapter.getNewsList().get(position).getContent());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // The adapter is created above before this call because the success path of loadNews calls
        // it.
        newsList = new ArrayList<>();
        loadNews(1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so that a login or logout made elsewhere shows up here. Without a
        // token the counts are reset to their "none" text and no count request is sent.
        token = PreferenceCache.getInstance(getContext()).getString("token", null);
        if (token != null) {
            loadMyGameCount(token);
        } else {
            tv_competition_num.setText(context.getResources().getString(R.string.competiton_none));
            tv_badgeCount.setText(context.getResources().getString(R.string.badge_none));
        }

        // The game card reloads whether or not the user is logged in.
        loadGame();
    }
}
