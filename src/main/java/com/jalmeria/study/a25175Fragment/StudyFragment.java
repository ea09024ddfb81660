/*
 * Drives a study screen that switches between a list of question kinds and a detail panel for one
 * kind. loadKindList fetches the kinds into studyBeans, then posts a message to handler, which
 * either shows the list (4) or shows the chosen kind's detail and calls loadQuestionIndex; that
 * result comes back as message 2 to fill the statistics, and failures arrive as message 3. The
 * chosen kind is tracked two ways: selectedPosition, reread from the "study_position" preference
 * that the change dialog writes, and kindPosition, set by a tap in the kind list. selectedPosition
 * wins whenever it is not -1. The practice, exam, error and favourites buttons open an activity
 * for that kind once a token is stored.
 */
package com.jalmeria.study.a25175Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.simulation.ExamActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeCollectActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeResolveActivity;
import com.jalmeria.study.a25175Adapter.ChangeStudyList_verticalAdapter;
import com.jalmeria.study.a25175Adapter.KindList_verticalAdapter;
import com.jalmeria.study.a25175Bean.QuestionIndexBean;
import com.jalmeria.study.a25175Bean.StudyBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.List;

public class StudyFragment extends Fragment {
    /**
     * Set in onCreateView to the most recent fragment whose view was created; null before that.
     */
    public static StudyFragment instance;

    public static StudyFragment getInstance() {
        return instance;
    }

    @BindView(R.id.first_in_show)
    RelativeLayout rv_first_in_show;
    @BindView(R.id.kindName)
    TextView tv_kindName;
    @BindView(R.id.introduce)
    TextView tv_introduce;
    @BindView(R.id.testCount)
    TextView tv_testCount;//练习总次数
    @BindView(R.id.doneCount)
    TextView tv_doneCount;//完成刷题
    @BindView(R.id.questionTotalCount)
    TextView tv_questionTotalCount;//总题量
    @BindView(R.id.collectCount)
    TextView tv_collectCount;//收藏

    @BindView(R.id.preScore)
    TextView tv_preScore;//最近练习得分
    @BindView(R.id.HighestScore)
    TextView tv_HighestScore;//最高得分
    @BindView(R.id.errorCount)
    TextView tv_errorCount;//错题列表数量

    @BindView(R.id.name1)
    TextView tv_name1;


    @BindView(R.id.lv_kindlist)
    LinearLayout lv_kindlist;
    @BindView(R.id.kindList)
    RecyclerView rv_kindList;
    @BindView(R.id.rv_detail)
    RelativeLayout rv_detail;

    KindList_verticalAdapter kindListAdapter;
    ChangeStudyList_verticalAdapter changeStudyAdapter;

    /**
     * Index into studyBeans taken from the stored "study_position" preference; -1 means no dialog
     * choice. It is reread before most uses, so the preference, not this field, holds the lasting
     * value.
     */
    int selectedPosition = 0;
    /**
     * Index of the row last tapped in the kind list; -1 when there is none, and reset to -1
     * whenever the fragment is hidden.
     */
    int kindPosition = -1;

    /**
     * Kind list from the latest loadKindList. Every position field indexes into it, so it must be
     * loaded before showKindInfo or any button uses those positions.
     */
    List<StudyBean> studyBeans;
    /**
     * Statistics of the current kind; null until the first loadQuestionIndex succeeds, which is
     * why rv1 and rv2 return early on null.
     */
    QuestionIndexBean questionIndex;
    /**
     * Login token read in onResume. Null means not logged in: loadQuestionIndex is skipped and the
     * buttons send the user to LoginActivity.
     */
    String token;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * network callbacks post here and views are updated on that thread. what values: 1 shows the
     * detail, 2 fills the statistics, 3 toasts the text in obj, 4 shows the kind list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                lv_kindlist.setVisibility(View.GONE);
                rv_detail.setVisibility(View.VISIBLE);
                // selectedPosition is checked first, so a stored dialog choice beats a kind-list
                // tap. For example, selectedPosition 0 and kindPosition 3 show kind 0.
                if (selectedPosition > -1) {
                    showKindInfo(selectedPosition);
                    if (token != null) {
                        loadQuestionIndex(token, studyBeans.get(selectedPosition).getKindId());
                    }
                    // The change-kind adapter is rebuilt on each detail show, so showStudyDialog
                    // gets the current list with the current row marked.
                    changeStudyAdapter = new ChangeStudyList_verticalAdapter(getContext());
                    changeStudyAdapter.setStudies(studyBeans);
                    changeStudyAdapter.setSelectedPosition(selectedPosition);
                } else if (kindPosition > -1) {
                    showKindInfo(kindPosition);
                    if (token != null) {
                        loadQuestionIndex(token, studyBeans.get(kindPosition).getKindId());
                    }
                    changeStudyAdapter = new ChangeStudyList_verticalAdapter(getContext());
                    changeStudyAdapter.setStudies(studyBeans);
                    changeStudyAdapter.setSelectedPosition(kindPosition);
                }
                // The first-use overlay keeps appearing until first_in_show stores false under
                // "isFirst".
                if (PreferenceCache.getInstance(getContext()).getBoolean("isFirst", true)) {
                    rv_first_in_show.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 2) {
                tv_testCount.setText(getString(R.string.test_count, questionIndex.getTestCount()));
                tv_doneCount.setText(getString(R.string.done_count, questionIndex.getDoneCount()));
                tv_questionTotalCount.setText(getString(R.string.question_total_count, questionIndex.getQuestionTotalCount()));
                // Counts without a format string are shown as plain numbers through string
                // concatenation.
                tv_collectCount.setText(questionIndex.getCollectCount() + "");
                tv_preScore.setText(questionIndex.getPreScore() + "");
                tv_HighestScore.setText(getString(R.string.highest_score, questionIndex.getHighestScore()));
                tv_errorCount.setText(questionIndex.getErrorCount() + "");
            } else if (msg.what == 3) {
                ToastUtil.show(msg.obj + "");
            } else if (msg.what == 4) {
                lv_kindlist.setVisibility(View.VISIBLE);
                rv_detail.setVisibility(View.GONE);
                kindListAdapter.setKinds(studyBeans);
                kindListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Must run after ButterKnife.bind, because the binding assigns rv_kindList.
     */
    private void initKindList() {
        kindListAdapter = new KindList_verticalAdapter(getContext());
        rv_kindList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_kindList.setAdapter(kindListAdapter);
        kindListAdapter.setListener(new KindList_verticalAdapter.KindItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition gives -1 (NO_POSITION) for a view not bound to an
                // adapter row, so such taps are ignored.
                int position = rv_kindList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                showKindInfo(position);
                if (token != null) {
                    // The adapter's kinds are the studyBeans list given to it in message 4, so
                    // this position also indexes studyBeans.
                    loadQuestionIndex(token, ((StudyBean) kindListAdapter.getKinds().get(position)).getKindId());
                }
                changeStudyAdapter = new ChangeStudyList_verticalAdapter(getContext());
                changeStudyAdapter.setStudies(studyBeans);
                changeStudyAdapter.setSelectedPosition(position);
                lv_kindlist.setVisibility(View.GONE);
                rv_detail.setVisibility(View.VISIBLE);
                if (PreferenceCache.getInstance(getContext()).getBoolean("isFirst", true)) {
                    rv_first_in_show.setVisibility(View.VISIBLE);
                }
                // The buttons reread "study_position" into selectedPosition and fall back to
                // kindPosition only when that preference is -1.
                selectedPosition=-1;
                kindPosition=position;
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }


    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    private View dialogView;
    private Dialog dialog;

    //更改学名称弹窗
    public void showStudyDialog() {
        // Requires changeStudyAdapter, which message 1 or a kind-list tap builds. The dialog shows
        // it as a full-width list pinned to the top of the window.
        dialogView = View.inflate(getContext(), R.layout.dialog_study, null);
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);//弹出位置
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        TextView close = dialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever dialog the shared dialog field holds at click time.
                dialog.dismiss();
            }
        });
        RecyclerView list = dialogView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(changeStudyAdapter);

        changeStudyAdapter.setItemClickListener(new ChangeStudyList_verticalAdapter.ChangeStudyClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                showKindInfo(position);
                if (token != null) {
                    loadQuestionIndex(token, studyBeans.get(position).getKindId());
                }

                // Storing the row makes it the choice the buttons read; it lasts until
                // onHiddenChanged resets it to -1.
                PreferenceCache.getInstance(getContext()).putInteger("study_position", position);
                changeStudyAdapter.setSelectedPosition(position);
                changeStudyAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private View showDoneView;

    //显示做题是否完成了的弹窗
    public void showDoneDialog() {
        // Reuses the shared dialog field, replacing any reference left by showStudyDialog.
        showDoneView = View.inflate(getContext(), R.layout.show_done, null);
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(showDoneView);
        //加宽处理
        ViewGroup.LayoutParams deviceLayoutParams = showDoneView.getLayoutParams();
        // Uses the context saved in onAttach. The width is the screen width less 196 pixels, so
        // 1080 becomes 884.
        deviceLayoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        showDoneView.setLayoutParams(deviceLayoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView cannle = showDoneView.findViewById(R.id.cancle);
        cannle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView c_continue = showDoneView.findViewById(R.id.c_continue);
        c_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts practice for the kind at selectedPosition; this handler does not dismiss
                // the dialog.
                Intent intent = new Intent(getContext(), PracticeActivity.class);
                intent.putExtra("kindId", studyBeans.get(selectedPosition).getKindId() + "");
                intent.putExtra("quesCount", questionIndex.getQuestionTotalCount() + "");
                intent.putExtra("name", studyBeans.get(selectedPosition).getKindName());
                PreferenceCache.getInstance(getContext()).getString("remarkId", "");
                intent.putExtra("remarkId", "");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.rv_change)
    public void rv_change() {
        showStudyDialog();
    }

    @OnClick(R.id.rv1)
    public void rv1() {//练习
        // Without a token, show a toast and open LoginActivity. Without statistics, do nothing.
        if (token != null) {
            if (questionIndex == null){
                return;
            }
            // Worked case: a kind-list tap on row 2 followed by practice with "study_position" at
            // -1 takes the first branch and sends kind 2. After row 0 is picked in the dialog, the
            // stored 0 is used instead.
            int position = PreferenceCache.getInstance(getContext()).getInteger("study_position", -1);
            selectedPosition = position;
            if (selectedPosition == -1) {
                if (kindPosition < 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), PracticeActivity.class);
                intent.putExtra("kindId", studyBeans.get(kindPosition).getKindId() + "");
                intent.putExtra("quesCount", questionIndex.getQuestionTotalCount() + "");
                intent.putExtra("name", studyBeans.get(kindPosition).getKindName());
                intent.putExtra("remarkId", "");
                intent.putExtra("recodeKind", "1");
                // Request code 1 routes the result to onActivityResult. kindId and quesCount are
                // sent as strings, and recodeKind as "1".
                startActivityForResult(intent,1);
            } else {
                Intent intent = new Intent(getContext(), PracticeActivity.class);
                intent.putExtra("kindId", studyBeans.get(selectedPosition).getKindId() + "");
                intent.putExtra("quesCount", questionIndex.getQuestionTotalCount() + "");
                intent.putExtra("name", studyBeans.get(selectedPosition).getKindName());
                intent.putExtra("remarkId", "");
                intent.putExtra("recodeKind","1");
                startActivityForResult(intent,1);
            }
        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }

    }

    @OnClick(R.id.rv2)
    public void rv2() {//考试
        // Unlike rv1, this reads the preference before the token check.
        selectedPosition = PreferenceCache.getInstance(getContext()).getInteger("study_position", -1);
        if (token != null) {
            if (questionIndex == null) {
                return;
            }
            // An empty question bank stops the exam with a toast before any activity starts.
            if (questionIndex.getQuestionTotalCount()==0){
                ToastUtil.show("题库暂无题目！");
                return;
            }
            if (selectedPosition == -1) {
                if (kindPosition < 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), ExamActivity.class);
                intent.putExtra("title", studyBeans.get(kindPosition).getKindName());
                // kindId and max are passed with their own types here, not converted to strings as
                // in rv1.
                intent.putExtra("kindId",  studyBeans.get(kindPosition).getKindId());
                intent.putExtra("max", questionIndex.getQuestionTotalCount());
                startActivityForResult(intent,1);
            } else {
                Intent intent = new Intent(getContext(), ExamActivity.class);
                intent.putExtra("title", studyBeans.get(selectedPosition).getKindName());
                intent.putExtra("kindId", studyBeans.get(selectedPosition).getKindId());
                intent.putExtra("max", questionIndex.getQuestionTotalCount());
                startActivityForResult(intent,1);
            }
        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.errorList)
    public void errorList() {//错题列表
        // There is no questionIndex check here, so the error list opens even before the statistics
        // load.
        if (token != null) {
                selectedPosition = PreferenceCache.getInstance(getContext()).getInteger("study_position", -1);
                if (selectedPosition == -1) {
                    if (kindPosition < 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), PracticeResolveActivity.class);
                    intent.putExtra("kindId", studyBeans.get(kindPosition).getKindId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), PracticeResolveActivity.class);
                    intent.putExtra("kindId", studyBeans.get(selectedPosition).getKindId());
                    startActivity(intent);
                }

        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Favorites. Like errorList, it rereads the stored choice.
     */
    @OnClick(R.id.lv_collect)
    public void lv_collect() {//收藏题目
        if (token != null) {
                selectedPosition = PreferenceCache.getInstance(getContext()).getInteger("study_position", -1);
                if (selectedPosition == -1) {
                    if (kindPosition < 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), PracticeCollectActivity.class);
                    intent.putExtra("kindId", studyBeans.get(kindPosition).getKindId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), PracticeCollectActivity.class);
                    intent.putExtra("kindId", studyBeans.get(selectedPosition).getKindId());
                    startActivity(intent);
                }

        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Context context;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for showDoneDialog, which reads display metrics from it.
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        ButterKnife.bind(this, view);
        // getInstance returns null until this line has run once.
        instance = this;
        initKindList();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing rereads the stored choice and reloads. Hiding clears both choices, so the next
        // show finds both at -1 and lands on the kind list through message 4.
        if (!hidden) {
            selectedPosition = PreferenceCache.getInstance(getContext()).getInteger("study_position", -1);
            System.out.println(selectedPosition+"  "+kindPosition);
            loadKindList();
        } else {
            PreferenceCache.getInstance(getContext()).putInteger("study_position", -1);//visible到gone
            kindPosition=-1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the first-use overlay when the user returns to an open detail panel.
        if (rv_detail.getVisibility()==View.VISIBLE) {
            if (PreferenceCache.getInstance(getContext()).getBoolean("isFirst", true)) {
                rv_first_in_show.setVisibility(View.VISIBLE);
            }
        }
        // Token and choice are reread before loadKindList, so its callback picks message 1 or 4
        // from current values.
        token = PreferenceCache.getInstance(getContext()).getString("token", null);
        selectedPosition = PreferenceCache.getInstance(getContext()).getInteger("study_position", -1);
        loadKindList();
    }

    public void loadQuestionIndex(String token, String kindId) {
        // Shows MainActivity's loading indicator; every callback below dismisses it.
        MainActivity.getInstance().showLoading("");
        // kindId goes into the query string and the token is passed with the request. Success
        // stores questionIndex and posts message 2; failure posts message 3 with the server
        // message.
        OKHttpHelper.get("https://api.example/app/question/getQuestionIndex?kindId=" + kindId, token, null, new SimpleCallback<QuestionIndexBean>() {
            @Override
            public void onSuccess(QuestionIndexBean data, String msg) {
                MainActivity.getInstance().dismissLoading();
                // questionIndex is assigned before the message is sent, so the handler reads the
                // new data.
                questionIndex = data;
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }


            @Override
            public void onUiSuccess(QuestionIndexBean data) {
                MainActivity.getInstance().dismissLoading();

            }

            @Override
            public void onUiFailure(int status, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = msg;
                handler.sendMessage(message);

            }
        });
    }

    //第一次进入学习模块显示
    @OnClick(R.id.first_in_show)
    public void first_in_show() {
        // Storing false keeps the overlay hidden from then on in all three places that check
        // "isFirst".
        PreferenceCache.getInstance(getContext()).putBoolean("isFirst", false);
        rv_first_in_show.setVisibility(View.GONE);
    }

    public void loadKindList() {
        MainActivity.getInstance().showLoading("");
        // The kind list is fetched without a token, so it also loads before login.
        OKHttpHelper.get("https://api.example/app/questionkind/getQuestionKinfList", null, null, new SimpleCallback<List<StudyBean>>() {
            @Override
            public void onSuccess(List<StudyBean> data, String msg) {
                MainActivity.getInstance().dismissLoading();
                studyBeans = data;
                Message message;
                // Message 1 is sent when either choice is set, otherwise message 4; the handler
                // decides which index to use.
                if (selectedPosition>-1){
                    message = new Message();
                    message.what = 1;
                }else if (kindPosition>-1){
                    message = new Message();
                    message.what = 1;
                }else{
                    message = new Message();
                    message.what = 4;
                }
                handler.sendMessage(message);

            }

            @Override
            public void onUiSuccess(List<StudyBean> data) {
                MainActivity.getInstance().dismissLoading();


            }

            @Override
            public void onUiFailure(int status, String msg) {
                MainActivity.getInstance().dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = msg;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * Precondition: studyBeans is loaded and position lies within it, or get throws
     * IndexOutOfBoundsException.
     */
    public void showKindInfo(int position) {
        tv_kindName.setText(studyBeans.get(position).getKindName());
        tv_introduce.setText(studyBeans.get(position).getIntroduce());

        tv_name1.setText(studyBeans.get(position).getKindName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

}
