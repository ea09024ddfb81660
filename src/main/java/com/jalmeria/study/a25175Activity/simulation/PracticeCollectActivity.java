/*
 * Shows one kind's collected questions in a pager, with one fragment per question, previous and
 * next buttons, an order and count label, and a bottom answer-sheet dialog. onCreate reads the
 * token and kindId and calls loadQuestion. Its network callback only takes totalCount from the
 * response, then posts to messageHandler, which either shows the empty state or calls setupPager
 * to build the fragments. currentPosition is 1-based while ViewPager indices are 0-based, so every
 * move between the two adds or subtracts one. totalCount, currentPosition and fragments are shared
 * state that updateProgress, removeCurrentQuestion and the navigation methods all read or change.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.LocalQuestionList_verticalAdapter;
import com.jalmeria.study.a25175Adapter.PracticeFragmentAdapter;
import com.jalmeria.study.a25175Adapter.QuestionList_verticalAdapter;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;
import com.jalmeria.study.a25175Bean.QuestionCollect;
import com.jalmeria.study.a25175Fragment.PracticeFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.manager.LocalPracticeManager;

import java.util.ArrayList;
import java.util.List;

public class PracticeCollectActivity extends BaseActivity {
    @BindView(R.id.quesCount)
    TextView tv_quesCount;
    @BindView(R.id.next)
    TextView tv_next;
    @BindView(R.id.last)
    TextView tv_last;
    @BindView(R.id.questionOrder)
    TextView tv_questionOrder;
    @BindView(R.id.correct)
    TextView tv_correct;
    @BindView(R.id.wrong)
    TextView tv_wrong;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.empty)
    TextView   tv_empty;
    /**
     * Both are created again each time showQuestionSheet runs.
     */
    Dialog bottomDialog;
    View dialogView;
    /**
     * 1-based order of the question on screen, so its pager index is currentPosition-1.
     */
    int   currentPosition = 1;
    private PracticeFragmentAdapter         fragmentAdapter;
    private List<PracticeFragment> fragments = new ArrayList<PracticeFragment>();
    /**
     * True only while the user's finger is dragging the pager, as set in onPageScrollStateChanged.
     */
    private boolean isDragging=false;
    /**
     * Pixel offset from the previous onPageScrolled call. It starts at -1, so a first dragging
     * callback with a non-negative offset counts as a growing offset.
     */
    private int lastScrollOffset = -1;
    QuestionList_verticalAdapter    questionAdapter;
    List<String>        answerList = new ArrayList<>();
    List<String>        answerKeyList = new ArrayList<>();
    String         kindId;
    /**
     * Null when no token is stored, which updateProgress treats as not logged in.
     */
    String         token;
    QuestionCollect.QuestionBean    questionBean;
    /**
     * Question count reported by the server, which is also the size of fragments after setupPager.
     * removeCurrentQuestion decrements it.
     */
    int            totalCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.back)
    public void back() {
        exitPage();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当按下的是返回键时
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the back press so the default handling does not run as well;
            // other keys go to the superclass.
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // 关闭页面。
    public void exitPage() {
        finish();
    }
    @OnClick(R.id.lv_bottom)
    public void bottom() {
        showQuestionSheet();
    }
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity, so
     * callbacks post here to touch views. The codes are 1 for an empty list, 2 to build the pager,
     * 4 for a toast only, and 5 for a toast plus the empty state.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tv_empty.setVisibility(View.VISIBLE);
                    view_pager.setVisibility(View.GONE);
                    tv_next.setEnabled(false);
                    tv_quesCount.setText("/0");
                    tv_questionOrder.setText("0");
                    break;
                case 2:
                    setupPager(kindId);
                    break;
                case 3:
                    break;
                case 4:
                    ToastUtil.show("" + msg.obj);
                    break;
                case 5:
                    ToastUtil.show("" + msg.obj);
                    view_pager.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_next.setEnabled(false);
                    tv_quesCount.setText("/" + "0");
                    tv_questionOrder.setText("0");
                    break;
            }
        }
    };

    /**
     * Drops the on-screen question from the pager and renumbers the rest. With 5 questions on
     * question 2, the fragments at indices 2 to 4 get orders 2 to 4 and totalCount becomes 4.
     * Index 1 is then removed and the pager shows index 1, the old question 3 now numbered 2.
     */
    public void removeCurrentQuestion(){
        int index=-1;
        if(currentPosition<totalCount){
            // The fragment at index i holds order i+1, and setting it to i closes the gap left by
            // the removed question.
            for(int i=currentPosition;i<totalCount;i++){
                fragments.get(i).setQuestionOrder(i);
                fragmentAdapter.notifyDataSetChanged();
            }
            totalCount-=1;
            // 0-based slot of the removed question, which holds the following question after
            // removal.
            index=currentPosition-1;
        }else {
            // The last and only question shows the empty state and returns before anything is
            // removed from fragments.
            if(totalCount==1){
                view_pager.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                tv_next.setEnabled(false);
                tv_quesCount.setText("/" + "0");
                tv_questionOrder.setText("0");
                return;
            }

            totalCount-=1;
            // On the last of several questions the pager moves back one. With 5 of 5 it removes
            // index 4 and shows index 3.
            index=currentPosition-2;
        }
        fragments.remove(currentPosition-1);
        fragmentAdapter.notifyDataSetChanged();
        // Setting the adapter again makes the pager rebuild its pages from the shortened list.
        view_pager.setAdapter(fragmentAdapter);
        view_pager.setCurrentItem(index);

    }

    public void loadQuestion(String kindId, int pageNum, int number) {
        showLoading("");
        // pageNum becomes currentPosition before the request, and the page size is 1.
        currentPosition = pageNum;
        OKHttpHelper.get("https://study.example/app/question/getQuestionCollect?kindId=" + kindId + "&pageSize=1" + "&pageNum=" + currentPosition, token, null, new SimpleCallback<QuestionCollect>() {
            @Override
            public void onSuccess(QuestionCollect response, String data) {
                dismissLoading();
                // Only totalCount is read here; number travels as arg1 of the pager-building
                // message.
                totalCount=response.getTotalCount();
                if(totalCount==0){
                    Message message=new Message();
                    message.what=1;
                    messageHandler.sendMessage(message);
                    return;
                }
                Message message=new Message();
                message.what=2;
                message.arg1=number;
                messageHandler.sendMessage(message);

            }

            @Override
            public void onUiSuccess(QuestionCollect response) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message=new Message();
                message.what=5;
                message.obj=msg;
                messageHandler.sendMessage(message);
            }
        });
    }




    /**
     * Takes the 1-based order of the question now shown. It wipes all local practice records and,
     * when a token exists, inserts totalCount new ones with accuracy 3 and orders 1 to totalCount,
     * which the answer sheet lists. With 5 questions, position 1 disables last and enables next,
     * and position 5 enables last and disables next.
     */
    public void updateProgress(int position) {
        currentPosition=position;

        tv_quesCount.setText("/" + totalCount);
        // 清空本地练习记录
        LocalPracticeManager.getInstance().deleteAll();

        //若登录，本地记录全部初始化
        if (token != null) {
            for (int i = 0; i < totalCount; i++) {
                LocalPracticeBean bean = new LocalPracticeBean();
                bean.setAccuracy(3);
                bean.setOrder(i + 1);
                LocalPracticeManager.getInstance().insert(bean);
            }
        }

        if (currentPosition > 1) {
            tv_last.setEnabled(true);
        } else {
            tv_last.setEnabled(false);
        }
        if (currentPosition < totalCount) {
            tv_next.setEnabled(true);
        } else {
            tv_next.setEnabled(false);
        }
        tv_questionOrder.setText(currentPosition + "");
    }
 public void setupPager(String kindId){
     fragments=new ArrayList<PracticeFragment>();
     for (int i = 0; i < totalCount; i++) {
         // Each fragment gets kindId, totalCount as text and "4", and its 1-based order is set on
         // the next line.
         PracticeFragment practiceFragment=PracticeFragment.newInstance(null, null, null, null, this, kindId, "" + totalCount, "4",null);
         practiceFragment.setQuestionOrder(i+1);
         fragments.add(practiceFragment);
     }
     fragmentAdapter = new PracticeFragmentAdapter(getSupportFragmentManager(), fragments);
     view_pager.setAdapter( fragmentAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // 当前状态state为正在滑动时，isDragging设置为true
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
                // While dragging, a shrinking offset calls checkAnswer and a growing one calls
                // checkAnswerWithLog on the current fragment. An unchanged offset calls neither.
                if (isDragging) {
                        if (lastScrollOffset > positionOffsetPixels) {
                            fragmentAdapter.getItem(currentPosition-1).checkAnswer();
                        } else if (lastScrollOffset < positionOffsetPixels) {
                                fragmentAdapter.getItem(currentPosition-1).checkAnswerWithLog();
                        }
                }
                // This is updated on every callback, dragging or not, so the next comparison
                // starts from the latest offset.
                lastScrollOffset = positionOffsetPixels; // 记录上一次的滑动值
            }
        });

    }


    /**
     * 显示答题卡
     */
    public void showQuestionSheet() {
        //初始化视图
        dialogView = View.inflate(this, R.layout.show_question, null);
        // A bottom sheet spanning the full screen width and half its height, with a transparent
        // window background and a slide-in animation.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        bottomDialog.setContentView(dialogView);
        ViewGroup.LayoutParams
                layoutParams = dialogView.getLayoutParams();
        // 计算出控件的高与宽
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height =
                getResources().getDisplayMetrics().heightPixels / 2;

        //将自定义布局设置进去
        dialogView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获取window
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // The sheet's correct and error counters stay hidden, matching the hidden counters on the
        // page.
        dialogView.findViewById(R.id.correct).setVisibility(View.GONE);
        dialogView.findViewById(R.id.error).setVisibility(View.GONE);
        ((TextView) dialogView.findViewById(R.id.questionOrder)).setText(currentPosition + "");
        ((TextView) dialogView.findViewById(R.id.quesCount)).setText("/" + totalCount);


        RecyclerView recyclerView = dialogView.findViewById(R.id.list);
        LocalQuestionList_verticalAdapter adapter = new LocalQuestionList_verticalAdapter(this);
        // Lists the local practice records that updateProgress creates, six per row.
        adapter.setQuestions(LocalPracticeManager.getInstance().queryAll());
        adapter.setMode(0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LocalQuestionList_verticalAdapter.LocalQuestionItemListener() {

            @Override
            public void onItemLongClick(View v) {

            }

            @Override
            public void onItemClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                // getChildAdapterPosition returns -1 when the view has no adapter position, and
                // such clicks are ignored.
                if (position < 0) {
                    return;
                }

                bottomDialog.dismiss();
                // The grid position is 0-based and maps straight to the pager index.
                view_pager.setCurrentItem(position);
            }
        });

        ((LinearLayout) dialogView.findViewById(R.id.lv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the sheet's outer layout closes it without navigating.
                bottomDialog.dismiss();
            }
        });

    }
    /**
     * 下个题目
     */
    @OnClick(R.id.next)
    public void next() {
        // Passing the 1-based currentPosition as a 0-based index moves one page forward: on
        // question 3, index 3 shows question 4.
        view_pager.setCurrentItem(currentPosition);
    }
    /**
     * 上个题目
     */
    @OnClick(R.id.last)
    public void last() {
        // currentPosition-2 moves one page back: on question 3, index 1 shows question 2.
        view_pager.setCurrentItem(currentPosition-2);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_collect);
        ButterKnife.bind(this);
        // The token is read before loading, and a missing one leaves it null.
        token = PreferenceCache.getInstance(this).getString("token", null);
        kindId = getIntent().getStringExtra("kindId");

        this.tv_correct.setVisibility(View.GONE);
        this.tv_wrong.setVisibility(View.GONE);
        // Starts from page 1, so currentPosition is 1 until updateProgress changes it.
        loadQuestion(kindId, 1, 0);

    }

}
