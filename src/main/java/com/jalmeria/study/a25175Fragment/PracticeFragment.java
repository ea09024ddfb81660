/*
 * Shows one quiz question inside a host activity, loads it from the server, records the user's
 * choices and reports the result back to whichever host created it. onResume picks a loader by
 * recodeKind: "3" loads a mistake, "4" loads a collected question, and any other value loads a
 * numbered question of remarkId. Each loader's onSuccess stores the question and sends a code to
 * handler, whose cases bind the views or call back into the host. The grading methods compare the
 * selected option indices with the correct ones and write the accuracy code into the
 * LocalPracticeManager row at questionOrder - 1. They then call uploadAnswer, whose type argument
 * chooses the handler code that follows. The fields adapter, correctAnswers, selectedAnswers,
 * collectId and accuracy are shared by loaders, binders and graders, so a question must be loaded
 * and bound before it is graded.
 */
package com.jalmeria.study.a25175Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.A25175AppApplication;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResolveActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionTestActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeCollectActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeResolveActivity;
import com.jalmeria.study.a25175Adapter.QuestionList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CollectBean;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;
import com.jalmeria.study.a25175Bean.QuestionCollect;
import com.jalmeria.study.a25175Bean.QuestionMistakeBean;
import com.jalmeria.study.a25175Bean.QuestionResult;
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
 * Host calls go through whichever of the five host fields below is non-null; where several are
 * checked in a chain, the first non-null one in the chain's order wins.
 */
public class PracticeFragment extends Fragment {
    /**
     * The five host references are set only by newInstance, not restored from the arguments
     * Bundle.
     */
    PracticeActivity practiceActivity;
    PracticeResolveActivity practiceResolveActivity;
    CompetitionResolveActivity competitionResolveActivity;
    CompetitionTestActivity competitionTestActivity;
    @BindView(R.id.answer)
    TextView tv_answer;
    @BindView(R.id.your_answer)
    TextView tv_your_answer;
    @BindView(R.id.kindName)
    TextView tv_kindName;
    @BindView(R.id.collect)
    ImageView iv_collect;
    @BindView(R.id.content)
    WebView tv_content;
    QuestionList_verticalAdapter adapter;
    @BindView(R.id.list)
    MaxHeightRecyclerView rv_list;
    /**
     * Category id sent by the mistake and collect loaders; the order loader uses remarkId instead.
     */
    String kindId;
    /**
     * Parsed with Integer.parseInt in handler case 6, so it must hold digits by then; the collect
     * and mistake loaders overwrite it with the server's totalCount.
     */
    String quesCount;//题的数目
    /**
     * Answer values, not indices, of every option whose checked flag is "1"; rebuilt by each
     * loader or by loadAnswers and shown in the 正确答案 label.
     */
    List<String> correctAnswers = new ArrayList<String>();
    String token;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    PracticeCollectActivity collectActivity;
    /**
     * Answer values the user picked; in recodeKind "1" a non-empty list marks the question as
     * answered and makes option clicks be ignored.
     */
    List<String> selectedAnswers = new ArrayList<>();
    /**
     * Mode string from the arguments: "1" reveals answers right after grading, "2" keeps the
     * confirm button hidden, "3" and "4" choose the mistake and collect loaders in
     * refreshQuestion.
     */
    String recodeKind = "";
    /**
     * Holds the code most recently computed by a grading method; uploadAnswer's own parameter of
     * the same name shadows it inside that method.
     */
    String accuracy = "";//题结果
    /**
     * 1-based position of the question: it is used as pageNum by the paged loaders and, minus one,
     * as the index into LocalPracticeManager.queryAll().
     */
    int questionOrder = 1;
    int lastPosition;
    @BindView(R.id.line)
    View line;
    private Activity activity;
    /**
     * Passed as the first argument of loadOrderQuestion, where it becomes the remarkId query
     * parameter.
     */
    String remarkId = "";
    /**
     * "" is the only value handler case 4 treats as not collected, while collect() treats both ""
     * and "0" as not collected.
     */
    String collectId = "";//收藏id
    /**
     * Set by loadOrderQuestion; the grading methods return early while it is null.
     */
    QuestionResult.QuestionBean question;//练习或已完成的题目
    /**
     * Set by loadMistakeQuestion and read by handler case 10 and by addCollect when question is
     * null.
     */
    QuestionResult.QuestionBean.QuestionVoBean questionVo;//错题
    /**
     * Set by loadCollectQuestion and read by handler case 12.
     */
    QuestionCollect.QuestionBean collectQuestion;//收藏题目
    /**
     * Filled by loadMistakeQuestion and sent by deleteMistake, so deleteMistake needs a mistake to
     * have been loaded first.
     */
    String mistakesId;//错题id
    boolean userVisible = false;

    /**
     * Each non-null Activity argument is cast to its concrete host type, so passing an activity of
     * another type throws ClassCastException. The four strings travel in the arguments Bundle and
     * are read back in onCreate.
     */
    public static PracticeFragment newInstance(Activity practiceActivity, Activity practiceResolveActivity, Activity competitionResolveActivity, CompetitionTestActivity competitionTestActivity, PracticeCollectActivity collectActivity, String kindId, String quesCount, String recodeKind, String remarkId) {
        PracticeFragment fragment = new PracticeFragment();
        if(practiceActivity != null) {
            fragment.practiceActivity = (PracticeActivity) practiceActivity;
        }
        if(practiceResolveActivity != null) {
            fragment.practiceResolveActivity = (PracticeResolveActivity) practiceResolveActivity;
        }
        if(competitionResolveActivity != null) {
            fragment.competitionResolveActivity = (CompetitionResolveActivity) competitionResolveActivity;
        }
        if(competitionTestActivity != null) {
            fragment.competitionTestActivity = competitionTestActivity;
        }
        if(collectActivity != null) {
            fragment.collectActivity = collectActivity;
        }
        Bundle args = new Bundle();
        args.putString("kindId", kindId);
        args.putString("quesCount", quesCount);
        args.putString("recodeKind", recodeKind);
        args.putString("remarkId", remarkId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Network callbacks post message codes here so the view work and host calls run on that
     * thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes and senders: 1 comes from a single-choice click, 2/10/12 from the three
            // loaders, 3/5/6/11 from uploadAnswer's type argument, 4 from collect changes and 8
            // from any request failure.
            switch (msg.what) {
                case 1:
                    confirmAnswer();
                    break;
                // loadAnswers runs before bindQuestion because bindQuestion reads the adapter
                // mode, selectedAnswers and correctAnswers that loadAnswers fills in.
                case 2:
                    loadAnswers(question);
                    bindQuestion(question, msg.arg1);
                    break;
                // Sent after an upload of type 0; the practice host gets priority, and the test
                // host is used only when there is no practice host.
                case 3:
                    if(practiceActivity != null) {
                        practiceActivity.refreshStatistics();
                        break;
                    } else if(competitionTestActivity != null) {
                        competitionTestActivity.goToCurrentPage();
                    }
                    break;
                // msg.obj is the server message. The icon follows collectId, which cancelCollect
                // clears and addCollect sets from the response before this message is sent.
                case 4:
                    ToastUtil.show(msg.obj + "");
                    if(collectId.equals("")) {
                        if(isAdded())
                            iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_black));
                    } else {
                        if(isAdded())
                            iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_selected_black));
                    }
                    // In collect mode ("4"), any collect change, including an un-collect, removes
                    // the shown question from the collect host.
                    if(recodeKind.equals("4")) {
                        if(collectActivity != null) {
                            collectActivity.removeCurrentQuestion();
                        }
                    }
                    break;
                // Sent after an upload of type 1, which comes from submitSelectedAnswer.
                case 5:
                    if(practiceActivity != null) {
                        practiceActivity.refreshStatisticsAndMaybeSubmit(1);
                    } else if(competitionTestActivity != null) {
                        competitionTestActivity.refreshUnansweredCount(1);
                    }
                    break;
                // Sent after an upload of type 2. For example, with quesCount "10" and
                // questionOrder 10 the last-question branch runs and passes 0, while questionOrder
                // 4 only refreshes stats or the current page.
                case 6:
                    if (questionOrder >= Integer.parseInt(quesCount)) {
                        // 最后一题
                        if(practiceActivity != null) {
                            practiceActivity.refreshStatisticsAndMaybeSubmit(0);
                        } else if(competitionTestActivity != null) {
                            competitionTestActivity.refreshUnansweredCount(0);
                        }
                    } else {
                        if(practiceActivity != null) {
                            practiceActivity.refreshAnswerStats();
                        } else if(competitionTestActivity != null) {
                            competitionTestActivity.goToCurrentPage();
                        }
                    }
                    break;
                // Every request failure ends here; the error text is shown and no state is rolled
                // back.
                case 8:
                    ToastUtil.show(msg.obj + "");
                    break;
                case 9:
                    if(practiceResolveActivity != null)
                        practiceResolveActivity.showEmptyState();
                    break;
                // Sent by loadMistakeQuestion once questionVo and the adapter are filled in.
                case 10:
                    bindQuestionVo(questionVo, msg.arg1);
                    break;
                // Sent after an upload of type 4; arg1 carries the page that
                // submitCompetitionAnswer was given.
                case 11:
                    if(competitionTestActivity != null)
                        competitionTestActivity.moveToPage(msg.arg1);
                    break;
                // Sent by loadCollectQuestion once collectQuestion and the adapter are filled in.
                case 12:
                    bindCollectQuestion(collectQuestion, msg.arg1);
                    break;
            }
        }

    };
    
    /**
     * Called from every onResume, so the question is fetched again each time the fragment resumes,
     * always with showPosition 0.
     */
    private void refreshQuestion() {
        // 根据不同的 recodeKind 刷新对应的题目
        if(recodeKind.equals("3")) {
            // 错题练习模式
            loadMistakeQuestion(kindId, questionOrder, 0);
        } else if(recodeKind.equals("4")) {
            // 收藏练习模式
            loadCollectQuestion(kindId, questionOrder, 0);
        } else {
            // 其他模式（练习、解析、竞赛）
            loadOrderQuestion(remarkId, questionOrder, 0);
        }
    }

    /**
     * Only stores the order; it takes effect on the next refreshQuestion or load call.
     */
    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    /**
     * type chooses the follow-up handler code: 0→3, 1→5, 2→6, 4→11 with showPosition in arg1. Type
     * 3 or any other value sends nothing after success. Only the practice host shows a loading
     * indicator.
     */
    public void uploadAnswer(String recodeId, String answerIds, String accuracy, int type, int showPosition) {
        if(practiceActivity != null)
            practiceActivity.showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("recodeId", recodeId);
        params.put("answerIds", answerIds);
        params.put("accuracy", accuracy);
        // This request passes null where the loaders pass token.
        OKHttpHelper.upload("https://study.example/app/question/singleSumbit", null, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult result, String msg) {
                if(practiceActivity != null)
                    practiceActivity.dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult result) {
                if(practiceActivity != null)
                    practiceActivity.dismissLoading();
                // Updates the in-memory question with the uploaded code. After that, the accuracy
                // == 3 checks in the grading methods treat the question as already answered. It
                // dereferences question, so an order-loaded question must exist.
                question.setAccuracy(Integer.parseInt(accuracy));
                Message message = null;
                if(type == 0) {
                    message = new Message();
                    message.what = 3;
                } else if(type == 1) {
                    message = new Message();
                    message.what = 5;
                } else if(type == 2) {
                    message = new Message();
                    message.what = 6;
                } else if(type == 4) {
                    message = new Message();
                    message.what = 11;
                    message.arg1 = showPosition;
                } else {
                    return;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                if(practiceActivity != null)
                    practiceActivity.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });

    }
    
    /**
     * Toggles on the current collectId: "" or "0" adds, while any other value is treated as a
     * collect id to cancel.
     */
    @OnClick(R.id.collect)
    public void collect() {
        if(collectId.equals("") || collectId.equals("0")) {
            addCollect();
        } else {
            cancelCollect(collectId);
        }
    }

    /**
     * The loading indicator goes to the first non-null host, in the order practice, resolve,
     * competition-resolve, competition-test, collect. The same choice is made again in each
     * callback because the fields may have changed meanwhile.
     */
    public void cancelCollect(String collectId) {
        BaseActivity host = practiceActivity != null ? practiceActivity : practiceResolveActivity != null ? practiceResolveActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity != null ? competitionTestActivity : collectActivity;
        if(host != null)
            host.showLoading("");
        OKHttpHelper.get("https://study.example/app/qucollect/collectCancle?collectId=" + collectId, null, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult result, String msg) {
                BaseActivity host = practiceActivity != null ? practiceActivity : practiceResolveActivity != null ? practiceResolveActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity != null ? competitionTestActivity : collectActivity;
                if(host != null)
                    host.dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult result) {
                BaseActivity host = practiceActivity != null ? practiceActivity : practiceResolveActivity != null ? practiceResolveActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity != null ? competitionTestActivity : collectActivity;
                if(host != null)
                    host.dismissLoading();
                // Cleared before message 4 so that handler case shows the not-collected icon.
                PracticeFragment.this.collectId = "";
                Message message = new Message();
                message.what = 4;
                message.obj = result.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                BaseActivity host = practiceActivity != null ? practiceActivity : practiceResolveActivity != null ? practiceResolveActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity != null ? competitionTestActivity : collectActivity;
                if(host != null)
                    host.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Grades the current selection, stores the code locally and uploads with type 0, which leads
     * to handler case 3.
     */
    public void submitPracticeAnswer() {
        if(question == null) return;

        List<String> answerIds = new ArrayList<>();
        List<String> correctIds = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        //算出作答内容和正确内容
        for(int i = 0; i < adapter.getAnswers().size(); i++) {
            if(adapter.getAnswers().get(i).isSelect()) {
                answerIds.add("" + i);
                selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
            }
            if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                correctIds.add("" + i);
            }
        }

        accuracy = "";
        // List equality requires an exact match. With B and D correct, ["1","3"] gives "1", ["1"]
        // gives "2", and ["0","1","3"] gives "2"; an empty selection gives "3".
        if(answerIds.size() > 0) {
            if(answerIds.equals(correctIds)) {
                accuracy = "1";//作答正确
            } else {
                accuracy = "2";//作答错误
            }
        } else {
            accuracy = "3";//未作答
        }
        // The local rows are indexed from 0 while questionOrder starts at 1; queryAll() must hold
        // at least questionOrder rows or get throws IndexOutOfBoundsException.
        LocalPracticeBean bean = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
        bean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeManager.getInstance().update(bean);

        // In practice mode ("1"), answers are revealed and uploaded only while the question is
        // still unanswered (accuracy 3) and something is selected.
        if(recodeKind.equals("1")) {
            if(question.getAccuracy() == 3) {
                if(selectedAnswers.size() > 0) {
                    adapter.setShowAnswer(true);
                    adapter.notifyDataSetChanged();
                    // The list is joined by stripping brackets and spaces: ["B", "D"] prints as
                    // "[B, D]" and becomes "B,D". Any space inside a value is removed as well.
                    tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_answer.setVisibility(View.VISIBLE);
                    tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_your_answer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 0, 0);
                } else {
                    adapter.setShowAnswer(false);
                    adapter.notifyDataSetChanged();
                    tv_answer.setVisibility(View.GONE);
                    tv_your_answer.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    // This branch and the one below call practiceActivity without a null check, so
                    // practice mode requires a practice host here.
                    practiceActivity.refreshAnswerStats();
                }
            } else {
                practiceActivity.refreshAnswerStats();
            }
        } else {
            adapter.setShowAnswer(false);
            adapter.notifyDataSetChanged();
            if(selectedAnswers.size() > 0) {
                uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 0, 0);
            } else {
                if(practiceActivity != null)
                    practiceActivity.refreshAnswerStats();
                else if(competitionTestActivity != null)
                    competitionTestActivity.goToCurrentPage();
            }
        }
    }

    /**
     * Grades and uploads with type 4, so handler case 11 moves the competition host to
     * showPosition after a successful upload.
     */
    public void submitCompetitionAnswer(int showPosition) {
        if(question == null) return;
        // Does nothing at all in practice mode ("1").
        if(!recodeKind.equals("1")) {
            List<String> answerIds = new ArrayList<>();
            List<String> correctIds = new ArrayList<>();
            selectedAnswers = new ArrayList<>();
            //算出作答内容和正确内容
            for(int i = 0; i < adapter.getAnswers().size(); i++) {
                if(adapter.getAnswers().get(i).isSelect()) {
                    answerIds.add("" + i);
                    selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
                }
                if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                    correctIds.add("" + i);
                }
            }

            accuracy = "";
            if(answerIds.size() > 0) {
                if(answerIds.equals(correctIds)) {
                    accuracy = "1";//作答正确
                } else {
                    accuracy = "2";//作答错误
                }
            } else {
                accuracy = "3";//未作答
            }
            // Same 1-based to 0-based row mapping as in the other grading methods.
            LocalPracticeBean bean2 = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
            bean2.setAccuracy(Integer.parseInt(accuracy));
            LocalPracticeManager.getInstance().update(bean2);
            adapter.setShowAnswer(false);
            adapter.notifyDataSetChanged();
            // A non-empty selection waits for the upload before moving pages; an empty one moves
            // right away without uploading.
            if(selectedAnswers.size() > 0) {
                uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 4, showPosition);
            } else {
                //竞赛未作答提交只是单纯跳转页面
                if(competitionTestActivity != null)
                    competitionTestActivity.moveToPage(showPosition);
            }
        }
    }

    /**
     * Same grading as submitPracticeAnswer but uploads with type 2, so success goes through
     * handler case 6 and its last-question check.
     */
    public void submitResolveAnswer() {
        if(question == null) return;
        List<String> answerIds = new ArrayList<>();
        List<String> correctIds = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        //算出作答内容和正确内容
        for(int i = 0; i < adapter.getAnswers().size(); i++) {
            if(adapter.getAnswers().get(i).isSelect()) {
                answerIds.add("" + i);
                selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
            }
            if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                correctIds.add("" + i);
            }
        }

        accuracy = "";
        if(answerIds.size() > 0) {
            if(answerIds.equals(correctIds)) {
                accuracy = "1";//作答正确
            } else {
                accuracy = "2";//作答错误
            }
        } else {
            accuracy = "3";//未作答
        }
        LocalPracticeBean bean = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
        bean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeManager.getInstance().update(bean);

        // In practice mode, an unanswered question with an empty selection only refreshes stats
        // when a practice host exists; an already answered question does the same.
        if(recodeKind.equals("1")) {
            if(question.getAccuracy() == 3) {
                if(selectedAnswers.size() > 0) {
                    adapter.setShowAnswer(true);
                    adapter.notifyDataSetChanged();
                    tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_answer.setVisibility(View.VISIBLE);
                    tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_your_answer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 2, 0);
                } else {
                    adapter.setShowAnswer(false);
                    adapter.notifyDataSetChanged();
                    tv_answer.setVisibility(View.GONE);
                    tv_your_answer.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    if(practiceActivity != null)
                        practiceActivity.refreshAnswerStats();
                }
            } else {
                if(practiceActivity != null)
                    practiceActivity.refreshAnswerStats();
            }
        } else {
            adapter.setShowAnswer(false);
            adapter.notifyDataSetChanged();
            if(selectedAnswers.size() > 0) {
                uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 2, 0);
            } else {
                if(practiceActivity != null)
                    practiceActivity.refreshAnswerStats();
                // Both hosts are checked independently here, so if both were set, both would be
                // called.
                if(competitionTestActivity != null)
                    competitionTestActivity.goToCurrentPage();
            }
        }
    }

    /**
     * Always uploads, even with nothing selected: answerIds is then "" and accuracy "3". Type 1
     * leads to handler case 5. The local accuracy variable leaves the field unchanged.
     */
    public void submitSelectedAnswer() {
        if(question == null) return;
        List<String> answerIds = new ArrayList<>();
        List<String> correctIds = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        //算出作答内容和正确内容
        for(int i = 0; i < adapter.getAnswers().size(); i++) {
            if(adapter.getAnswers().get(i).isSelect()) {
                answerIds.add("" + i);
                selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
            }
            if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                correctIds.add("" + i);
            }
        }

        String accuracy;
        if(answerIds.size() > 0) {
            if(answerIds.equals(correctIds)) {
                accuracy = "1";//作答正确
            } else {
                accuracy = "2";//作答错误
            }
        } else {
            accuracy = "3";//未作答
        }
        LocalPracticeBean bean = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
        bean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeManager.getInstance().update(bean);
        uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 1, 0);
    }

    /**
     * Sends the question id to collect it. The order-loaded question takes precedence over
     * questionVo, and if both are null the request carries no questionId. Collect mode itself
     * never reaches here from collect(), because bindCollectQuestion sets collectId to the collect
     * id.
     */
    public void addCollect() {
        if(practiceActivity != null)
            practiceActivity.showLoading("");
        if(practiceResolveActivity != null)
            practiceResolveActivity.showLoading("");
        Map<String, Object> params = new HashMap<>();
        if(question != null) {
            int questionId = question.getQuestionId();
            params.put("questionId", questionId);
        } else if(questionVo != null) {
            int questionId = questionVo.getQuestionId();
            params.put("questionId", questionId);
        }
        // collectId is set and message 4 is sent from onSuccess, with the callback's msg as the
        // toast text. onUiSuccess only clears the practice host's indicator.
        OKHttpHelper.post("https://study.example/app/qucollect/collectQuestion", token, params, new SimpleCallback<CollectBean>() {
            @Override
            public void onSuccess(CollectBean response, String msg) {
                if(practiceActivity != null)
                    practiceActivity.dismissLoading();
                if(practiceResolveActivity != null)
                    practiceResolveActivity.dismissLoading();
                collectId = response.getCollectId();//收藏id
                Message message = new Message();
                message.what = 4;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(CollectBean result) {
                if(practiceActivity != null)
                    practiceActivity.dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                if(practiceActivity != null)
                    practiceActivity.dismissLoading();
                if(practiceResolveActivity != null)
                    practiceResolveActivity.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Deletes the current mistake by mistakesId. On success the resolve host removes the question
     * from its list; on failure the error goes through handler case 8.
     */
    public void deleteMistake() {
        // Replaces the adapter with a fresh one before the request. rv_list keeps showing the old
        // adapter until a binder sets the new one.
        adapter = new QuestionList_verticalAdapter(activity);
        OKHttpHelper.get("https://study.example/app/question/deleteMistake?mistakesId=" + mistakesId, null, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult response, String msg) {
            }

            @Override
            public void onUiSuccess(StatusResult result) {
                System.out.println(result.getMessage());
                if(practiceResolveActivity != null)
                    practiceResolveActivity.deleteCurrentQuestion();
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                if(practiceResolveActivity != null)
                    practiceResolveActivity.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The attached Activity is kept for resources, adapters and layout managers; a non-Activity
     * context would throw ClassCastException here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Without arguments, recodeKind and remarkId keep their "" defaults, while kindId and
     * quesCount stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            kindId = bundle.getString("kindId");
            quesCount = bundle.getString("quesCount");
            recodeKind = bundle.getString("recodeKind");
            remarkId = bundle.getString("remarkId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        ButterKnife.bind(this, view);
        // The token is read from app-wide preferences and is null when none is stored; the loaders
        // and addCollect send it with their requests.
        token = PreferenceCache.getInstance(A25175AppApplication.getInstance()).getString("token", null);
        tv_content.setVerticalScrollBarEnabled(false);
        tv_content.setVerticalScrollbarOverlay(false);
        tv_content.setHorizontalScrollBarEnabled(false);
        tv_content.setHorizontalScrollbarOverlay(false);
        // Stays disabled until a multiple-choice click enables it in bindQuestion's listener.
        tv_confirm.setEnabled(false);
        return view;
    }

    /**
     * The first parameter is sent as remarkId, not as a category id. Only the practice,
     * competition-resolve and competition-test hosts, in that order, show the loading indicator.
     */
    public void loadOrderQuestion(String kindId, int questionOrder, int showPosition) {
        BaseActivity host = practiceActivity != null ? practiceActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity;
        if(host != null)
            host.showLoading("");
        this.questionOrder = questionOrder;
        // A new adapter is created per load, so earlier selections and the show-answer flag are
        // dropped until loadAnswers fills it again.
        adapter = new QuestionList_verticalAdapter(activity);
        String Url = "https://study.example/app/question/getQuestionByOrder?remarkId=" + kindId + "&questionOrder=" + questionOrder;
        System.out.println(Url);
        OKHttpHelper.get(Url, token, null, new SimpleCallback<QuestionResult>() {
            @Override
            public void onSuccess(QuestionResult response, String msg) {
                BaseActivity host = practiceActivity != null ? practiceActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity;
                if(host != null)
                    host.dismissLoading();
                // question is assigned before message 2 is sent, because handler case 2 reads the
                // field, not the message.
                question = response.getQuestion();
                Message message = new Message();
                message.what = 2;
                message.arg1 = showPosition;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(QuestionResult result) {
                BaseActivity host = practiceActivity != null ? practiceActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity;
                if(host != null)
                    host.dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                BaseActivity host = practiceActivity != null ? practiceActivity : competitionResolveActivity != null ? competitionResolveActivity : competitionTestActivity;
                if(host != null)
                    host.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Loads the questionOrder-th collected question of kindId and fills the adapter here in
     * onSuccess, before message 12 triggers binding.
     */
    public void loadCollectQuestion(String kindId, int questionOrder, int showPosition) {
        if(collectActivity != null)
            collectActivity.showLoading("");
        this.questionOrder = questionOrder;
        adapter = new QuestionList_verticalAdapter(activity);

        // pageSize=1 makes each page hold one question, so pageNum equals questionOrder: order 3
        // asks for page 3 and gets the third collected question.
        OKHttpHelper.get("https://study.example/app/question/getQuestionCollect?kindId=" + kindId + "&pageSize=1&pageNum=" + this.questionOrder, token, null, new SimpleCallback<QuestionCollect>() {
            @Override
            public void onSuccess(QuestionCollect response, String msg) {
                if(collectActivity != null)
                    collectActivity.dismissLoading();
                // The total from the server replaces quesCount, so handler case 6 compares against
                // the current collect count.
                quesCount = response.getTotalCount() + "";
                adapter.setAnswers(response.getQuestion().getQuestion().getAnswerList());
                adapter.setMode(response.getQuestion().getQuestion().getAnswerKind());
                // Any value other than "" or "0" makes the next collect() call cancel this collect
                // id.
                collectId = response.getQuestion().getCollectId() + "";//收藏id
                adapter.setShowAnswer(true);
                correctAnswers = new ArrayList<String>();
                for(int j = 0; j < adapter.getAnswers().size(); j++) {
                    if(adapter.getAnswers().get(j).getChecked().equals("1")) {
                        correctAnswers.add(adapter.getAnswers().get(j).getAnswerValue());
                    }
                }
                collectQuestion = response.getQuestion();
                Message message = new Message();
                message.what = 12;
                message.arg1 = showPosition;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(QuestionCollect result) {
                if(collectActivity != null)
                    collectActivity.dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                if(collectActivity != null)
                    collectActivity.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Loads the questionOrder-th mistake of kindId, one per page. It also restores the user's
     * earlier choices from the server and computes the correct answers before message 10 binds
     * them.
     */
    public void loadMistakeQuestion(String kindId, int questionOrder, int showPosition) {
        if(practiceResolveActivity != null)
            practiceResolveActivity.showLoading("");
        this.questionOrder = questionOrder;
        adapter = new QuestionList_verticalAdapter(activity);

        OKHttpHelper.get("https://study.example/app/question/getQuestionMistakes?kindId=" + kindId + "&pageSize=1&pageNum=" + this.questionOrder, token, null, new SimpleCallback<QuestionMistakeBean>() {
            @Override
            public void onSuccess(QuestionMistakeBean response, String msg) {
                if(practiceResolveActivity != null)
                    practiceResolveActivity.dismissLoading();
                //错题id
                mistakesId = response.getMistake().getMistakesId();

                quesCount = response.getTotalCount() + "";
                adapter.setAnswers(response.getMistake().getQuestion().getAnswerList());
                adapter.setMode(response.getMistake().getQuestion().getAnswerKind());
                // Mistake mode always passes 2 to setPosition, while loadAnswers passes the
                // question's accuracy code.
                adapter.setPosition(2);
                List<String> options = new ArrayList<>();
                String userOptions = response.getMistake().getAnswerIds();
                // answerIds holds comma-separated option indices: "0,2" becomes ["0","2"], "2"
                // becomes ["2"], and null leaves the list empty. The list from Arrays.asList is
                // fixed-size and is only read afterwards.
                if(userOptions != null) {
                    if(userOptions.contains(",")) {
                        options = Arrays.asList(userOptions.split(","));
                    } else {
                        options.add(userOptions);
                    }
                }
                adapter.setOptions(options);
                adapter.setShowAnswer(true);
                selectedAnswers = new ArrayList<String>();
                //设置高亮内容
                for(int i = 0; i < options.size(); i++) {
                    // Empty entries, such as the one "" produces, are skipped. Every other entry
                    // must parse as an int within the answer list, or parseInt or get throws.
                    if(!options.get(i).equals("")) {
                        adapter.getAnswers().get(Integer.parseInt(options.get(i))).setSelect(true);
                        selectedAnswers.add(adapter.getAnswers().get(Integer.parseInt(options.get(i))).getAnswerValue());
                    }
                }

                //算出正确内容
                correctAnswers = new ArrayList<String>();
                for(int j = 0; j < adapter.getAnswers().size(); j++) {
                    if(adapter.getAnswers().get(j).getChecked().equals("1")) {
                        correctAnswers.add(adapter.getAnswers().get(j).getAnswerValue());
                    }
                }
                // questionVo is stored last so handler case 10 reads a fully prepared adapter
                // together with this question.
                questionVo = response.getMistake().getQuestion();
                Message message = new Message();
                message.what = 10;
                message.arg1 = showPosition;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(QuestionMistakeBean result) {
                if(practiceResolveActivity != null)
                    practiceResolveActivity.dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String errorMsg) {
                if(practiceResolveActivity != null)
                    practiceResolveActivity.dismissLoading();
                Message message = new Message();
                message.what = 8;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Draws the order-loaded question, sets the collect icon and answer labels, and installs the
     * click rules for the options. It expects loadAnswers to have filled the adapter,
     * selectedAnswers and correctAnswers first.
     */
    public void bindQuestion(QuestionResult.QuestionBean question, int showPosition) {
        // 根据题目状态和答题模式决定是否显示确定按钮
        if (question.getAccuracy() == 3 && !recodeKind.equals("2") && adapter.getMode() != 2) {
            tv_confirm.setVisibility(View.VISIBLE);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }

        // Status 2 shows the plain icon and 1 the selected one; any other value leaves the icon as
        // it was. isAdded guards the getResources call.
        if(question.getQuestionVo().getCollectStatus() == 2) {
            if(isAdded())
                iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_black));
        } else if(question.getQuestionVo().getCollectStatus() == 1) {
            if(isAdded())
                iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_selected_black));
        }
        tv_kindName.setText(question.getQuestionVo().getKindName());
        // The server content is wrapped so every image spans the full width at a fixed 180px
        // height. It is loaded with a null base URL, so relative links in the content have no base
        // to resolve against.
        String html = "<html><head><style>img{width:100% !important;height:180px !important}</style></head><body style='margin:0;padding:0'>" + question.getQuestionVo().getContent() + "</body></html>";
        tv_content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);
        // Answer labels are filled whenever the user has an answer, but they are shown only in
        // practice mode.
        if(selectedAnswers.size() > 0) {
            tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
            tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));

            if (recodeKind.equals("1")) {
                // 练习模式作答中：显示答案
                tv_answer.setVisibility(View.VISIBLE);
                tv_your_answer.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                // 其他模式：隐藏答案
                tv_answer.setVisibility(View.GONE);
                tv_your_answer.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        } else {
            // 未作答：隐藏答案
            tv_answer.setVisibility(View.GONE);
            tv_your_answer.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // clickPosition indexes both the RecyclerView rows and adapter.getAnswers(), which rely on
        // the rows matching the answer list one-to-one.
        adapter.setOnItemClickListener(new QuestionList_verticalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int clickPosition = rv_list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value when the view has no adapter
                // position, for example during a layout change.
                if(clickPosition < 0) return;
                if (recodeKind.equals("1")) {
                    // recodeKind = "1" 为练习模式
                    // 作答后（selectedAnswers.size() > 0）不允许再点击选项
                    if (selectedAnswers.size() > 0) return;
                    
                    // Mode 2 acts as single choice: clicking the selected option clears it, and
                    // clicking another selects it and clears the rest.
                    if (adapter.getMode() == 2) {
                        //单选
                        if(adapter.getAnswers().get(clickPosition).isSelect()) {
                            adapter.getAnswers().get(clickPosition).setSelect(false);
                        } else {
                            for(int i = 0; i < adapter.getAnswers().size(); i++) {
                                List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> answers = adapter.getAnswers();
                                if(i == clickPosition) {
                                    answers.get(clickPosition).setSelect(true);
                                } else {
                                    answers.get(i).setSelect(false);
                                }
                            }
                        }
                        // 未作答（accuracy == 3）时直接确认作答
                        if (question.getAccuracy() == 3) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    } else if (adapter.getMode() == 1) {
                        //多选
                        if(adapter.getAnswers().get(clickPosition).isSelect()) {
                            adapter.getAnswers().get(clickPosition).setSelect(false);
                        } else {
                            adapter.getAnswers().get(clickPosition).setSelect(true);
                        }
                        tv_confirm.setEnabled(true);
                    }
                } else if (adapter.getMode() == 2) {
                    //单选
                    if(adapter.getAnswers().get(clickPosition).isSelect()) {
                        adapter.getAnswers().get(clickPosition).setSelect(false);
                    } else {
                        for(int i = 0; i < adapter.getAnswers().size(); i++) {
                            List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> answers = adapter.getAnswers();
                            if(i == clickPosition) {
                                answers.get(clickPosition).setSelect(true);
                            } else {
                                answers.get(i).setSelect(false);
                            }
                        }
                    }
                } else if (adapter.getMode() == 1) {
                    //多选
                    if(adapter.getAnswers().get(clickPosition).isSelect()) {
                        adapter.getAnswers().get(clickPosition).setSelect(false);
                    } else {
                        adapter.getAnswers().get(clickPosition).setSelect(true);
                    }
                    tv_confirm.setEnabled(true);
                }
                // One full refresh after any selection change.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume refetches the current question through refreshQuestion and replaces the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshQuestion();
    }

    /**
     * Grades and uploads from the confirm button or handler case 1. Only a correct practice answer
     * uses type 2 and leads to handler case 6; wrong practice answers and all other modes upload
     * with type 3, so no follow-up message is sent.
     */
    public void confirmAnswer() {
        if(question == null) return;
        List<String> answerIds = new ArrayList<>();
        List<String> correctIds = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        for(int i = 0; i < adapter.getAnswers().size(); i++) {
            if(adapter.getAnswers().get(i).isSelect()) {
                answerIds.add("" + i);
                selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
            }
            if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                correctIds.add("" + i);
            }
        }

        accuracy = "";
        if(answerIds.size() > 0) {
            if(answerIds.equals(correctIds)) {
                accuracy = "1";//作答正确
            } else {
                accuracy = "2";//作答错误
            }
        } else {
            accuracy = "3";//未作答
        }
        // The local row is written for every outcome, including "3", before any mode check.
        System.out.println("questionOrder---" + questionOrder + "accuracy---" + accuracy);
        LocalPracticeBean bean = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
        bean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeManager.getInstance().update(bean);
        // In practice mode only an unanswered question (accuracy 3) is handled. When nothing is
        // selected, accuracy is "3" and neither inner branch runs.
        if(recodeKind.equals("1")) {
            if(question.getAccuracy() == 3) {
                if (!accuracy.equals("2")) {
                    if(accuracy.equals("1")) {
                        // 作答正确：显示答案并提交
                        adapter.setShowAnswer(true);
                        adapter.notifyDataSetChanged();
                        tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                        tv_answer.setVisibility(View.VISIBLE);
                        tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                        tv_your_answer.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 2, 0);
                    }
                } else {
                    // 作答错误：显示答案并提交
                    adapter.setShowAnswer(true);
                    adapter.notifyDataSetChanged();
                    tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_answer.setVisibility(View.VISIBLE);
                    tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_your_answer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 3, 0);
                }
            }
        } else {// 其他模式：提交作答
            adapter.setShowAnswer(false);
            adapter.notifyDataSetChanged();
            if(selectedAnswers.size() > 0) {
                uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 3, 0);
            }
        }
    }

    /**
     * Bound by ButterKnife to the confirm button.
     */
    @OnClick(R.id.tv_confirm)
    public void tv_confirm() {
        confirmAnswer();
    }

    /**
     * Draws a mistake: both answer labels are always shown here, since loadMistakeQuestion has
     * already restored the user's choices and computed the correct answers.
     */
    public void bindQuestionVo(QuestionResult.QuestionBean.QuestionVoBean question, int showPosition) {
        // collectId becomes the string of the question's collect id, so collect() cancels unless
        // that id is 0.
        collectId = question.getCollectId() + "";
        tv_kindName.setText(question.getKindName());
        String html = "<html><head><style>img{width:100% !important;height:180px !important}</style></head><body style='margin:0;padding:0'>" + question.getContent() + "</body></html>";
        tv_content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        if(question.getCollectStatus() == 2) {
            if(isAdded())
                iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_black));
        } else if(question.getCollectStatus() == 1) {
            if(isAdded())
                iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_selected_black));
        }
        tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
        tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
        tv_answer.setVisibility(View.VISIBLE);
        tv_your_answer.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));

        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);
        // Marks the options from adapter.getOptions() as selected again, the same indices
        // loadMistakeQuestion already marked. Empty entries are skipped, and other entries must
        // parse as valid indices.
        if(adapter.getOptions() != null) {
            if(adapter.getOptions().size() > 0) {
                for(int i = 0; i < adapter.getOptions().size(); i++) {
                    if(!adapter.getOptions().get(i).equals("")) {
                        adapter.getAnswers().get(Integer.parseInt(adapter.getOptions().get(i))).setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Draws a collected question. The icon is always the selected one, and only the correct-answer
     * label is shown, since the your-answer label is set to GONE.
     */
    public void bindCollectQuestion(QuestionCollect.QuestionBean question, int showPosition) {
        collectId = question.getCollectId() + "";
        tv_kindName.setText(question.getQuestion().getKindName());
        String html = "<html><head><style>img{width:100% !important;height:180px !important}</style></head><body style='margin:0;padding:0'>" + question.getQuestion().getContent() + "</body></html>";
        tv_content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        if(isAdded())
            iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collection_selected_black));
        tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
        tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
        tv_answer.setVisibility(View.VISIBLE);
        tv_your_answer.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(adapter);
        rv_list.setNestedScrollingEnabled(false);
        // Applies any options the adapter holds; loadCollectQuestion sets none on its fresh
        // adapter, so this does nothing unless the adapter reports options.
        if(adapter.getOptions() != null) {
            if(adapter.getOptions().size() > 0) {
                for(int i = 0; i < adapter.getOptions().size(); i++) {
                    if(!adapter.getOptions().get(i).equals("")) {
                        adapter.getAnswers().get(Integer.parseInt(adapter.getOptions().get(i))).setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Prepares the adapter for an order-loaded question before bindQuestion. It sets the collect
     * id and correct answers, restores earlier choices from answerIds, and passes on the answer
     * mode and accuracy code.
     */
    public void loadAnswers(QuestionResult.QuestionBean question) {
        // The collect id becomes a string, so an id of 0 gives "0", which collect() treats as not
        // collected.
        collectId = question.getQuestionVo().getCollectId() + "";

        List<QuestionResult.QuestionBean.QuestionVoBean.AnswerListBean> localAnswers = question.getQuestionVo().getAnswerList();
        //算出正确内容
        correctAnswers = new ArrayList<String>();
        for(int j = 0; j < localAnswers.size(); j++) {
            if(localAnswers.get(j).getChecked().equals("1")) {
                correctAnswers.add(localAnswers.get(j).getAnswerValue());
            }
        }


        selectedAnswers = new ArrayList<String>();
        String userAnswers = question.getAnswerIds();
        List<String> options = new ArrayList<>();
        // A null answerIds means the question was never answered, so answers stay hidden.
        // Otherwise "1,3" becomes ["1","3"] and "2" becomes ["2"], as in the mistake loader.
        if(userAnswers != null) {
            if(userAnswers.contains(",")) {
                options = Arrays.asList(userAnswers.split(","));
            } else {
                options.add(userAnswers);
            }
            // 练习模式下显示答案
            if (recodeKind.equals("1")) {
                adapter.setShowAnswer(true);
            } else {
                adapter.setShowAnswer(false);
            }

            for(int i = 0; i < options.size(); i++) {
                if(!options.get(i).equals("")) {
                    // Each stored index selects that option and adds its value to selectedAnswers.
                    // A non-empty result then locks practice-mode clicks in bindQuestion.
                    localAnswers.get(Integer.parseInt(options.get(i))).setSelect(true);
                    selectedAnswers.add(localAnswers.get(Integer.parseInt(options.get(i))).getAnswerValue());
                }
            }
        } else {
            // 未作答
            adapter.setShowAnswer(false);
        }
        adapter.setAnswers(localAnswers);

        adapter.setMode(question.getQuestionVo().getAnswerKind());
        // The question's accuracy code is passed to the adapter through setPosition.
        adapter.setPosition(question.getAccuracy());
        adapter.notifyDataSetChanged();
    }

    /**
     * When this page becomes visible, every non-null host is told the current questionOrder. Only
     * the practice host also receives question, which is still null before the first order load
     * finishes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(practiceActivity != null) {
                practiceActivity.onQuestionShown(question, 0, questionOrder);
            }
            if(practiceResolveActivity != null) {
                practiceResolveActivity.updateIndicator(null, 0, questionOrder);
            }
            if(competitionResolveActivity != null) {
                competitionResolveActivity.updateQuestionIndicator(null, 0, questionOrder);
            }
            if(competitionTestActivity != null) {
                competitionTestActivity.showQuestion(null, 0, questionOrder);
            }
            if(collectActivity != null) {
                collectActivity.updateProgress(questionOrder);
            }
        }
    }

    /**
     * Same grading and local write as submitResolveAnswer. In practice mode it uploads with type
     * 2, but an empty selection only hides the answers without refreshing any host. Other modes
     * upload with type 3, which sends no follow-up message.
     */
    public void checkAnswer() {
        if(question == null) return;
        List<String> answerIds = new ArrayList<>();
        List<String> correctIds = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        //算出作答内容和正确内容
        for(int i = 0; i < adapter.getAnswers().size(); i++) {
            if(adapter.getAnswers().get(i).isSelect()) {
                answerIds.add("" + i);
                selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
            }
            if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                correctIds.add("" + i);
            }
        }

        accuracy = "";
        if(answerIds.size() > 0) {
            if(answerIds.equals(correctIds)) {
                accuracy = "1";//作答正确
            } else {
                accuracy = "2";//作答错误
            }
        } else {
            accuracy = "3";//未作答
        }
        LocalPracticeBean bean = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
        bean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeManager.getInstance().update(bean);
        if(recodeKind.equals("1"))
        {
            // A practice question that is already answered (accuracy other than 3) gets only the
            // local write above.
            if(question.getAccuracy() == 3)//初始accuracy=3
            {
                // 已作答：显示答案
                if(selectedAnswers.size() > 0) {
                    adapter.setShowAnswer(true);
                    adapter.notifyDataSetChanged();
                    tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_answer.setVisibility(View.VISIBLE);
                    tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_your_answer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 2, 0);
                } else {
                    // 未作答
                    adapter.setShowAnswer(false);
                    adapter.notifyDataSetChanged();
                    tv_answer.setVisibility(View.GONE);
                    tv_your_answer.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        } else
        {
            adapter.setShowAnswer(false);
            adapter.notifyDataSetChanged();
            if(selectedAnswers.size() > 0) {
                uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 3, 0);
            }
        }
    }

    /**
     * Behaves like checkAnswer and also prints the order, code and both index lists to standard
     * output before the local write.
     */
    public void checkAnswerWithLog() {
        if(question == null) return;
        List<String> answerIds = new ArrayList<>();
        List<String> correctIds = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        //算出作答内容和正确内容
        for(int i = 0; i < adapter.getAnswers().size(); i++) {
            if(adapter.getAnswers().get(i).isSelect()) {
                answerIds.add("" + i);
                selectedAnswers.add(adapter.getAnswers().get(i).getAnswerValue());//实际作答
            }
            if(adapter.getAnswers().get(i).getChecked().equals("1")) {
                correctIds.add("" + i);
            }
        }

        accuracy = "";
        if(answerIds.size() > 0) {
            if(answerIds.equals(correctIds)) {
                accuracy = "1";//作答正确
            } else {
                accuracy = "2";//作答错误
            }
        } else {
            accuracy = "3";//未作答
        }
        System.out.println("11questionOrder---" + questionOrder + "accuracy---" + accuracy + "answerIds--" + answerIds + "correctIds--" + correctIds);
        LocalPracticeBean bean = (LocalPracticeBean) LocalPracticeManager.getInstance().queryAll().get(questionOrder - 1);
        bean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeManager.getInstance().update(bean);
        if(recodeKind.equals("1"))
        {
            if(question.getAccuracy() == 3)//初始accuracy=3
            {
                // 已作答：显示答案
                if(selectedAnswers.size() > 0) {
                    adapter.setShowAnswer(true);
                    adapter.notifyDataSetChanged();
                    tv_answer.setText("正确答案：" + correctAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_answer.setVisibility(View.VISIBLE);
                    tv_your_answer.setText("你的答案：" + selectedAnswers.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    tv_your_answer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 2, 0);
                } else {
                    // 未作答
                    adapter.setShowAnswer(false);
                    adapter.notifyDataSetChanged();
                    tv_answer.setVisibility(View.GONE);
                    tv_your_answer.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        } else
        {
            adapter.setShowAnswer(false);
            adapter.notifyDataSetChanged();
            if(selectedAnswers.size() > 0) {
                uploadAnswer(question.getRecodeId(), answerIds.toString().replace("[", "").replace("]", "").replace(" ", ""), accuracy, 3, 0);
            }
        }
    }
}
