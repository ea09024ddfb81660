/*
 * Shows the signed-in user's mistake questions for one kind, one question per ViewPager page, and
 * lets the user page through them, jump to one from a bottom grid, and delete the current one.
 * onCreate reads the token and kindId and calls loadPage. That request asks for a page of size 1
 * and only its total count is used. The success callback posts message 2, and the handler then
 * rewrites the local practice table and builds the pages and the grid dialog. currentIndex is a
 * 1-based question number while pager items are 0-based, so each conversion adds or subtracts one.
 * delete asks the current fragment to deleteMistake and leaves the loading indicator up;
 * deleteCurrentQuestion later shrinks the pager and the grid and dismisses it.
 */
package com.jalmeria.study.a25175Activity.simulation;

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
import com.jalmeria.study.a25175Bean.LocalPracticeBean;
import com.jalmeria.study.a25175Bean.QuestionMistakeBean;
import com.jalmeria.study.a25175Bean.QuestionResult;
import com.jalmeria.study.a25175Fragment.PracticeFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.manager.LocalPracticeManager;

import java.util.ArrayList;
import java.util.List;

public class PracticeResolveActivity extends BaseActivity {

    @BindView(R.id.quesCount)
    TextView tv_quesCount;//总题目数
    @BindView(R.id.next)
    TextView tv_next;
    @BindView(R.id.last)
    TextView tv_last;
    @BindView(R.id.questionOrder)
    TextView tv_questionOrder;//当前题目
    @BindView(R.id.correct)
    TextView tv_correct;
    @BindView(R.id.wrong)
    TextView tv_wrong;
    @BindView(R.id.empty)
    TextView tv_empty;

    /**
     * 1-based number of the question on screen, so the pager item is currentIndex - 1;
     * updateIndicator keeps it in step with the pager.
     */
    int currentIndex = 1;
    String kindId;

    Dialog questionDialog;//底部问题栏
    QuestionList_verticalAdapter questionAdapter;//问题列表--题库
    LocalQuestionList_verticalAdapter localQuestionAdapter;//问题列表--本地
    View dialogView;

    String token;

    List<String> answerList = new ArrayList<>();
    List<String> selectedList = new ArrayList<>();

    QuestionResult.QuestionBean question;

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Question count taken from the server's totalCount and lowered by one on each removal in
     * deleteCurrentQuestion; it sizes the page list and drives the counter text and the next
     * button.
     */
    int totalCount;

    private PracticeFragmentAdapter pagerAdapter;
    private List<PracticeFragment> fragments = new ArrayList<>();
    private boolean dragging = false;
    private int lastOffsetPixels = -1;
    /**
     * Created during field initialisation without a Looper argument, so it runs messages on the
     * thread that creates the activity, the main thread; the network callbacks post here so table
     * and view changes happen there. Message 2 rebuilds the screen, 1 shows the empty state, 3
     * reloads currentIndex and 5 toasts msg.obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what ==2){
                // Clearing first leaves the table holding only the rows inserted below. With a
                // token and totalCount 3 those are orders 1, 2 and 3, each with accuracy 2;
                // without a token the table stays empty and the grid has no items.
                LocalPracticeManager.getInstance().deleteAll();
                if(token != null){
                    LocalPracticeBean localPracticeBean;
                    for (int i = 0; i < totalCount; i++) {
                        localPracticeBean = new LocalPracticeBean();
                        localPracticeBean.setAccuracy(2);
                        localPracticeBean.setOrder(i+1);
                        LocalPracticeManager.getInstance().insert(localPracticeBean);
                    }
                }
                // initQuestionDialog must run after the inserts, because it reads the table once
                // to fill the grid.
                setupPager();
                initQuestionDialog();
                dismissLoading();
            }else if(msg.what ==3){
                loadPage(kindId,currentIndex,0);
            }else if(msg.what ==1){
                // Same steps as showEmptyState: hide the pager, show the empty text and show 0/0.
                tv_empty.setVisibility(View.VISIBLE);
                view_pager.setVisibility(View.GONE);
                tv_next.setEnabled(false);
                tv_quesCount.setText("/" + 0);
                tv_questionOrder.setText("" + 0);
            }else if(msg.what ==5){
                ToastUtil.show(msg.obj+"");
            }
        }
    };

    /**
     * Builds the bottom dialog at full screen width and half screen height, pinned to the bottom,
     * with a transparent window background so the layout's own shape shows. The grid adapter takes
     * the table rows as they are now; later deletions edit its list directly instead of querying
     * again.
     */
    private void initQuestionDialog(){
        dialogView = View.inflate(this, R.layout.show_question, null);
        questionDialog = new Dialog(this, R.style.BottomDialog);
        questionDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        dialogView.setLayoutParams(layoutParams);
        questionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        questionDialog.getWindow().setGravity(Gravity.BOTTOM);
        questionDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        localQuestionAdapter = new LocalQuestionList_verticalAdapter(this);
        localQuestionAdapter.setQuestions(LocalPracticeManager.getInstance().queryAll());
        localQuestionAdapter.setMode(0);
    }

    @OnClick(R.id.back)
    public void back() {
        finishActivity();
    }

    @OnClick(R.id.lv_bottom)
    public void bottom() {
        showQuestionDialog();
    }

    public void finishActivity() {
        this.finish();
    }


    public void showEmptyState() {
        tv_empty.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.GONE);
        tv_next.setEnabled(false);
        tv_quesCount.setText("/" + 0);
        tv_questionOrder.setText("" + 0);
    }

    @OnClick(R.id.delete)
    public void delete() {
        // There is nothing to delete before the pager is built or after the last page is gone.
        if (pagerAdapter == null || fragments.isEmpty()) {
            return;
        }
        showLoading("");
        // The loading indicator stays up here; in this class only deleteCurrentQuestion dismisses
        // it after a delete.
        pagerAdapter.getItem(currentIndex -1).deleteMistake();
    }

    /**
     * Removes the page at currentIndex and picks the page to show next. For a middle page, say
     * totalCount 5 and currentIndex 3, fragments at list indexes 3 and 4 are renumbered from
     * orders 4 and 5 to 3 and 4, index 2 is removed, totalCount becomes 4 and item 2 (the old
     * question 4) is shown. For the last page, say 5 of 5, totalCount becomes 4 and item 3, the
     * previous question, is shown. If it is the only page, the screen switches to the empty state.
     */
    public void deleteCurrentQuestion(){
        int selectIndex;
        if(currentIndex >= totalCount) {
            if(totalCount == 1){
                totalCount = 0;
                fragments.remove(currentIndex -1);
                pagerAdapter.notifyDataSetChanged();
                view_pager.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                tv_next.setEnabled(false);
                tv_quesCount.setText("/" + 0);
                tv_questionOrder.setText("" + 0);
                // The grid drops its last entry rather than the deleted one, so its orders stay
                // 1..n and match the renumbered pages.
                localQuestionAdapter.getQuestions().remove(localQuestionAdapter.getQuestions().size()-1);
                localQuestionAdapter.notifyDataSetChanged();
                dismissLoading();
                return;
            }
            totalCount = totalCount -1;
            // the last page was deleted, so show the one before it
            selectIndex = currentIndex -2;
        }else {
            // Runs before the removal, while list index i still holds order i+1.
            for (int i = currentIndex; i < totalCount; i++) {
                fragments.get(i).setQuestionOrder(i);
            }
            totalCount = totalCount -1;
            selectIndex = currentIndex -1;
        }

        fragments.remove(currentIndex -1);
        pagerAdapter.notifyDataSetChanged();
        // Setting the adapter again makes the pager rebuild its pages from the shortened list
        // before selectIndex is selected.
        view_pager.setAdapter(pagerAdapter);
        view_pager.setCurrentItem(selectIndex);
        localQuestionAdapter.getQuestions().remove(localQuestionAdapter.getQuestions().size()-1);
        localQuestionAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    /**
     * Requests a single mistake question (pageSize 1) at pageNember for kindId with the stored
     * token; only the total count of the reply is used. pageNember also becomes currentIndex.
     */
    public void loadPage(String kindId, int pageNember, int from) {
        showLoading("");

        currentIndex = pageNember;

        questionAdapter = new QuestionList_verticalAdapter(this);

        String url = "https://api.example/app/question/getQuestionMistakes?kindId="+kindId+"&pageSize=1&pageNum="+currentIndex;
        OKHttpHelper.get(url, token, null, new SimpleCallback<QuestionMistakeBean>() {
            @Override
            public void onSuccess(QuestionMistakeBean data, String msg) {
                // Stored here but acted on in the handler, which does the table and view work.
                totalCount = data.getTotalCount();
                Message message = new Message();
                message.what = 2;
                message.arg1 = from;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(QuestionMistakeBean data) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure the message text is carried in obj, and message 1 switches the screen
                // to the empty state.
                dismissLoading();

                Message message = new Message();
                message.what = 1;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Syncs currentIndex with the pager's selected item, then refreshes the counter and the arrow
     * buttons. With totalCount 4, item 0 shows 1/4 with last disabled, and item 3 shows 4/4 with
     * next disabled.
     */
    public void updateIndicator(QuestionResult.QuestionBean.QuestionVoBean questionVoBean,int mOther,int isRight){
        int mCurrentVP = view_pager.getCurrentItem() + 1;
        tv_quesCount.setText("/" + totalCount);
        tv_questionOrder.setText("" + mCurrentVP);

        currentIndex = mCurrentVP;
        if(currentIndex > 1){
            tv_last.setEnabled(true);
        }else {
            tv_last.setEnabled(false);
        }

        if(currentIndex < totalCount){
            tv_next.setEnabled(true);
        }else {
            tv_next.setEnabled(false);
        }
        tv_questionOrder.setText("" + currentIndex);
    }

    public void setupPager(){
        // A fresh list on each call, so fragments always matches the adapter built below.
        fragments = new ArrayList<>();
        PracticeFragment practiceFragment;
        for (int i = 0; i < totalCount; i++) {
            practiceFragment = PracticeFragment.newInstance(null,this,null,null,null,kindId,totalCount + "","3","");
            // Orders are 1-based, so list index i holds question i+1; deleteCurrentQuestion relies
            // on this when it renumbers.
            practiceFragment.setQuestionOrder(i+1);
            fragments.add(practiceFragment);
        }

        pagerAdapter = new PracticeFragmentAdapter(getSupportFragmentManager(),fragments);
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // dragging is true only while a finger moves the pager and turns false when the
                // pager settles or goes idle.
                if(state == ViewPager.SCROLL_STATE_DRAGGING){
                    //拖拽中
                    dragging = true;
                }else {
                    dragging = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                lastOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * Returns early until initQuestionDialog has run. Each show refreshes the header with
     * currentIndex/totalCount, hides the correct and error counts, and re-attaches a 6-column grid
     * and its listeners.
     */
    public void showQuestionDialog(){
        if (dialogView == null || questionDialog == null) {
            return;
        }

        TextView correctTv = dialogView.findViewById(R.id.correct);
        correctTv.setVisibility(View.GONE);
        TextView errorTv = dialogView.findViewById(R.id.error);
        errorTv.setVisibility(View.GONE);
        TextView questionOrder = dialogView.findViewById(R.id.questionOrder);
        questionOrder.setText("" + currentIndex);
        TextView quesCount = dialogView.findViewById(R.id.quesCount);
        quesCount.setText("/" + totalCount);
        RecyclerView list = dialogView.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 6));
        list.setAdapter(localQuestionAdapter);
        localQuestionAdapter.setListener(new LocalQuestionList_verticalAdapter.LocalQuestionItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is
                // no longer bound, so such clicks are ignored.
                if (position < 0) {
                    return;
                }
                questionDialog.dismiss();
                // Grid position p maps directly to pager item p, which is question p+1.
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        LinearLayout linearLayout = dialogView.findViewById(R.id.lv);
        // Tapping the outer layout closes the dialog without changing the page.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionDialog.dismiss();
            }
        });

        questionDialog.show();
    }

    @OnClick(R.id.last)
    public void last() {
        // Because currentIndex is 1-based, the previous item is currentIndex - 2 and the next is
        // currentIndex. From question 3 these select items 1 and 3, which are questions 2 and 4.
        view_pager.setCurrentItem(currentIndex - 2);
    }

    @OnClick(R.id.next)
    public void next() {
        view_pager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_resolve);
        ButterKnife.bind(this);
        // The token is read before loadPage because both the request and the table rebuild use it.
        String cache = PreferenceCache.getInstance(this).getString("token", null);
        token = cache;
        kindId = getIntent().getStringExtra("kindId");
        // The per-answer correct and wrong counts are hidden on this screen.
        tv_correct.setVisibility(View.GONE);
        tv_wrong.setVisibility(View.GONE);
        loadPage(kindId,currentIndex,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and consumed, so it finishes through the same path as the
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
