/*
 * Runs a timed competition exam for the game passed in the launching intent. It seeds one local
 * practice record per question with accuracy 3, the value later counted as unanswered, and shows
 * one PracticeFragment per question in a ViewPager. A Handler drives the exam countdown and shows
 * a time-up dialog when it ends; the same Handler also runs a per-question timer and shows error
 * toasts. The previous, next and submit buttons, drags and the question-grid dialog all act
 * through the fragment for the current question. showQuestion, moveToPage, goToCurrentPage and
 * refreshUnansweredCount are public so the bar, paging and submit dialog can be refreshed from
 * outside. Submitting closes the game on the server, clears the local records and opens the result
 * screen.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.TimeDiffUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.LocalQuestionList_verticalAdapter;
import com.jalmeria.study.a25175Adapter.PracticeFragmentAdapter;
import com.jalmeria.study.a25175Adapter.QuestionList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CompetitionBean;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;
import com.jalmeria.study.a25175Bean.QuestionResult;
import com.jalmeria.study.a25175Bean.SubmitCompetitionBean;
import com.jalmeria.study.a25175Fragment.PracticeFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.manager.LocalPracticeManager;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTestActivity extends BaseActivity {

    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.quesCount)
    TextView tv_quesCount;
    @BindView(R.id.next)
    TextView tv_next;
    @BindView(R.id.last)
    TextView tv_last;
    @BindView(R.id.questionOrder)
    TextView tv_questionOrder;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.empty)
    TextView tv_empty;
    @BindView(R.id.submit)
    TextView tv_submit;

    /**
     * Read from preferences in onCreate and sent with the submit request; null when nothing is
     * stored under "token".
     */
    String token;
    /**
     * Comes from the "gameListBean" extra; when it is absent onCreate returns before starting the
     * timer or building the pager, and most methods here dereference it.
     */
    CompetitionBean.GameListBean currentGame;
    QuestionResult.QuestionBean currentQuestion;

    /**
     * Recomputed by refreshUnansweredCount and showQuestion; showSubmitGameDialog only reads it,
     * so it must be refreshed before that dialog opens.
     */
    int unansweredCount = 0;
    /**
     * 1-based, while pager and fragment indexes are 0-based: question 3 is fragment index 2.
     */
    int currentQuestionOrder = 1;//当前题目的顺序
    /**
     * Replaced in setupPager; index i holds the fragment for question i + 1.
     */
    private List<PracticeFragment> fragments = new ArrayList<>();
    private PracticeFragmentAdapter fragmentAdapter;
    private boolean isPageDragging = false; // 当前是否拖动中
    private int lastScrollPosition = -1; // 上次滚动的偏移像素

    @OnClick(R.id.back)
    public void back() {
        showBackDialog();
    }

    @OnClick(R.id.lv_bottom)
    public void bottom() {
        showQuestionListDialog();
    }

    View backDialogView, submitDialogView, questionListView;
    Dialog dialog;

    /**
     * Assigned only in submitGame; showQuestionListDialog uses a local of the same name but a
     * different adapter type.
     */
    QuestionList_verticalAdapter questionListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_test);
        ButterKnife.bind(this);
        token = PreferenceCache.getInstance(CompetitionTestActivity.this).getString("token", null);
        currentGame = (CompetitionBean.GameListBean) getIntent().getSerializableExtra("gameListBean");
        if (currentGame == null) {
            return;
        }
        Message message = timerHandler.obtainMessage();
        message.what = 1;
        // Remaining minutes are turned into milliseconds, e.g. 30 minutes gives 1,800,000. The
        // message is sent at once, so the first tick already shows 1,799,000 ms.
        message.arg1 = Integer.parseInt("" + TimeDiffUtils.getRemainingMinutes(currentGame.getEndTime())) * 60 * 1000;
        timerHandler.sendMessage(message);


        // Records left from an earlier run are removed before seeding, so the counts below see
        // only this game's questions.
        LocalPracticeManager.getInstance().deleteAll();
        for (int i = 0; i < currentGame.getQuesCount(); i++) {
            LocalPracticeBean practiceBean = new LocalPracticeBean();
            // Accuracy 3 marks a question as unanswered; both unanswered counters look for exactly
            // this value.
            practiceBean.setAccuracy(3);
            practiceBean.setOrder(i + 1);
            LocalPracticeManager.getInstance().insert(practiceBean);
        }
        // With zero questions no pager is built and fragmentAdapter stays null. The next, previous
        // and submit buttons are disabled so they cannot reach it.
        if (currentGame.getQuesCount() == 0) {
            tv_quesCount.setText("/0");
            tv_questionOrder.setText("0");
            tv_next.setEnabled(false);
            tv_last.setEnabled(false);
            tv_submit.setEnabled(false);
        } else {
            tv_quesCount.setText("/" + currentGame.getQuesCount());
            tv_questionOrder.setText("1");
            tv_next.setEnabled(true);
            tv_submit.setEnabled(true);

            // The game id is passed as the practice id to every fragment.
            setupPager(currentGame.getGameId());
        }


    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown and per-question ticks, so no handler code touches views or
        // opens a dialog after destroy.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Built without a looper argument, so it runs on the looper of the thread that constructs the
     * activity. Message codes: 1 exam countdown, 2 refresh bar, 5 per-question timer, 7 toast.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 考试倒计时
                    int aaa = msg.arg1 - 1000;
                    if (aaa <= 0) {
                        tv_time.setText(getString(R.string.daojishi) + "00:00:00");
                        // No message is reposted here, so the time-up dialog opens once and the
                        // countdown ends.
                        showTimeUpDialog();
                    } else {
                        tv_time.setText(getString(R.string.daojishi) + DateUtils.formatDuration(aaa));
                        Message message = obtainMessage();
                        message.what = 1;
                        message.arg1 = aaa;
                        sendMessageDelayed(message, 1000);
                    }
                    break;


                case 2:
                    // Re-runs showQuestion for the stored order; arg1 is passed as the code
                    // argument.
                    showQuestion(currentQuestion, msg.arg1, currentQuestionOrder);
                    break;


                case 3:
                    break;
                case 4:
                    break;

                case 5:
                    // 计时
                    int bbb = msg.arg1 - 1000;
                    if (bbb <= 0) {
                        if (currentQuestionOrder - 1 < currentGame.getQuesCount()) {
                            next();
                        }
                    } else {
                        Message message = obtainMessage();
                        message.what = 5;
                        message.arg1 = bbb;
                        sendMessageDelayed(message, 1000);
                    }
                    break;

                case 6:
                    break;

                case 7:
                    // Used by submitGame's failure path to show the server's error text.
                    ToastUtil.show(msg.obj + "");
                    break;

            }
        }
    };


    /**
     * 显示退出对话框
     */
    public void showBackDialog() {
        // All dialogs share the dialog field. The back and submit dialogs' listeners dismiss their
        // own dialog; the others dismiss whichever dialog the field holds at click time.
        backDialogView = View.inflate(this, R.layout.competition_confirm_back, null);
        dialog = new Dialog(CompetitionTestActivity.this, R.style.BottomDialog);
        dialog.setContentView(backDialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup.LayoutParams layoutParams = backDialogView.getLayoutParams();
        // Layout params are read after setContentView, which attaches the view and gives it
        // params; the width leaves 196 px of margin in total.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        backDialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        // Captured so both listeners dismiss this dialog, even if another show method has
        // reassigned the shared field.
        final Dialog backDialog = dialog;
        TextView continue_text = backDialogView.findViewById(R.id.c_continue);
        continue_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });
        TextView exit = backDialogView.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭计时器
                timerHandler.removeCallbacksAndMessages(null);
                backDialog.dismiss();
                LocalPracticeManager.getInstance().deleteAll();
                finish();
            }
        });
    }

    /**
     * 查询剩余未做题目数量，显示交卷dialog
     * 1代表交卷
     */
    public void refreshUnansweredCount(int todo) {
        // Reset before counting, so repeated calls do not add up.
        unansweredCount = 0;
        List<LocalPracticeBean> practiceBeans = LocalPracticeManager.getInstance().queryAll();
        for(int i=0;i<practiceBeans.size();i++){
            if(practiceBeans.get(i).getAccuracy()==3){
                unansweredCount++;
            }
        }
        // Any other value only updates the count.
        if (todo == 1) {
            showSubmitGameDialog();
        }
    }

    public void moveToPage(int position) {
        // position is a 0-based page index, one below the question order.
        view_pager.setCurrentItem(position);
    }

    /**
     * 刷新当前题目的顺序和按钮状态
     */
    public void showQuestion(QuestionResult.QuestionBean questionBean,
                             int code,
                             int questionOrder) {
        currentQuestionOrder = questionOrder;
        // Previous is enabled only above question 1.
        if (currentQuestionOrder > 1) {
            tv_last.setEnabled(true);
        } else {
            tv_last.setEnabled(false);
        }
        // On the last question the next button becomes "交卷", and isLastQuestion makes next() call
        // submit() instead of advancing.
        if (currentQuestionOrder < currentGame.getQuesCount()) {
            isLastQuestion = false;
            tv_next.setText("下一题");
        } else {
            isLastQuestion = true;
            tv_next.setText("交卷");
        }
        // Re-enabled on every refresh; with zero questions onCreate disables it, but no pager
        // exists then.
        tv_next.setEnabled(true);
        tv_questionOrder.setText(currentQuestionOrder + "");


        //计算当前是否还有未答题目
        unansweredCount = 0;
        List<LocalPracticeBean> practiceBeans = LocalPracticeManager.getInstance().queryAll();
        for(int i = 0;i<practiceBeans.size();i++){
            if(practiceBeans.get(i).getAccuracy() == 3){
                unansweredCount++;
            }
        }
    }

    public void setupPager(String practiceId) {
        fragments = new ArrayList<>();
        for (int i = 0; i < currentGame.getQuesCount(); i++) {
            PracticeFragment summaryFragment =
                    PracticeFragment.newInstance(
                            null, null, null,
                            this, null, null,
                            currentGame.getQuesCount() + "", "2",practiceId);
            // Orders are 1-based, matching the seeded local records.
            summaryFragment.setQuestionOrder(i + 1);
            fragments.add(summaryFragment);
        }
        fragmentAdapter = new PracticeFragmentAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(fragmentAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The drag direction is found by comparing this frame's pixel offset with the
                // previous one. onPageScrolled fires many times during one drag, so checkAnswer or
                // checkAnswerWithLog can run repeatedly for the current question's fragment.
                if (isPageDragging) {
                    // 往左滑动屏幕
                    if (lastScrollPosition > positionOffsetPixels) {
                        fragmentAdapter.getItem(currentQuestionOrder - 1).checkAnswer();
                    }
                    // 往右滑动屏幕
                    else if (lastScrollPosition < positionOffsetPixels) {
                        fragmentAdapter.getItem(currentQuestionOrder - 1).checkAnswerWithLog();
                    }
                }
                // Updated even when not dragging, so the first drag frame compares against the
                // latest offset.
                lastScrollPosition = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager.SCROLL_STATE_DRAGGING. Idle and settling clear the flag, so a
                // setCurrentItem call does not trigger answer checks.
                isPageDragging = state == 1; // state 1开始拖动
            }


        });

    }


    public void goToCurrentPage() {
        // The 1-based order is used as a 0-based index, so from question 3 this shows page 3,
        // which is question 4.
        view_pager.setCurrentItem(currentQuestionOrder);
    }

    /**
     * 时间到，显示交卷提示
     */
    public void showTimeUpDialog() {
        submitDialogView = View.inflate(this, R.layout.show_submit, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(submitDialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup.LayoutParams layoutParams = submitDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        submitDialogView.setLayoutParams(layoutParams);
        // Outside taps do not close this dialog, because the time is over.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        //对话框中的文字
        TextView clear_cache = (TextView) submitDialogView.findViewById(R.id.show_content);
        // Total time is in minutes and is converted to milliseconds for formatting, e.g. 60 gives
        // 3,600,000.
        clear_cache.setText(getString(R.string.show_content, DateUtils.formatDurationChinese(currentGame.getTotalTime() * 60 * 1000)));
        TextView continue_text = submitDialogView.findViewById(R.id.c_continue);
        continue_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 显示竖着的快捷答题菜单
     */
    public void showQuestionListDialog() {

        questionListView = View.inflate(this, R.layout.show_question, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(questionListView);
        ViewGroup.LayoutParams layoutParams = questionListView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Full screen width and half the screen height, anchored to the bottom.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        questionListView.setLayoutParams(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        TextView correct = questionListView.findViewById(R.id.correct);
        // Correct and error counts are hidden; only the order and the question count are shown.
        correct.setVisibility(View.GONE);
        TextView error = questionListView.findViewById(R.id.error);
        error.setVisibility(View.GONE);
        TextView order = questionListView.findViewById(R.id.questionOrder);
        order.setText(currentQuestionOrder + "");
        TextView count = questionListView.findViewById(R.id.quesCount);
        count.setText("/" + currentGame.getQuesCount());
        RecyclerView list = questionListView.findViewById(R.id.list);
        LocalQuestionList_verticalAdapter questionListAdapter = new LocalQuestionList_verticalAdapter(CompetitionTestActivity.this);
        List<LocalPracticeBean> questionBeans = LocalPracticeManager.getInstance().queryAll();
        questionListAdapter.setQuestions(questionBeans);
        questionListAdapter.setMode(1);
        // Six columns, one cell per local record, in the order the records are returned.
        list.setLayoutManager(new GridLayoutManager(CompetitionTestActivity.this, 6));
        list.setAdapter(questionListAdapter);

        questionListAdapter.setListener(new LocalQuestionList_verticalAdapter.LocalQuestionItemListener() {
            @Override
            public void onItemClick(View itemView) {
                // Views that are not bound give RecyclerView.NO_POSITION (-1); such taps are
                // ignored.
                int position = list.getChildAdapterPosition(itemView);
                if (position < 0) {
                    return;
                }
                dialog.dismiss();
                // The 0-based cell index is handed to the fragment on the pager's current page,
                // not to the fragment of the tapped question.
                PracticeFragment currentPageFragment = fragments.get(view_pager.getCurrentItem());
                currentPageFragment.submitCompetitionAnswer(position);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });

        LinearLayout lv_content = questionListView.findViewById(R.id.lv);
        lv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background closes the sheet.
                dialog.dismiss();
            }
        });
    }

    public void showSubmitGameDialog() {
        submitDialogView = View.inflate(this, R.layout.show_submitgame, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(submitDialogView);
        ViewGroup.LayoutParams layoutParams = submitDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        submitDialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        final Dialog submitDialog = dialog;
        //title
        TextView top = (TextView) submitDialogView.findViewById(R.id.title);
        top.setText("交卷提示");


        //对话框中的文字
        TextView clear_cache = (TextView) submitDialogView.findViewById(R.id.show_content);

        TextView continue_view = (TextView) submitDialogView.findViewById(R.id.c_continue);
        TextView exit = (TextView) submitDialogView.findViewById(R.id.exit);
        // The two branches swap button roles. With everything answered, continue_view submits;
        // otherwise exit submits and continue_view goes back to answering.
        if (unansweredCount == 0) {
            clear_cache.setText("您已完成所有题目，是否确认交卷？");
            exit.setText("暂不交卷");
            continue_view.setText("立即交卷");
            //暂不交卷按钮
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();
                }
            });
            //立即交卷按钮
            continue_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();

                    submitGame();
                }
            });
        } else {
            String text = "您还有" + unansweredCount + "题未答完，是否确认交卷？";
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(text);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.red_DB3D3D));
                    ds.setUnderlineText(false);
                }


            }, 3, 3 + String.valueOf(unansweredCount).length(), 0);
            clear_cache.setText(spannableString);
            exit.setText("立即交卷");
            continue_view.setText("继续答题");
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();

                    submitGame();
                }
            });
            continue_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();

                }
            });

        }


    }

    @OnClick(R.id.last)
    public void last() {
        // Trace: on question 3 the order drops to 1 and fragment index 2, question 3's own
        // fragment, gets submitPracticeAnswer. The early return fires only when the order was 0
        // before the call. Afterwards the field stays two lower.
        currentQuestionOrder -= 2;
        if (currentQuestionOrder + 1 < 0) {
            return;
        }
        fragmentAdapter.getItem(currentQuestionOrder + 1).submitPracticeAnswer();

    }

    boolean isLastQuestion = false;

    @OnClick(R.id.next)
    public void next() {
        // Set by showQuestion when the shown order reaches the question count.
        if (isLastQuestion) {
            submit();
        } else {
            // Index order - 1 is the fragment currently shown.
            fragmentAdapter.getItem(currentQuestionOrder - 1).submitResolveAnswer();
        }
    }


    public void submitGame() {
        // Each callback dismisses this loading indicator.
        showLoading("");
        questionListAdapter = new QuestionList_verticalAdapter(CompetitionTestActivity.this);

        // The game id goes in the query string, and the token is passed to the helper with the
        // request.
        OKHttpHelper.get("https://api.example/app/score/submitGame?gameId=" + currentGame.getGameId(), token, null, new SimpleCallback<SubmitCompetitionBean>() {
            @Override
            public void onSuccess(SubmitCompetitionBean bean, String rawData) {
                dismissLoading();
                // Records are cleared before leaving, so a later exam starts from an empty store.
                LocalPracticeManager.getInstance().deleteAll();
                Intent intent = new Intent(CompetitionTestActivity.this, CompetitionResultActivity.class);
                intent.putExtra("gameId", currentGame.getGameId());
                intent.putExtra("gameName", currentGame.getGameName());
                startActivity(intent);
                finish();
            }

            @Override
            public void onUiSuccess(SubmitCompetitionBean bean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int type, String errMsg) {
                dismissLoading();
                // The error is posted to timerHandler, whose case 7 shows it as a toast.
                Message message = new Message();
                message.what = 7;
                message.obj = errMsg;
                timerHandler.sendMessage(message);
            }
        });


    }


    @OnClick(R.id.submit)
    public void submit() {
        // Reached from the submit button and from next() on the last question; it needs the pager
        // built in setupPager.
        fragmentAdapter.getItem(currentQuestionOrder - 1).submitSelectedAnswer();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed, and the confirmation dialog replaces the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
