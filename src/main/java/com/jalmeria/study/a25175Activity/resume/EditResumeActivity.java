/*
 * Shows the editable summary of one resume and opens an editor screen for each section. Each
 * onResume starts a chain: fetch the resume, then its education record, then, if education is
 * complete, the education-background options. Each network callback stores its result in a field
 * and posts a numbered message to messageHandler, which starts the next step. showResume needs
 * both resumeBean and educationBean, and for each section it shows either the filled layout (rv_*)
 * or the empty prompt layout (lv_*). Click handlers pass resumeId and the loaded beans to the
 * editors as Intent extras.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.io.Serializable;
import java.util.List;

public class EditResumeActivity extends BaseActivity {

    @BindView(R.id.resume)
    TextView tv_resume;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.img)
    ImageView iv_img;


    @BindView(R.id.name)
    TextView tv_name;

    @BindView(R.id.desc)
    TextView tv_desc;

    @BindView(R.id.phone)
    TextView tv_phone;

    @BindView(R.id.mail)
    TextView tv_mail;

    @BindView(R.id.rv_education)
    RelativeLayout rv_education;

    @BindView(R.id.lv_education)
    LinearLayout lv_education;

    @BindView(R.id.educational_experience_list)
    MaxHeightRecyclerView rv_educational_experience_list;

    @BindView(R.id.rv_awards)
    RelativeLayout rv_awards;

    @BindView(R.id.lv_awards)
    LinearLayout lv_awards;

    @BindView(R.id.award_list)
    MaxHeightRecyclerView rv_award_list;

    @BindView(R.id.awards)
    TextView tv_awards;

    @BindView(R.id.rv_intention)
    RelativeLayout rv_intention;

    @BindView(R.id.lv_intention)
    LinearLayout lv_intention;

    @BindView(R.id.job_intention_list)
    MaxHeightRecyclerView rv_job_intention_list;

    @BindView(R.id.rv_evaluation)
    RelativeLayout rv_evaluation;

    @BindView(R.id.lv_evaluation)
    LinearLayout lv_evaluation;

    @BindView(R.id.self_evaluation_content)
    TextView tv_self_evaluation_content;

    @BindView(R.id.rv_personal)
    RelativeLayout rv_personal;

    @BindView(R.id.lv_personal)
    LinearLayout lv_personal;

    @BindView(R.id.preview)
    LinearLayout lv_preview;

    /**
     * Latest resume from getResumeInfo. It is null until the first fetch succeeds, and it is read
     * by showResume and by the personal, award and job-intention handlers.
     */
    ResumeBean resumeBean;

    String resumeId;
    JobIntentionList_verticalAdapter jobIntentionAdapter;
    ResumeBean.EducationBean educationBean;
    EduExperienceList_verticalAdapter eduExperienceAdapter;
    int noneFlag = 0;
    AwardList_verticalAdapter awardAdapter;
    /**
     * Options handed to the education adapter by initEducationList; only getEduBgOptions sets
     * them.
     */
    List<DigtBean> eduBgOptions;

    // 1: resume loaded, 2: education loaded, 3: education options loaded, 4: show error message
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The handler was built without a looper argument, so it runs on the thread that
            // created the activity. Posting here moves showResume and initEducationList onto that
            // thread, whatever thread the network callbacks use.
            super.handleMessage(msg);
            if (msg.what == 1) {
                getEducation(resumeId);
            } else if (msg.what == 2) {
                showResume();
            } else if (msg.what == 3) {
                initEducationList();
            } else if (msg.what == 4) {
                // Concatenating with an empty string turns a null obj into the text null instead
                // of throwing.
                ToastUtil.showToast("" + msg.obj);
            }
        }
    };

    /**
     * Fetches the dictionary used to render education background. showResume calls it only when
     * the education record is complete. The list is stored before message 3 is sent, so
     * initEducationList already sees it.
     */
    public void getEduBgOptions() {
        showLoading("");
        OKHttpHelper.get("https://api.example/app/dict/getOptiont/edu_bg", null, null,
                new SimpleCallback<List<DigtBean>>() {

                    @Override
                    public void onSuccess(List<DigtBean> bean, String msg) {
                        dismissLoading();
                        eduBgOptions = bean;
                        Message message = new Message();
                        message.what = 3;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onUiSuccess(List<DigtBean> educations) {
                        dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int code, String error) {
                        dismissLoading();
                        Message message = new Message();
                        message.what = 4;
                        message.obj = error;
                        messageHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Second step of the chain: replaces educationBean and sends message 2. It opens no loader of
     * its own and only dismisses the one getResumeInfo opened. On failure nothing is posted, so
     * showResume does not run and the screen keeps its previous state.
     */
    public void getEducation(String resumeId) {
        eduExperienceAdapter = new EduExperienceList_verticalAdapter(this);
        OKHttpHelper.get("https://api.example/app/resume/getEduction/" + resumeId, null, null,
                new SimpleCallback<ResumeBean.EducationBean>() {

                    @Override
                    public void onSuccess(ResumeBean.EducationBean bean, String msg) {
                        educationBean = bean;
                        Message message = new Message();
                        message.what = 2;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onUiSuccess(ResumeBean.EducationBean educations) {
                        dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int code, String error) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Start of the chain, called from onResume with the id from the launching intent. onSuccess
     * only stores the bean and posts message 1, so rendering waits until education arrives. A
     * failure posts message 4 carrying the error text.
     */
    public void getResumeInfo(String resumeId) {
        showLoading("");
        OKHttpHelper.get("https://api.example/app/resume/getResumeInfo/" + resumeId, null, null,
                new SimpleCallback<ResumeBean>() {

                    @Override
                    public void onSuccess(ResumeBean bean, String msg) {
                        resumeBean = bean;
                        Message message = new Message();
                        message.what = 1;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onUiSuccess(ResumeBean resume) {
                        dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int code, String error) {
                        dismissLoading();
                        Message message = new Message();
                        message.what = 4;
                        message.obj = error;
                        messageHandler.sendMessage(message);
                    }
                });
    }

    public void showResume() {
        // Integrity arrives as a percentage string, and stripping the sign gives the progress
        // value: "85%" becomes 85. A value with no digits left would make parseInt throw.
        progress.setProgress(Integer.parseInt(resumeBean.getIntegrity().replace("%", "")));
        tv_resume.setText(getString(R.string.resume, resumeBean.getIntegrity()));
        lv_preview.setVisibility(View.VISIBLE);
        // This is an exact string match, so only "0%" takes the all-empty branch. Any other value
        // inspects each section one by one, even when none is filled.
        if (!resumeBean.getIntegrity().equals("0%")) {
            boolean hasName = resumeBean.getUserInfo().getName() != null;
            boolean hasSex = resumeBean.getUserInfo().getSex() != null;
            boolean hasBirthday = resumeBean.getUserInfo().getBirthday() != null;
            boolean hasPhone = resumeBean.getUserInfo().getPhone() != null;
            boolean hasMail = resumeBean.getUserInfo().getEMail() != null;
            // The non-short-circuit & evaluates every getter, but the result matches &&: all five
            // personal fields must be non-null to show the filled card.
            if (hasName & hasSex & hasBirthday & hasPhone & hasMail) {
                lv_personal.setVisibility(View.GONE);
                rv_personal.setVisibility(View.VISIBLE);
                // The logo is shown while the avatar loads and again if loading fails.
                RequestOptions requestOptions = new RequestOptions().error(getResources().getDrawable(R.mipmap.logo))
                        .placeholder(getResources().getDrawable(R.mipmap.logo));
                ImageUtils.loadImage(this, resumeBean.getUserInfo().getAvator(), iv_img, requestOptions);
                tv_name.setText(resumeBean.getUserInfo().getName());
                String sex = resumeBean.getUserInfo().getSex();
                String s = "";
                // Only "0" and "2" map to a label. Any other sex value leaves s empty, and the
                // line then starts with a space.
                if (sex.equals("0")) {
                    s = "男";
                } else if (sex.equals("2")) {
                    s = "女";
                }
                String birthday = resumeBean.getUserInfo().getBirthday();
                // The year is everything before the last '-', so the birthday must have a single
                // dash after the year. Age counts the birth year as 1: a birth year equal to
                // DateUtils.getYear() gives 1, and one year earlier gives 2.
                int year = Integer.parseInt(birthday.substring(0, birthday.lastIndexOf("-")));
                int year1 = DateUtils.getYear();
                int age = year1 - year + 1;
                tv_desc.setText(s + " " + age + "岁");
                tv_phone.setText("手机号：" + resumeBean.getUserInfo().getPhone());
                tv_mail.setText("邮箱：" + resumeBean.getUserInfo().getEMail());
            } else {
                lv_personal.setVisibility(View.VISIBLE);
                rv_personal.setVisibility(View.GONE);
                // The preview entry stays hidden unless both the personal and education sections
                // are complete. The education check below can hide it too but never shows it
                // again.
                lv_preview.setVisibility(View.GONE);
            }

            // Education counts as complete only when all six fields are non-null.
            boolean hasSchool = educationBean.getSchoolName() != null;
            boolean hasMajor = educationBean.getMajor() != null;
            boolean hasEduBg = educationBean.getEduBg() != null;
            boolean hasEduCc = educationBean.getEduCc() != null;
            boolean hasStartTime = educationBean.getStartTime() != null;
            boolean hasEndTime = educationBean.getEndTime() != null;
            if (hasSchool & hasMajor & hasEduBg & hasEduCc & hasStartTime & hasEndTime) {
                rv_education.setVisibility(View.VISIBLE);
                lv_education.setVisibility(View.GONE);

                // The list is not built here. It waits for the options request, which reaches
                // initEducationList through message 3.
                getEduBgOptions();

            } else {
                rv_education.setVisibility(View.GONE);
                lv_education.setVisibility(View.VISIBLE);
                lv_preview.setVisibility(View.GONE);
            }

            // getHonorList() and getJobList() are dereferenced directly, so the bean must carry
            // both lists here, even if they are empty.
            if (resumeBean.getHonorList().size() > 0) {
                initAwardList();
                rv_awards.setVisibility(View.VISIBLE);
                lv_awards.setVisibility(View.GONE);
            } else {
                rv_awards.setVisibility(View.GONE);
                lv_awards.setVisibility(View.VISIBLE);
            }

            if (resumeBean.getJobList().size() > 0) {
                initJobIntentionList();
                rv_intention.setVisibility(View.VISIBLE);
                lv_intention.setVisibility(View.GONE);
            } else {
                rv_intention.setVisibility(View.GONE);
                lv_intention.setVisibility(View.VISIBLE);
            }


            // Any non-null text counts as present, so an empty string still shows the filled card.
            if (resumeBean.getUserInfo().getIntroduce() == null) {
                rv_evaluation.setVisibility(View.GONE);
                lv_evaluation.setVisibility(View.VISIBLE);
            } else {
                tv_self_evaluation_content.setText(resumeBean.getUserInfo().getIntroduce());
                rv_evaluation.setVisibility(View.VISIBLE);
                lv_evaluation.setVisibility(View.GONE);
            }
        } else {
            // Zero integrity resets every section to its prompt layout and hides the preview,
            // without reading educationBean.
            lv_personal.setVisibility(View.VISIBLE);
            rv_personal.setVisibility(View.GONE);
            rv_education.setVisibility(View.GONE);
            lv_education.setVisibility(View.VISIBLE);
            rv_awards.setVisibility(View.GONE);
            lv_awards.setVisibility(View.VISIBLE);
            rv_intention.setVisibility(View.GONE);
            lv_intention.setVisibility(View.VISIBLE);
            rv_evaluation.setVisibility(View.GONE);
            lv_evaluation.setVisibility(View.VISIBLE);
            lv_preview.setVisibility(View.GONE);
        }
        // Closes the loader opened in getResumeInfo once rendering is done.
        dismissLoading();

    }

    @OnClick(R.id.awards)
    public void awards() {
        Intent intent = new Intent(EditResumeActivity.this, EditHonorActivity.class);
        intent.putExtra("resumeId", resumeId);
        // Type 0 opens the honor editor without an item; a list-row click sends type 1 together
        // with the tapped honor.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * Runs on every showResume, so each refresh installs a new adapter holding the current honor
     * list.
     */
    public void initAwardList() {
        awardAdapter = new AwardList_verticalAdapter(this);
        awardAdapter.setTwoColumn(true);
        awardAdapter.setHonors(resumeBean.getHonorList());
        rv_award_list.setLayoutManager(new LinearLayoutManager(this));
        rv_award_list.setAdapter(awardAdapter);
        rv_award_list.setNestedScrollingEnabled(false);
        awardAdapter.setListener(new AwardList_verticalAdapter.AwardListItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 (NO_POSITION) when the view's position is
                // unknown, for example during a layout change. This check keeps get(-1) from being
                // called below.
                int position = rv_award_list.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(EditResumeActivity.this, EditHonorActivity.class);
                intent.putExtra("resumeId", resumeId);
                intent.putExtra("type", 1);
                // The position indexes resumeBean's honor list, the same list given to the
                // adapter, so the row and the item match as long as resumeBean is not replaced
                // between rendering and the click.
                intent.putExtra("hornorBean", (Serializable) resumeBean.getHonorList().get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });

    }

    /**
     * A public void method taking a View, which is the signature Android's android:onClick layout
     * attribute requires.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Reached through message 3, once both educationBean and eduBgOptions are set. The adapter
     * receives a single education record, not a list.
     */
    public void initEducationList() {
        eduExperienceAdapter = new EduExperienceList_verticalAdapter(this);
        eduExperienceAdapter.setEducation(educationBean);
        eduExperienceAdapter.setShowRightIcon(true);
        eduExperienceAdapter.setDicts(eduBgOptions);
        rv_educational_experience_list.setLayoutManager(new LinearLayoutManager(this));
        rv_educational_experience_list.setAdapter(eduExperienceAdapter);
        rv_educational_experience_list.setNestedScrollingEnabled(false);
        eduExperienceAdapter.setListener(new EduExperienceList_verticalAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view) {
            }

            @Override
            public void onItemClick(View view) {
                Intent intent = new Intent(EditResumeActivity.this, EditEducationActivity.class);
                // The id is sent as a String extra, and EditEducationActivity also receives the
                // whole education bean.
                intent.putExtra("educationId", educationBean.getEducationId() + "");
                intent.putExtra("eduExperienceBean", educationBean);
                startActivity(intent);
            }
        });

    }

    public void initJobIntentionList() {
        jobIntentionAdapter = new JobIntentionList_verticalAdapter(this);
        jobIntentionAdapter.setShowIcon(true);
        jobIntentionAdapter.setItems(resumeBean.getJobList());
        rv_job_intention_list.setLayoutManager(new LinearLayoutManager(this));
        rv_job_intention_list.setAdapter(jobIntentionAdapter);
        rv_job_intention_list.setNestedScrollingEnabled(false);
        jobIntentionAdapter.setListener(new JobIntentionList_verticalAdapter.JobIntentionItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_job_intention_list.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(EditResumeActivity.this, EditJobIntentionActivity.class);
                intent.putExtra("resumeId", resumeId);
                intent.putExtra("type", 1);
                // Same row-to-item rule as the honor list: the position indexes getJobList(), the
                // list given to this adapter.
                intent.putExtra("jobListBean", (Serializable) resumeBean.getJobList().get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });
    }

    @OnClick(R.id.job_intention)
    public void job_intention() {
        Intent intent = new Intent(EditResumeActivity.this, EditJobIntentionActivity.class);
        intent.putExtra("resumeId", resumeId);
        // Type 0 opens the job-intention editor without an item, unlike the list click, which
        // sends type 1 and the tapped entry.
        intent.putExtra("type", 0);
        startActivity(intent);
    }
    @OnClick(R.id.lv_awards)
    public void lv_awards() {
        Intent intent = new Intent(EditResumeActivity.this, EditHonorActivity.class);
        intent.putExtra("resumeId", resumeId);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.lv_education)
    public void lv_education() {
        Intent intent = new Intent(EditResumeActivity.this, EditEducationActivity.class);
        // Reads educationBean directly; it is set only after getEducation succeeds.
        intent.putExtra("educationId", educationBean.getEducationId() + "");
        intent.putExtra("eduExperienceBean", educationBean);
        startActivity(intent);
    }

    @OnClick(R.id.lv_evaluation)
    public void lv_evaluation() {
        Intent intent = new Intent(EditResumeActivity.this, EditEvaluationActivity.class);
        intent.putExtra("resumeId", resumeId);
        // The empty prompt opens the evaluation editor with no content, while rv_evaluation passes
        // the current text.
        intent.putExtra("content","");
        startActivity(intent);
    }

    @OnClick(R.id.lv_intention)
    public void lv_intention() {
        Intent intent = new Intent(EditResumeActivity.this, EditJobIntentionActivity.class);
        intent.putExtra("resumeId", resumeId);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.lv_personal)
    public void lv_personal() {
        Intent intent = new Intent(EditResumeActivity.this, UpdateUserInfoActivity.class);
        intent.putExtra("resumeId", resumeId);
        // Hands the whole loaded resume to the user-info editor along with its id.
        intent.putExtra("resumeBean", resumeBean);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_resume);
        ButterKnife.bind(this);
        // Missing extras give 0 for isNone and null for resumeId.
        noneFlag = getIntent().getIntExtra("isNone", 0);
        resumeId = getIntent().getStringExtra("resumeId");
        System.out.println("resumeId-----" + resumeId);
        // Shows 0% until getResumeInfo, started from onResume, replaces it.
        tv_resume.setText(getString(R.string.resume, "0%"));

    }


    public void preview(View view) {
        Intent intent = new Intent(this, PreviewResumeActivity.class);
        // The preview screen receives only the id, not the loaded beans.
        intent.putExtra("resumeId", resumeId);
        startActivity(intent);
    }

    @OnClick(R.id.rv_evaluation)
    public void rv_evaluation() {
        Intent intent = new Intent(EditResumeActivity.this, EditEvaluationActivity.class);
        intent.putExtra("resumeId", resumeId);
        // Passes the displayed text, which showResume set from the introduce field.
        intent.putExtra("content", tv_self_evaluation_content.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.rv_personal)
    public void updateName() {
        Intent intent = new Intent(EditResumeActivity.this, UpdateUserInfoActivity.class);
        intent.putExtra("resumeId", resumeId);
        intent.putExtra("resumeBean", resumeBean);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the activity returns to the foreground, so changes made in the
        // editor screens launched from here appear when the user comes back.
        getResumeInfo(resumeId);
    }
}
