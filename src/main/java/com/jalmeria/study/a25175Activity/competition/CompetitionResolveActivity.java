/*
 * Shows a read-only review of one exam as a swipeable pager of question pages, with a header for
 * position, total, correct and wrong counts, and a bottom panel grid for jumping to any question.
 * onCreate reads the counts and remarkId from the intent, empties the local practice table and,
 * when a token is stored, requests per-question status. The success callback refills that table,
 * replaces the counts and posts message 1, and the handler then redraws the header and builds one
 * PracticeFragment per question. currentOrder is shared by the indicator, the next/last buttons
 * and the panel, so it must stay in step with the pager.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.jalmeria.study.a25175Bean.AllQuestionStatus;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;
import com.jalmeria.study.a25175Bean.QuestionResult;
import com.jalmeria.study.a25175Fragment.PracticeFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.manager.LocalPracticeManager;

import java.util.ArrayList;
import java.util.List;

public class CompetitionResolveActivity extends BaseActivity {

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
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.empty)
    TextView tv_empty;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * currentOrder is 1-based while pager indexes are 0-based, so next() can pass it straight to
     * setCurrentItem to move one page forward: on question 3, currentOrder is 3 and index 3 shows
     * question 4.
     */
    int currentOrder = 1,correctCount = 0,wrongCount = 0,questionCount;

    private List<PracticeFragment> fragments = new ArrayList<>();

    String token,remarkId;

    List<String> questionIds = new ArrayList<>();
    List<String> answerKeys = new ArrayList<>();

    String examName;
    QuestionResult.QuestionBean questionBean;
    boolean showAnswer = false;


    PracticeFragmentAdapter practiceAdapter;

    private boolean isPageScrolling = false;
    private int lastPagePosition = -1;

    /**
     * The handler uses the looper of the thread that creates the activity, the main thread, so the
     * request callbacks reach the views through it. Message 1 redraws the header and builds the
     * pages, message 5 toasts msg.obj, and messages 2 and 3 do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // 重写消息处理函数
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:

                    break;

                case 3:

                    break;

                //填充顶部
                case 1:
                    // With zero questions the empty label replaces the pager and next is disabled.
                    // Otherwise the order resets to 1. initFragments runs in both cases, so with
                    // zero questions the pager gets an empty adapter.
                    tv_quesCount.setText("/" + questionCount);

                    if (questionCount == 0) {
                        tv_questionOrder.setText("0");
                        tv_correct.setText("0");
                        tv_wrong.setText("0");
                        tv_empty.setVisibility(View.VISIBLE);
                        view_pager.setVisibility(View.GONE);
                        tv_next.setEnabled(false);
                    }else {
                        tv_questionOrder.setText("1");
                        tv_correct.setText(correctCount+"");
                        tv_wrong.setText(wrongCount+"");
                        tv_empty.setVisibility(View.GONE);
                        view_pager.setVisibility(View.VISIBLE);
                        tv_next.setEnabled(true);
                    }
                    initFragments(remarkId);



                    break;
                case 5:
                    ToastUtil.show(msg.obj+"");
                    break;
                default:

            }
        }
    };

    @OnClick(R.id.back)
    public void back(){
        finishActivity();
    }

    @OnClick(R.id.lv_bottom)
    public void bottom(){
        showQuestionPanel();
    }

    public void finishActivity() {
        finish();
    }

    public void loadAllQuestionStatus(String remarkId){
        showLoading("");
        String url = "https://api.example/app/question/getAllQuestionStatus?remarkId=" + remarkId;
        OKHttpHelper.get(url, token, null, new SimpleCallback<AllQuestionStatus>() {
            @Override
            public void onUiSuccess(AllQuestionStatus allQuestionStatus) {
                dismissLoading();
            }

            @Override
            public void onSuccess(AllQuestionStatus allQuestionStatus, String response) {
                dismissLoading();

                // One local row is inserted per question with a 1-based order, so the panel grid
                // lists them in question order. The loop expects questStatusList to hold at least
                // getTotalCount() entries.
                for (int i = 0;i<allQuestionStatus.getTotalCount();i++){
                    LocalPracticeBean localPracticeBean = new LocalPracticeBean();
                    localPracticeBean.setAccuracy(allQuestionStatus.getQuestStatusList().get(i).getAccuracy());
                    localPracticeBean.setOrder(i+1);
                    LocalPracticeManager.getInstance().insert(localPracticeBean);
                }

                // The server counts replace the intent values, including the wrong count that
                // onCreate worked out by subtraction.
                wrongCount = allQuestionStatus.getErrorCount();
                correctCount = allQuestionStatus.getRightCount();
                questionCount = allQuestionStatus.getTotalCount();

                // onSuccess does not touch the views itself; it hands the redraw and the page
                // building to the handler through message 1.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);


            }

            @Override
            public void onUiFailure(int code, String reason) {
                dismissLoading();

                // The failure reason reaches the user as a toast through handler message 5.
                Message msg = new Message();
                msg.what = 5;
                msg.obj = reason;
                handler.sendMessage(msg);
            }
        });
    }

    @OnClick(R.id.next)
    public void next(){
        view_pager.setCurrentItem(currentOrder);


    }

    @OnClick(R.id.last)
    public void last(){
        // Subtracting 2 turns the 1-based current order into the 0-based index of the previous
        // page: on question 3 this gives index 1, which is question 2. currentOrder then holds an
        // index rather than an order until updateQuestionIndicator runs again.
        currentOrder = currentOrder-2;
        view_pager.setCurrentItem(currentOrder);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_resolve);
        ButterKnife.bind(this);
        token = PreferenceCache.getInstance(this).getString("token",null);

        remarkId = getIntent().getStringExtra("remarkId");
        questionCount = getIntent().getIntExtra("quesCount",0);
        correctCount = getIntent().getIntExtra("correct",0);
        showAnswer = getIntent().getBooleanExtra("showAnswer",false);
        // Every question that is not correct counts as wrong: 10 questions with 7 correct gives 3
        // wrong.
        wrongCount = questionCount-correctCount;

        tv_quesCount.setText("/"+questionCount);

        if (questionCount == 0) {
            tv_questionOrder.setText("0");
            tv_correct.setText("0");
            tv_wrong.setText("0");
            tv_empty.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.GONE);
            tv_next.setEnabled(false);
        }

        examName = getIntent().getStringExtra("name");

        tv_name.setText(examName);


        // Inserts only append, so the table is emptied first and the panel then shows only this
        // exam's rows.
        LocalPracticeManager.getInstance().deleteAll();//先将数据库清空

        // Without a token no request is made, so message 1 is never posted and the pager never
        // receives an adapter.
        if (token != null){
            loadAllQuestionStatus(remarkId);//获取每一题做题记录
        }




    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * The order comes from the pager position, not from the parameters, which are unused. Last is
     * enabled only above 1 and next only below the total: with 5 questions on index 4, the order
     * is 5, last is enabled and next is disabled.
     */
    public void updateQuestionIndicator(QuestionResult.QuestionBean.QuestionVoBean questionVoBean,int order,int recordStatus) {

        // 更新当前题号
        int newOrder = view_pager.getCurrentItem()+1;
        tv_quesCount.setText("/"+questionCount);
        tv_questionOrder.setText(newOrder+"");
        currentOrder = newOrder;

        if (currentOrder > 1){
            tv_last.setEnabled(true);
        }else {
            tv_last.setEnabled(false);
        }

        if (currentOrder < questionCount){
            tv_next.setEnabled(true);
        }else {
            tv_next.setEnabled(false);
        }

        tv_questionOrder.setText(currentOrder+"");

    }

    /**
     * Builds one page per question, numbered j+1, and replaces any earlier list. Each call also
     * adds another page-change listener.
     */
    public void initFragments(String remarkId){
        fragments = new ArrayList<>();

            for (int j = 0;j < questionCount;j++){

                    PracticeFragment fragment =  PracticeFragment.newInstance(null,null,this,
                            null,null,null,questionCount+"","1",remarkId);

                    fragment.setQuestionOrder(j+1);
                    fragments.add(fragment);
            }

        practiceAdapter = new PracticeFragmentAdapter(getSupportFragmentManager(),fragments);
        view_pager.setAdapter(practiceAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Answer checks run only while the user is dragging. The current pixel offset is
                // compared with the one from the previous callback: a smaller offset calls
                // checkAnswer and a larger one calls checkAnswerWithLog. Both act on the page at
                // currentOrder-1, the page that was showing when the drag began.
                if (isPageScrolling) {
                    if (lastPagePosition > positionOffsetPixels) {

                        practiceAdapter.getItem(currentOrder-1).checkAnswer();

                    } else if (lastPagePosition < positionOffsetPixels) {

                        practiceAdapter.getItem(currentOrder-1).checkAnswerWithLog();

                    } else {
                        // the offset did not change
                    }
                }


                // The offset is stored on every callback, even when not dragging, so the next
                // comparison always uses the latest value.
                lastPagePosition = positionOffsetPixels;
            }
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state){

                // Only DRAGGING sets the flag, so the settling animation after the finger lifts
                // triggers no checks.
                isPageScrolling = (state == ViewPager.SCROLL_STATE_DRAGGING);
            }
        });

    }

    View dialogView;
    Dialog bottomDialog;
    QuestionList_verticalAdapter questionListAdapter;


    /**
     * Each call builds a new bottom dialog at full screen width and half its height with a
     * transparent background. It shows the current counts and a six-column grid of the rows that
     * loadAllQuestionStatus stored.
     */
    public void showQuestionPanel(){
        dialogView = View.inflate(this, R.layout.show_question, null);
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        bottomDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        dialogView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        TextView tv_correct = dialogView.findViewById(R.id.correct);
        tv_correct.setText(correctCount+"");
        tv_correct.setVisibility(View.VISIBLE);

        TextView tv_error = dialogView.findViewById(R.id.error);
        tv_error.setText(wrongCount+"");
        tv_error.setVisibility(View.VISIBLE);

        TextView questionOrder = dialogView.findViewById(R.id.questionOrder);
        questionOrder.setText(currentOrder+"");

        TextView quesCount = dialogView.findViewById(R.id.quesCount);
        quesCount.setText("/"+questionCount);

        final RecyclerView recyclerView = dialogView.findViewById(R.id.list);
        LocalQuestionList_verticalAdapter adapter = new LocalQuestionList_verticalAdapter(this);
        adapter.setQuestions(LocalPracticeManager.getInstance().queryAll());
        adapter.setMode(0);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LocalQuestionList_verticalAdapter.LocalQuestionItemListener() {
            @Override
            public void onItemClick(View view) {
                // Clicks on a view with no adapter position, reported as -1, are ignored.
                // Otherwise the grid position is used directly as the pager index.
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos < 0) {
                    return;
                }
                bottomDialog.dismiss();

                view_pager.setCurrentItem(pos);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // A tap on the panel's outer container closes the dialog.
        LinearLayout linearLayout = dialogView.findViewById(R.id.lv);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity the same way as the back button, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
