/*
 * Shows a read-only preview of one resume, chosen by the `resumeId` intent extra. Loading runs as
 * a two-step chain passed through a `Handler`. The resume is fetched first, then the
 * education-background dictionary, and only then are the header and three lists filled. Any failed
 * request shows its message in a toast instead. The fields `resume` and `eduBgList` are shared
 * across the network callbacks, so the bind methods assume both were set by the earlier steps.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.AwardList_verticalAdapter;
import com.jalmeria.study.a25175Adapter.EduExperienceList_verticalAdapter;
import com.jalmeria.study.a25175Adapter.JobIntentionList_verticalAdapter;
import com.jalmeria.study.a25175Bean.DigtBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.List;

/**
 * 预览简历
 */
public class PreviewResumeActivity extends BaseActivity {

    /**
     * Filled by `ButterKnife.bind(this)` in `onCreate`; they stay null until that call.
     */
    @BindView(R.id.educational_experience_list)
    MaxHeightRecyclerView rv_educational_experience_list;
    @BindView(R.id.job_intention_list)
    MaxHeightRecyclerView rv_job_intention_list;
    @BindView(R.id.award_list)
    MaxHeightRecyclerView rv_award_list;

    /**
     * Created fresh each time the matching bind method runs, which is after both network loads
     * have finished.
     */
    EduExperienceList_verticalAdapter eduAdapter;
    JobIntentionList_verticalAdapter jobAdapter;
    AwardList_verticalAdapter awardAdapter;

    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.desc)
    TextView tv_desc;
    @BindView(R.id.phone)
    TextView tv_phone;
    @BindView(R.id.mail)
    TextView tv_mail;
    @BindView(R.id.img)
    ImageView iv_img;

    @BindView(R.id.tv_self_evaluation_content)
    TextView tv_self_evaluation_content;


    /**
     * Written by the network callbacks and read by the bind methods, so they are only valid once
     * message 2 has been handled.
     */
    String resumeId;
    List<DigtBean> eduBgList;
    ResumeBean resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_resume);
        ButterKnife.bind(this);

        // If the extra is missing, `resumeId` is null and the request URL ends in the text "null".
        resumeId = getIntent().getStringExtra("resumeId");

        // Starts the chain; nothing is bound until the resume and the dictionary have both
        // arrived.
        loadResume(resumeId);
    }

    // 1: 简历已加载，加载学历字典；2: 字典已加载，绑定界面；3: 显示错误信息
    Handler handler = new Handler() {

        // Built with the no-argument `Handler` constructor while the activity is being created on
        // the main thread, so it runs these cases on that thread's looper. The callbacks' messages
        // therefore do their UI work there.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The dictionary request is issued only after the resume is stored, so by
                    // message 2 both `resume` and `eduBgList` are set.
                    loadEduBgDicts();
                    break;
                case 2:
                    // All four bind methods read `resume`; `bindEducation` also needs `eduBgList`.
                    bindUserInfo();
                    bindEducation();
                    bindJobIntention();
                    bindAwards();
                    break;
                case 3:
                    // Appending "" turns `msg.obj` into text; a null message shows as "null".
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    /**
     * Fetches the `edu_bg` option list with no parameters. On success it saves the list and posts
     * message 2; on failure it posts message 3 with the error text.
     */
    public void loadEduBgDicts() {
        showLoading("");
        OKHttpHelper.get("https://api.example/app/dict/getOptiont/edu_bg", null, null,
                new SimpleCallback<List<DigtBean>>() {

                    @Override
                    public void onSuccess(List<DigtBean> result, String toast) {
                        dismissLoading();
                        // Stored before the message is sent, so the handler sees the list when it
                        // binds education.
                        eduBgList = result;

                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onUiSuccess(List<DigtBean> result) {
                        dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        dismissLoading();

                        Message message = new Message();
                        message.what = 3;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                });
    }

    public void loadResume(String resumeId) {
        showLoading("");
        // The resume id is appended directly to the URL path.
        OKHttpHelper.get("https://api.example/app/resume/getResumeInfo/" + resumeId,
                null, null,
                new SimpleCallback<ResumeBean>() {

                    @Override
                    public void onSuccess(ResumeBean result, String toast) {
                        dismissLoading();
                        // Saved before message 1 is posted, so the later binding steps can read
                        // it.
                        resume = result;

                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onUiSuccess(ResumeBean result) {
                        dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        dismissLoading();
                        Message message = new Message();
                        message.what = 3;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                });

    }

    /**
     * Fills the header from `resume.getUserInfo()`. If the avatar fails to load, or while it
     * loads, `R.mipmap.logo` is shown.
     */
    public void bindUserInfo() {
        RequestOptions options = new RequestOptions()
                .error(getResources().getDrawable(R.mipmap.logo))
                .placeholder(getResources().getDrawable(R.mipmap.logo));
        ImageUtils.loadImage(this, resume.getUserInfo().getAvator(), iv_img, options);
        tv_name.setText(resume.getUserInfo().getName());
        String sex = resume.getUserInfo().getSex();
        // Sex code "0" maps to 男 and "2" to 女; any other value gives an empty label. A null code
        // throws a `NullPointerException` at `equals`.
        String sex_name = sex.equals("0") ? "男" : (sex.equals("2") ? "女" : "");//性别 0 男  2 女
        String birthday = resume.getUserInfo().getBirthday();//年龄
        // Takes the text before the first "-" as the birth year. If the birthday has no "-",
        // `indexOf` returns -1 and `substring` throws.
        String year = birthday.substring(0, birthday.indexOf("-"));
        // Counts the birth year itself: a person born one calendar year before
        // `DateUtils.getYear()` gets 1 - 0 + 1 = 2, giving "2岁".
        int age = DateUtils.getYear() - Integer.parseInt(year) + 1;
        tv_desc.setText(sex_name + " " + age + "岁");
        tv_phone.setText("手机号：" + resume.getUserInfo().getPhone());//电话
        tv_mail.setText("邮箱：" + resume.getUserInfo().getEMail());

        tv_self_evaluation_content.setText(resume.getUserInfo().getIntroduce());//自我评价
    }

    /**
     * Lists the honors in a vertical `LinearLayoutManager`. The adapter is set to single-column
     * mode.
     */
    public void bindAwards() {
        awardAdapter = new AwardList_verticalAdapter(this);
        awardAdapter.setTwoColumn(false);
        awardAdapter.setHonors(resume.getHonorList());

        rv_award_list.setLayoutManager(new LinearLayoutManager(this));
        rv_award_list.setAdapter(awardAdapter);
        // Turning off nested scrolling stops this list from taking part in a scrolling parent's
        // nested scroll, so scrolling goes through the page as a whole.
        rv_award_list.setNestedScrollingEnabled(false);
    }

    public void bindEducation() {
        eduAdapter = new EduExperienceList_verticalAdapter(this);
        // `eduBgList` is passed along with the entries; it is the dictionary loaded just before
        // this bind.
        eduAdapter.setEducation(resume.getEducation());
        eduAdapter.setShowRightIcon(false);
        eduAdapter.setDicts(eduBgList);

        rv_educational_experience_list.setLayoutManager(new LinearLayoutManager(this));
        rv_educational_experience_list.setAdapter(eduAdapter);
        rv_educational_experience_list.setNestedScrollingEnabled(false);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Same vertical-list setup as the other two lists, with the adapter's icon hidden for the
     * preview.
     */
    public void bindJobIntention() {
        jobAdapter = new JobIntentionList_verticalAdapter(this);
        jobAdapter.setShowIcon(false);
        jobAdapter.setItems(resume.getJobList());

        rv_job_intention_list.setLayoutManager(new LinearLayoutManager(this));
        rv_job_intention_list.setAdapter(jobAdapter);
        rv_job_intention_list.setNestedScrollingEnabled(false);
    }
}
