/*
 * Runs a practice or exam session over a set of server questions, with one PracticeFragment page
 * per question in a ViewPager and a once-per-second elapsed counter. onCreate reads the intent
 * extras; when a token exists and remarkId is empty, loadQuestionList fetches the set. Its success
 * goes through mHandler, which seeds one LocalPracticeManager record per question (accuracy 3) and
 * then builds the pages in setupPager. Buttons and swipes ask the current fragment to submit or
 * check its answer, and the refresh methods recount the local records to update the counts and
 * move the pager. Mode "1" shows live correct/wrong counts while other modes hide them, and
 * showSubmitDialog leads to startResultActivity, which passes the counts and elapsed time on.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.jalmeria.study.a25175Bean.QuestionResult;
import com.jalmeria.study.a25175Bean.QuestionResultWithRemarkId;
import com.jalmeria.study.a25175Fragment.PracticeFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.manager.LocalPracticeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewPager pages are 0-based while question orders are 1-based. Once onQuestionShown has run,
 * currentOrder holds the 1-based order, so the shown fragment is getItem(currentOrder-1) and
 * setCurrentItem(currentOrder) moves one page forward.
 */
public class PracticeActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns the live screen or null.
     */
    public static PracticeActivity instance;
    public static PracticeActivity getInstance() {
        return instance;
    }
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.quesCount)
    TextView tv_quesCount;
    @BindView(R.id.questionOrder)
    TextView tv_questionOrder;
    @BindView(R.id.correct)
    TextView tv_correct;
    @BindView(R.id.wrong)
    TextView tv_wrong;
    @BindView(R.id.next)
    TextView tv_next;
    @BindView(R.id.last)
    TextView tv_last;
    @BindView(R.id.submit)
    TextView tv_submit;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.empty)
    TextView tv_empty;
    @BindView(R.id.text)
    TextView tv_text;


    String practiceName;
    QuestionList_verticalAdapter questionAdapter;

    QuestionResult.QuestionBean currentQuestion;
    String remarkId = "";
    String mode;
    String kindId;

    /**
     * Both lists are rebuilt on each bindQuestion call. Correct values come from answers whose
     * checked flag is "1", and selected values come from the stored answerIds.
     */
    List<String> correctAnswers = new ArrayList<>();
    List<String> selectedAnswers = new ArrayList<>();

    int correctCount=0;
    int wrongCount=0;
    String token;

    private List<PracticeFragment> fragments = new ArrayList<>();

    /**
     * lastScrollOffset is -1 until the first scroll callback of a drag records a pixel offset, so
     * scroll direction is only compared from the second callback on.
     */
    private boolean isDragging = false;
    private int lastScrollOffset=-1;

    private View questionSheetView;
    private Dialog dialog;

    View submitDialogView;
    View backDialogView;

    String questionCount;

    /**
     * Starts as the full question count in onCreate. Only refreshStatistics and
     * refreshStatisticsAndMaybeSubmit recount it, and showSubmitDialog reads whatever value they
     * left.
     */
    int unansweredCount=0;

    /**
     * Bound to the main looper; it drives the once-per-second timer and is emptied in onDestroy to
     * stop it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created only in loadQuestionList; last and next clear its queue before moving, so they
     * expect the list load to have started.
     */
    Handler timerHandler;
    /**
     * Elapsed seconds, incremented once per DELAY_MS tick; startResultActivity multiplies it by
     * 1000 to report milliseconds.
     */
    int timerCount = 0;
    public static final int DELAY_MS = 1000; // 延迟时间

    private PracticeFragmentAdapter fragmentAdapter;

    String placeholder = "";
    /**
     * Set by onQuestionShown; while true, the next button submits instead of advancing.
     */
    boolean isLastQuestion = false;

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper. Network callbacks post here instead of touching the local store and
     * pager directly: what 2 means a question set has loaded, and what 8 carries an error text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    int number= 0;
                    // Seeds one record per question with orders 1..n and accuracy 3, which the
                    // counters treat as unanswered; e.g. quesCount "5" inserts orders 1 to 5. The
                    // records exist before setupPager creates the pages.
                    while (number< Integer.parseInt(questionCount)){
                        number++;
                        LocalPracticeBean localPracticeBean = new LocalPracticeBean();
                        localPracticeBean.setAccuracy(3);
                        localPracticeBean.setOrder(number);
                        LocalPracticeManager.getInstance().insert(localPracticeBean);
                    }
                    setupPager(remarkId);
                    dismissLoading();
                    break;
                case 8:
                    // Shows the failure text from onUiFailure; the string concatenation turns a
                    // null obj into the text "null" instead of throwing.
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    String collectId = "";

    @OnClick(R.id.back)
    public void back() {
        // Same branching as the hardware back key in onKeyDown: an empty set closes at once, mode
        // "1" goes through submit, and other modes ask for confirmation.
        if(questionCount.equals("0")){
            finish();
        } else {
            if(mode.equals("1")){
                submit();
            } else {
                showExitDialog();
            }
        }
    }

    @OnClick(R.id.bottom)
    public void bottom() {
        showQuestionSheet();
    }
    //退出弹窗
    public void showExitDialog() {
        backDialogView = View.inflate(this, R.layout.competition_confirm_back, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(backDialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams lp = backDialogView.getLayoutParams();
        // Width is the screen width minus 196 raw pixels, not dp; e.g. 1080 - 196 = 884 px on a
        // 1080-pixel-wide screen.
        int with = getResources().getDisplayMetrics().widthPixels - 196;
        lp.width = with;
        backDialogView.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        dialog.show();
        TextView content = backDialogView.findViewById(R.id.content);
        content.setText("是否确认退出？");
        TextView c_continue = backDialogView.findViewById(R.id.c_continue);
        c_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView exit = backDialogView.findViewById(R.id.exit);
        exit.setText("退出");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pending mHandler messages are removed first, so a late question-list response
                // cannot reseed local records or rebuild the pager after deleteAll and finish.
                mHandler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                LocalPracticeManager.getInstance().deleteAll();
                finish();
            }
        });
    }

    int currentOrder = 1;

    /**
     * Treats currentOrder as a 0-based page index and gives that page the order currentOrder+1,
     * then refreshes the adapter.
     */
    public void showCurrentPage(){
        view_pager.setCurrentItem(currentOrder);
        fragmentAdapter.getItem(currentOrder).setQuestionOrder(currentOrder+1);
        fragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts every local record: accuracy 1 is correct, 2 is wrong, and anything else, including
     * the seeded 3, is unanswered. For example, accuracies 1,2,3,3 give 1 correct, 1 wrong and 2
     * unanswered. It ends by selecting page currentOrder, which is the page after the shown one
     * while currentOrder is 1-based, or the previous page after last() has subtracted 2.
     */
    public void refreshStatistics(){
        correctCount=0;
        wrongCount=0;
        unansweredCount = 0;
        List<LocalPracticeBean> queryResult = LocalPracticeManager.getInstance().queryAll();
        for(int i = 0;i<queryResult.size();i++){
            if(queryResult.get(i).getAccuracy() == 1){ // 正确
                correctCount++;
            } else if(queryResult.get(i).getAccuracy() == 2) { // 错误
                wrongCount++;
            } else { // 未作答和非作答
                unansweredCount++;
            }
        }
        // Only mode "1" shows the live counts; other modes hide both views.
        if(mode.equals("1")){
            tv_correct.setText(correctCount+"");
            tv_wrong.setText(wrongCount+"");
        } else {
            tv_correct.setVisibility(View.GONE);
            tv_wrong.setVisibility(View.GONE);
        }

        view_pager.setCurrentItem(currentOrder);
    }

    /**
     * The int parameter shadows the mode field, which is why the string check uses this.mode.
     * Passing 1 opens the submit dialog with unansweredCount freshly counted; any other value only
     * refreshes the counts. Unlike refreshStatistics, it does not move the pager.
     */
    public void refreshStatisticsAndMaybeSubmit(int mode) {
        correctCount=0;
        wrongCount=0;
        unansweredCount = 0;
        List<LocalPracticeBean> queryResult = LocalPracticeManager.getInstance().queryAll();
        for(int i = 0;i<queryResult.size();i++){
            if(queryResult.get(i).getAccuracy() == 1){ // 正确
                correctCount++;
            } else if(queryResult.get(i).getAccuracy() == 2) { // 错误
                wrongCount++;
            } else { // 未作答和非作答
                unansweredCount++;
            }
        }
        if(this.mode.equals("1")){
            tv_correct.setText(correctCount+"");
            tv_wrong.setText(wrongCount+"");
        } else {
            tv_correct.setVisibility(View.GONE);
            tv_wrong.setVisibility(View.GONE);
        }
        if(mode == 1) {
            showSubmitDialog();
        }
    }

    /**
     * Sets currentOrder to the requested 1-based order, fetches that question by remarkId, binds
     * it, and then sends message 2, which seeds the local records and rebuilds the pager.
     */
    public void loadQuestion(String remarkId,int order,int mode){
        showLoading("");
        currentOrder = order;
        // A fresh adapter is created before the request because bindQuestion writes into
        // questionAdapter.
        questionAdapter = new QuestionList_verticalAdapter(this);
        OKHttpHelper.get("https://app.example/app/question/getQuestionByOrder?remarkId=" + remarkId + "&questionOrder=" + order, token, null, new SimpleCallback<QuestionResult>() {
            @Override
            public void onUiSuccess(QuestionResult response) {
                dismissLoading();
            }

            @Override
            public void onSuccess(QuestionResult response, String message) {
                dismissLoading();
                bindQuestion(response.getQuestion());


                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = mode;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onUiFailure(int code, String ex) {
                dismissLoading();

                Message msg = new Message();
                msg.what = 8;
                msg.obj=ex;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Requests quesCount questions of kindId for the given mode. On success, the first returned
     * question is bound, remarkId is taken from the response for the fragments and the result
     * screen, and message 2 builds the pages; failures go to message 8 for a toast.
     */
    public void loadQuestionList(String kindId, String questionCount, String auth_token, String recodeKind){
        timerHandler = new Handler();
        showLoading("");
        questionAdapter = new QuestionList_verticalAdapter(this);
        OKHttpHelper.get("https://app.example/app/question/getQuestionList?kindId=" + kindId + "&quesCount=" + questionCount + "&recodeKind=" + recodeKind, auth_token, null, new SimpleCallback<QuestionResultWithRemarkId>() {
            @Override
            public void onUiSuccess(QuestionResultWithRemarkId response) {
                dismissLoading();
            }

            @Override
            public void onSuccess(QuestionResultWithRemarkId response, String message) {
                    bindQuestion(response.getQuestion());

                    // Must be set before the message is sent, since case 2 passes this field to
                    // setupPager.
                    remarkId = response.getRemarkId();



                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = 0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onUiFailure(int code, String ex) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 8;
                msg.obj=ex;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Subtracting 2 makes currentOrder the 0-based index of the previous page while currentOrder+1
     * still indexes the shown page. For example, on question 3 currentOrder becomes 1, getItem(2)
     * submits, and a later setCurrentItem(1) in the refresh methods shows question 2.
     * onQuestionShown disables the button on the first question.
     */
    @OnClick(R.id.last)
    public void last() {
        timerHandler.removeCallbacksAndMessages(null);
        currentOrder = currentOrder - 2;
        // Trips only if currentOrder was below 1 beforehand, and returns with currentOrder already
        // lowered.
        if(currentOrder+1 <0){
            return;
        } else {
            fragmentAdapter.getItem(currentOrder+1).submitPracticeAnswer();
        }
    }

    /**
     * Called when a page is displayed; reads the position from the pager and makes currentOrder
     * 1-based. With 10 questions, pager index 9 gives shownOrder 10, which is not below 10, so
     * isLastQuestion is set and the next button reads 结束 in mode 1 or 交卷 in mode 2.
     */
    public void onQuestionShown(QuestionResult.QuestionBean questionBean,int order, int total){
        int shownOrder = view_pager.getCurrentItem() + 1;
        if(shownOrder > 1){
            tv_last.setEnabled(true);
        } else {
            tv_last.setEnabled(false);
        }
        if(shownOrder < Integer.parseInt(questionCount)){
            isLastQuestion = false;
            tv_next.setText("下一题");
        } else {
            isLastQuestion = true;
            if(mode.equals("1")){
                tv_next.setText("结束");
            } else if(mode.equals("2")){
                tv_next.setText("交卷");
            }
        }
        tv_next.setEnabled(true);
        tv_questionOrder.setText(shownOrder+"");
        currentOrder = shownOrder;

        // Recounts correct and wrong only; unansweredCount is left unchanged.
        correctCount=0;
        wrongCount=0;
        List<LocalPracticeBean> queryResult = LocalPracticeManager.getInstance().queryAll();
        for(int i = 0;i<queryResult.size();i++){
            if(queryResult.get(i).getAccuracy() == 1){ // 正确
                correctCount++;
            } else if(queryResult.get(i).getAccuracy() == 2) { // 错误
                wrongCount++;
            }
        }
        if(mode.equals("1")){
            tv_correct.setText(correctCount+"");
            tv_wrong.setText(wrongCount+"");
        } else {
            tv_correct.setVisibility(View.GONE);
            tv_wrong.setVisibility(View.GONE);
        }
    }

    /**
     * Requires questionAdapter to exist, which loadQuestion and loadQuestionList ensure before
     * their requests. answerIds is a comma-separated list of 0-based positions in answerList; e.g.
     * "0,2" marks answers 0 and 2 as selected and adds their values to selectedAnswers.
     */
    public void bindQuestion(QuestionResult.QuestionBean questionBean){
        collectId = questionBean.getQuestionVo().getCollectId()+"";
        List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> answerList = questionBean.getQuestionVo().getAnswerList();

        correctAnswers = new ArrayList<>();
        for(int i = 0;i<answerList.size();i++){
            if(answerList.get(i).getChecked().equals("1")){ // 正确答案
                correctAnswers.add(answerList.get(i).getAnswerValue());
            }
        }
        selectedAnswers = new ArrayList<>();


        // 有已选中的选项
        List<String> answerIndex = new ArrayList<>();
        // With no stored answer, the adapter hides the answer key in every mode; with a stored
        // answer, only mode "1" shows it.
        if(questionBean.getAnswerIds() != null){
            if(questionBean.getAnswerIds().contains(",")){
                // Arrays.asList gives a fixed-size list, which is enough because it is only read
                // afterwards; the single-value branch adds to the ArrayList instead.
                answerIndex = Arrays.asList(questionBean.getAnswerIds().split(","));
            } else {
                answerIndex.add(questionBean.getAnswerIds());
            }

            if(mode.equals("1")){
                questionAdapter.setShowAnswer(true);
            } else {
                questionAdapter.setShowAnswer(false);
            }
            for (int i =0;i<answerIndex.size();i++){
                // Empty entries, such as the first one produced by a leading comma, are skipped;
                // every other entry must parse as an index inside answerList.
                if(!answerIndex.get(i).equals("")){
                    answerList.get(Integer.parseInt(answerIndex.get(i))).setSelect(true);
                    selectedAnswers.add(answerList.get(Integer.parseInt(answerIndex.get(i))).getAnswerValue());
                }
            }
        } else {
            questionAdapter.setShowAnswer(false);
        }
        questionAdapter.setAnswers(answerList);
        questionAdapter.setMode(questionBean.getQuestionVo().getAnswerKind());
        // Passes the question's accuracy code (1 correct, 2 wrong, otherwise unanswered) to the
        // adapter.
        questionAdapter.setPosition(questionBean.getAccuracy());
        questionAdapter.notifyDataSetChanged();
        currentQuestion = questionBean;
    }

    @OnClick(R.id.next)
    public void next(){
        if(isLastQuestion){
            submit();
        } else {
            timerHandler.removeCallbacksAndMessages(null);
            fragmentAdapter.getItem(currentOrder-1).submitResolveAnswer();
        }
    }

    /**
     * Builds one fragment per question, each given its 1-based order plus kindId, count, mode and
     * remarkId. The fragments field is replaced rather than appended to, and list order is page
     * order.
     */
    public void setupPager(String remarkId) {
        fragments = new ArrayList<>();
        for (int i=0;i<Integer.parseInt(questionCount);i++){
            PracticeFragment fragment = PracticeFragment.newInstance(this,null,null,null,null,kindId, questionCount,mode,remarkId);
            fragment.setQuestionOrder(i+1);
            fragments.add(fragment);
        }
        fragmentAdapter = new PracticeFragmentAdapter(getSupportFragmentManager(),fragments);
        view_pager.setAdapter(fragmentAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, a falling offset means the pager is moving back toward the
                // previous page, so the current fragment runs checkAnswer; a rising offset means
                // it is moving toward the next page, so checkAnswerWithLog runs. These calls can
                // repeat on every callback of one drag whose offset changed.
                if(isDragging && lastScrollOffset >= 0){
                    if(lastScrollOffset > positionOffsetPixels){
                        fragmentAdapter.getItem(currentOrder-1).checkAnswer();
                    } else if(lastScrollOffset < positionOffsetPixels){
                        fragmentAdapter.getItem(currentOrder-1).checkAnswerWithLog();
                    } else { // 没更新数据，不需要判断对错、加载数据

                    }

                }
                // The offset is stored on every callback, even when not dragging. A new drag
                // resets it, so the first callback of the drag only records the offset.
                lastScrollOffset = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling and idle states clear isDragging, so the animation after the finger
                // lifts triggers no checks; a new drag resets the offset to -1.
                if(state== ViewPager.SCROLL_STATE_DRAGGING){// 表示正在滑动
                    isDragging = true;
                    lastScrollOffset = -1;
                } else {
                    isDragging = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        ButterKnife.bind(this);
        instance = this;

        kindId = getIntent().getStringExtra("kindId");
        questionCount = getIntent().getStringExtra("quesCount");

        practiceName = getIntent().getStringExtra("name");


        unansweredCount = Integer.parseInt(questionCount);
        tv_name.setText(practiceName);
        tv_quesCount.setText("/"+questionCount);
        remarkId = getIntent().getStringExtra("remarkId");
        mode = getIntent().getStringExtra("recodeKind");
        PreferenceCache cache = PreferenceCache.getInstance(this);
        token = cache.getString("token",null);
        if(mode.equals("1")){
            tv_submit.setText("结束");
        } else if(mode.equals("2")){
            tv_submit.setText("交卷");
        }

        if(questionCount.equals("0")){
            tv_questionOrder.setText("0");
            tv_correct.setText("0");
            tv_wrong.setText("0");
            tv_next.setEnabled(false);
            view_pager.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            view_pager.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            LocalPracticeManager.getInstance().deleteAll();
            // The question list loads only when a token is stored and remarkId is the empty
            // string; otherwise no pages are built here.
            if (token != null ){
                if(remarkId.equals("")){
                        loadQuestionList(kindId,questionCount,token,mode);
                }
            }
            startTimer();
        }
    }

    /**
     * The runnable reposts itself on mainHandler every DELAY_MS, so timerCount counts seconds
     * starting one second after the call; only onDestroy's removeCallbacksAndMessages stops it.
     */
    private void startTimer() {

        // 定时器的任务
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                // 每次任务执行时的逻辑
                timerCount++;

                // 每秒钟递归调用自己
                mainHandler.postDelayed(this, DELAY_MS);
            }
        };

        // 一秒后执行第一次
        mainHandler.postDelayed(timerRunnable, DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer loop, whose runnable holds a reference to this activity.
        mainHandler.removeCallbacksAndMessages(null);
        // A newer instance may already have replaced this one, so the static reference is cleared
        // only when it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press in every case, so the default finish does not run; the
        // branching mirrors back().
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(questionCount.equals("0")){
                finish();
            } else {
                if(mode.equals("1")){
                    submit();
                } else {
                    showExitDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 重新统计对错题数并回到当前题
    public void refreshAnswerStats() {
        correctCount=0;
        wrongCount=0;
        List<LocalPracticeBean> queryResult = LocalPracticeManager.getInstance().queryAll();
        for(int i = 0;i<queryResult.size();i++){
            if(queryResult.get(i).getAccuracy() == 1){ // 正确
                correctCount++;
            } else if(queryResult.get(i).getAccuracy() == 2) { // 错误
                wrongCount++;
            }
        }
        if(mode.equals("1")){
            tv_correct.setText(correctCount+"");
            tv_wrong.setText(wrongCount+"");
        } else {
            tv_correct.setVisibility(View.GONE);
            tv_wrong.setVisibility(View.GONE);
        }
        view_pager.setCurrentItem(currentOrder);
    }


    /**
     * Opens a bottom sheet at full screen width and half screen height, listing one cell per local
     * record in a 6-column grid. The counts shown are the fields last set by the refresh methods,
     * not a fresh count.
     */
    public void showQuestionSheet() {
        questionSheetView = View.inflate(this, R.layout.show_question, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(questionSheetView);
        ViewGroup.LayoutParams lp = questionSheetView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = getResources().getDisplayMetrics().heightPixels / 2;
        questionSheetView.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //自己的内容布局
        TextView correct = questionSheetView.findViewById(R.id.correct);
        TextView error = questionSheetView.findViewById(R.id.error);
        if(mode.equals("1")){
            correct.setText(correctCount+"");
            error.setText(wrongCount+"");
        } else {
            correct.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
        }
        TextView questionOrder = questionSheetView.findViewById(R.id.questionOrder);

        if(questionCount.equals("0")){
            questionOrder.setText("0");
        } else {
            questionOrder.setText(currentOrder + "");
        }
        TextView quesCount = questionSheetView.findViewById(R.id.quesCount);
        quesCount.setText("/" + questionCount);

        LocalPracticeManager.getInstance().queryAll();
        RecyclerView listV = questionSheetView.findViewById(R.id.list);

        LocalQuestionList_verticalAdapter adapter = new LocalQuestionList_verticalAdapter(this);

        adapter.setQuestions(LocalPracticeManager.getInstance().queryAll());
        // The sheet adapter gets 0 for practice mode "1" and 1 for every other mode.
        adapter.setMode(mode.equals("1") ? 0 : 1);
        adapter.notifyDataSetChanged();
        listV.setLayoutManager(new GridLayoutManager(this,6));
        listV.setAdapter(adapter);

        adapter.setListener(new LocalQuestionList_verticalAdapter.LocalQuestionItemListener() {
            @Override
            public void onItemClick(View view) {
                // A cell's adapter position is used directly as the 0-based page index; -1 means
                // the view is no longer bound, and the click is ignored.
                int position = listV.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                // dismiss acts on whichever dialog the shared field holds at click time, which is
                // this sheet unless another dialog was opened since.
                dialog.dismiss();
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Tapping this layout closes the sheet without changing the page.
        LinearLayout lv = questionSheetView.findViewById(R.id.lv);
        lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The wording depends on mode ("1" practice, otherwise exam) and on unansweredCount, which
     * should be recounted first, as refreshStatisticsAndMaybeSubmit does. Button roles swap
     * between the branches: with nothing unanswered, c_continue ends the session; otherwise exit
     * ends it and c_continue only closes the dialog.
     */
    public void showSubmitDialog() {
        submitDialogView = View.inflate(this, R.layout.show_submitgame, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(submitDialogView);
        ViewGroup.LayoutParams lp = submitDialogView.getLayoutParams();
        int with = getResources().getDisplayMetrics().widthPixels - 196;
        lp.width = with;
        submitDialogView.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //自己的内容布局
        TextView title = submitDialogView.findViewById(R.id.title);
        title.setText(mode.equals("1") ? "提示" : "交卷提示");
        TextView show_content = submitDialogView.findViewById(R.id.show_content);
        TextView c_continue = submitDialogView.findViewById(R.id.c_continue);
        TextView exit = submitDialogView.findViewById(R.id.exit);
        if(unansweredCount == 0){
            show_content.setText(mode.equals("1") ? "您已完成所有题目，是否结束练习？" : "您已完成所有题目，是否确认交卷？");
            exit.setText(mode.equals("1") ? "暂不结束" : "暂不交卷");
            c_continue.setText(mode.equals("1") ? "立即结束" : "立即交卷");
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            c_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startResultActivity();
                }
            });
        } else {
            String content = mode.equals("1") ? "您还有"+unansweredCount+"题未答完，是否确认结束练习？" : "您还有"+unansweredCount+"题未答完，是否确认交卷？";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(content);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(getResources().getColor(R.color.red_DB3D3D));
                    textPaint.setUnderlineText(false);
                }
            };
            // The span starts after the three characters 您还有 and covers the digits of the count;
            // e.g. 12 unanswered colours indices 3 to 5, end exclusive. The ClickableSpan's
            // onClick is empty, so it only turns the number red without an underline.
            spannableStringBuilder.setSpan(clickableSpan,3,String.valueOf(unansweredCount).length() + 3,0);
            show_content.setText(spannableStringBuilder);
            exit.setText(mode.equals("1") ? "立即结束" : "立即交卷");
            c_continue.setText(mode.equals("1") ? "继续练习" : "继续答题");
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startResultActivity();
                }
            });
            c_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Posts a single answer: recodeId as recodeId, questionId as answerIds and collectId as
     * accuracy. The collectId parameter shadows the field. followUp picks the message sent after
     * success (0 gives 3, 1 gives 5, 2 gives 6 with position in arg1), and any other value sends
     * nothing.
     */
    public void submitAnswer(String recodeId, String questionId, String collectId,int followUp,int position){
        showLoading("");
        Map<String,String> params = new HashMap<>();
        params.put("recodeId",recodeId);
        params.put("answerIds",questionId);
        params.put("accuracy",collectId);
        OKHttpHelper.upload("https://app.example/app/question/singleSumbit",null, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult data, String message) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult response) {
                dismissLoading();
                // currentQuestion must already be bound, and collectId must parse as an int.
                currentQuestion.setAccuracy(Integer.parseInt(collectId));
                Message msg;
                if(followUp == 0){
                    msg = new Message();
                    msg.what=3;
                } else if(followUp == 1){
                    msg = new Message();
                    msg.what=5;
                } else if(followUp == 2){
                    msg = new Message();
                    msg.what=6;
                    msg.arg1 = position;
                }  else {
                    return;
                }

                mHandler.sendMessage(msg);
            }



                @Override
                public void onUiFailure(int code, String ex) {
                    dismissLoading();
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj=ex;
                    mHandler.sendMessage(msg);
            }
        });
    }



    @OnClick(R.id.submit)
    public void submit() {
        if(questionCount.equals("0")){
            finish();
        } else {
            fragmentAdapter.getItem(currentOrder-1).submitSelectedAnswer();
        }
    }

    /**
     * total counts answered questions only; e.g. 6 correct and 2 wrong report 8 even for a
     * 10-question set. time is in milliseconds (95 ticks give 95000), and isExam is the parsed
     * mode, so mode must be numeric. finish follows, so this screen does not stay behind the
     * result.
     */
    private void startResultActivity(){
        Intent intent =new Intent(PracticeActivity.this,PracticeResultActivity.class);
        intent.putExtra("title", practiceName);
        intent.putExtra("correctNum", correctCount);
        intent.putExtra("total", correctCount + wrongCount);
        intent.putExtra("time", (int)timerCount*1000);
        intent.putExtra("isExam", Integer.parseInt(mode));
        intent.putExtra("remarkId", remarkId);
        intent.putExtra("kindId", kindId);
        startActivityForResult(intent,1);
        finish();
    }
}
