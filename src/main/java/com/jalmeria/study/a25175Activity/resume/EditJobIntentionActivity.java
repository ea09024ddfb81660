/*
 * Screen for adding, editing or deleting one work or internship entry of a resume. The intent's
 * "type" chooses the mode. Type 0 starts with an empty form and posts to addJob. Type 1 fills the
 * form from a serialized JobListBean, shows a delete button and a bottom save button, and posts to
 * updateJob or deleteJob. Three change flags decide whether both save buttons are enabled, and
 * that same enabled state decides whether leaving the screen asks for confirmation. Results from
 * every request are shown as toasts through a Handler message with what set to 1.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateRangePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.JobIntentionBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.HashMap;
import java.util.Map;

public class EditJobIntentionActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate with 0 as the default. Any other value leaves the title
     * unset and makes save() do nothing.
     */
    int type = 0;//0:新增实习经历；1：编辑实习经历
    @BindView(R.id.date1)
    TextView tv_date1;
    @BindView(R.id.date2)
    TextView tv_date2;
    @BindView(R.id.save)
    TextView tv_save;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_save1)
    TextView tv_save1;
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_workContent)
    EditText et_workContent;
    String placeholder = "";
    /**
     * Set only by the date picker's confirm callback. The text watchers read it but never clear
     * it; only a successful update or delete resets it.
     */
    boolean dateChanged = false;
    boolean companyChanged = false;
    boolean workContentChanged = false;
    String resumeId;
    private View dialogView;
    private Dialog dialog;
    /**
     * Null in add mode. The text watchers use its presence to tell editing from adding, and every
     * edit-mode action dereferences it.
     */
    ResumeBean.JobListBean jobListBean;
    @BindView(R.id.bottom)
    LinearLayout lv_bottom;
    DateRangePicker datePicker;
    /**
     * May be null when no token is stored. Only deleteJob passes it; addJob and updateJob upload
     * with null in that position.
     */
    String token;

    /**
     * With no text yet, the picker range comes from the hints, which onConfirm overwrites with the
     * chosen dates; the default label hints count as empty. The initial position is the current
     * date, or the hint's month at day 01. For example, hint "2019-05" gives "2019-05-01 00:00".
     * The last argument is 0 here and 1 in date2.
     */
    @OnClick(R.id.date1)
    public void date1() {
        if (StringUtils.isEmpty(tv_date1.getText().toString()))
            datePicker.showWithRange(
                    tv_date1.getHint().toString().equals("入职时间") ? "" : tv_date1.getHint().toString()
                    , tv_date2.getHint().toString().equals("离职时间") ? "" : tv_date2.getHint().toString()
                    , tv_date1.getHint().toString().equals("入职时间") ? (DateUtils.getDateString("-", "-", "") + " 00:00") : (tv_date1.getHint().toString() + "-01 00:00")
                    , 0);
        else
            datePicker.showWithRange(tv_date1.getText().toString(), tv_date2.getText().toString(), tv_date1.getText().toString() + "-01 00:00", 0);
    }

    /**
     * Mirrors date1, except that the initial position is taken from tv_date2's text or hint.
     */
    @OnClick(R.id.date2)
    public void date2() {
        if (StringUtils.isEmpty(tv_date2.getText().toString()))
            datePicker.showWithRange(
                    tv_date1.getHint().toString().equals("入职时间") ? "" : tv_date1.getHint().toString()
                    , tv_date2.getHint().toString().equals("离职时间") ? "" : tv_date2.getHint().toString()
                    , tv_date2.getHint().toString().equals("离职时间") ? (DateUtils.getDateString("-", "-", "") + " 00:00") : (tv_date2.getHint().toString() + "-01 00:00")
                    , 1);
        else
            datePicker.showWithRange(tv_date1.getText().toString(), tv_date2.getText().toString(), tv_date2.getText().toString() + "-01 00:00", 1);
    }

    /**
     * Builds a picker bounded from 1980-01-01 to the current date, with the two default labels as
     * placeholders.
     */
    private void initDatePicker() {
        String now = DateUtils.getDateString("-", "-", "");//当前日期
        datePicker = new DateRangePicker(EditJobIntentionActivity.this, new DateRangePicker.OnConfirmListener() {
            @Override
            public void onConfirm(String start, String end) {
                // Each side is handled on its own, so an empty start or end leaves that field
                // untouched. Writing the value into the hint as well lets the next opening start
                // from it even when the text is empty.
                if (!StringUtils.isEmpty(start)) {
                    tv_date1.setText(start);
                    tv_date1.setHint(start);
                    dateChanged = true;
                    // Enables the buttons directly instead of going through the three-flag check
                    // the watchers use.
                    tv_save.setEnabled(true);
                    tv_save1.setEnabled(true);
                }
                if (!StringUtils.isEmpty(end)) {
                    tv_date2.setText(end);
                    tv_date2.setHint(end);
                    dateChanged = true;
                    tv_save.setEnabled(true);
                    tv_save1.setEnabled(true);
                }
            }
        }, "1980-01-01", now,"入职时间","离职时间");
        datePicker.setCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Shows a loading indicator, then builds form parameters. resumeId is always put, even when
     * null; every other field is added only when non-empty.
     */
    public void addJob(String resumeId, String companyName, String workContent, String startTime, String endTime) {
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("resumeId", resumeId);
        if (!StringUtils.isEmpty(companyName))
            params.put("companyName", companyName);
        if (!StringUtils.isEmpty(workContent))
            params.put("workContent", workContent);
        if (!StringUtils.isEmpty(startTime))
            params.put("startTime", startTime);
        if (!StringUtils.isEmpty(endTime)) {
            if (endTime.equals("至今")) params.put("endTime", "");//传空时意为“至今”
            else params.put("endTime", endTime);
        }
        // Sends no token, unlike deleteJob.
        OKHttpHelper.upload("https://api.example/app/resume/addJob", null, params, new SimpleCallback<JobIntentionBean>() {
            @Override
            public void onSuccess(JobIntentionBean jobIntentionBean, String msg) {
                dismissLoading();
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = msg;
                handler.sendMessage(msg2);
                finish();
            }

            @Override
            public void onUiSuccess(JobIntentionBean jobIntentionBean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = msg;
                handler.sendMessage(msg2);
            }
        });
    }

    /**
     * Created during activity construction, so the no-argument Handler binds to the looper of the
     * constructing thread. Only what 1 is handled; string concatenation turns a null obj into
     * "null".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtil.show(msg.obj + "");
            }
        }
    };

    /**
     * Views are bound before they are read. Edit-mode values are filled in before the text
     * watchers are attached, so prefilling does not set any change flag or enable saving.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job_intention);
        ButterKnife.bind(this);
        resumeId = getIntent().getStringExtra("resumeId");
        type = getIntent().getIntExtra("type", 0);
        token = PreferenceCache.getInstance(this).getString("token", null);
        if (type == 0) {
            tv_title.setText("新增工作/实习经历");
        } else if (type == 1) {
            tv_title.setText("编辑工作/实习经历");
            // Edit mode requires a serialized jobListBean extra, because the lines that follow
            // dereference it.
            jobListBean = (ResumeBean.JobListBean) getIntent().getSerializableExtra("jobListBean");
            if (!StringUtils.isEmpty(jobListBean.getCompanyName())) {
                et_companyName.setText(jobListBean.getCompanyName());
            }
            if (!StringUtils.isEmpty(jobListBean.getWorkContent())) {
                et_workContent.setText(jobListBean.getWorkContent());
            }
            if (!StringUtils.isEmpty(jobListBean.getStartTime())) {
                tv_date1.setText(jobListBean.getStartTime());
            }
            // An empty end time is shown as "至今". addJob and updateJob turn that text back into an
            // empty endTime.
            if (!StringUtils.isEmpty(jobListBean.getEndTime())) {
                tv_date2.setText(jobListBean.getEndTime());
            } else
                tv_date2.setText("至今");
            // Edit mode swaps the top save button for delete plus the bottom save button.
            if (type == 1) {
                tv_save.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_save1.setVisibility(View.VISIBLE);
            }
        }
        // Both buttons start disabled and only a detected change enables them.
        tv_save.setEnabled(false);
        tv_save1.setEnabled(false);
        initDatePicker();
        et_companyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // After updating its own flag, each watcher recomputes both buttons from all three
            // flags. In edit mode, changing "ABC" to "ABD" enables saving; typing back to "ABC"
            // disables it again, unless another flag is set.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当有对象指向时表示工作经历是被编辑(存在)而不是被添加(不存在)
                if (jobListBean != null) {
                    if (s.toString().equals(jobListBean.getCompanyName()))//输入框内容与原先一样，则判断没被修改
                        companyChanged = false;
                    else companyChanged = true;
                } else {
                    // In add mode, any non-empty text counts as a change.
                    if (s.length() > 0) companyChanged = true;
                    else companyChanged = false;
                }
                if (companyChanged || workContentChanged || dateChanged) {
                    tv_save.setEnabled(true);
                    tv_save1.setEnabled(true);
                } else {
                    tv_save.setEnabled(false);
                    tv_save1.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_workContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当有对象指向时表示工作经历是被编辑(存在)而不是被添加(不存在)
                if (jobListBean != null) {
                    // Same rule as the company watcher, compared against the original work
                    // content.
                    if (s.toString().equals(jobListBean.getWorkContent()))
                        workContentChanged = false;
                    else workContentChanged = true;
                } else {
                    if (s.length() > 0) workContentChanged = true;
                    else workContentChanged = false;
                }
                if (companyChanged || workContentChanged || dateChanged) {
                    tv_save.setEnabled(true);
                    tv_save1.setEnabled(true);
                } else {
                    tv_save.setEnabled(false);
                    tv_save1.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    /**
     * An enabled save button stands for unsaved changes. Both buttons always toggle together, so
     * checking one is enough. Returning true consumes the key, which stops the default back
     * handling from closing the screen first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tv_save.isEnabled()) showBackConfirmDialog();
            else finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies the same unsaved-change check as the back key.
     */
    public void back(View view) {
        if (tv_save.isEnabled()) showBackConfirmDialog();
        else finish();
    }

    /**
     * Each call inflates a new dialog and replaces the dialogView and dialog fields. The button
     * listeners read the dialog field when clicked.
     */
    public void showBackConfirmDialog() {
        dialogView = View.inflate(EditJobIntentionActivity.this, R.layout.confirm_back, null);
        dialog = new Dialog(EditJobIntentionActivity.this, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // The width is the screen width minus 196 pixels; on a 1080-pixel screen the dialog is 884
        // pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        TextView cancle = dialogView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = dialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming throws away the edits and closes without saving.
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * In add mode both dates are required, while company name and work content may be empty. In
     * edit mode the update is sent without a date check.
     */
    @OnClick(R.id.save)
    public void save() {
        if (type == 0) {//新增
            // Checks the displayed text, not the hint, so dates must have been confirmed or
            // prefilled.
            if (StringUtils.isEmpty(tv_date1.getText().toString()) || StringUtils.isEmpty(tv_date2.getText().toString())) {
                ToastUtil.show("请选择时间！");
            } else
                addJob(resumeId, et_companyName.getText().toString(), et_workContent.getText().toString(), tv_date1.getText().toString(), tv_date2.getText().toString());
        } else if (type == 1) {//编辑
            updateJob(jobListBean.getJobId(), et_companyName.getText().toString(), et_workContent.getText().toString(), tv_date1.getText().toString(), tv_date2.getText().toString());
        }
    }

    /**
     * Builds the same optional parameters as addJob, but keyed by jobId.
     */
    public void updateJob(String jobId, String companyName, String workContent, String startTime, String endTime) {
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("jobId",jobId);
        if (!StringUtils.isEmpty(companyName))
            params.put("companyName", companyName);
        if (!StringUtils.isEmpty(workContent))
            params.put("workContent", workContent);
        if (!StringUtils.isEmpty(startTime))
            params.put("startTime", startTime);
        if (!StringUtils.isEmpty(endTime)) {
            if (endTime.equals("至今")) params.put("endTime", "");//传空时意为“至今”
            else params.put("endTime", endTime);
        }
        OKHttpHelper.upload("https://api.example/app/resume/updateJob", null, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult statusResult, String msg) {
                dismissLoading();
            }

            // Success resets dateChanged and disables both buttons before finishing.
            @Override
            public void onUiSuccess(StatusResult statusResult) {
                dismissLoading();
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = statusResult.getMessage();
                handler.sendMessage(msg2);
                dateChanged = false;
                tv_save.setEnabled(false);
                tv_save1.setEnabled(false);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = msg;
                handler.sendMessage(msg2);
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        showDeleteConfirmDialog();
    }

    /**
     * Reuses the back-confirmation layout with its message replaced. The delete button is visible
     * only in edit mode, which is what makes jobListBean available here.
     */
    public void showDeleteConfirmDialog() {
        dialogView = View.inflate(EditJobIntentionActivity.this, R.layout.confirm_back, null);
        dialog = new Dialog(EditJobIntentionActivity.this, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        TextView content = dialogView.findViewById(R.id.content);
        content.setText("确定要删除该工作/实习经历吗？");
        TextView cancle = dialogView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = dialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so only the loading indicator
                // shows while it runs.
                deleteJob(jobListBean.getJobId());
            }
        });
    }

    /**
     * jobId goes into the URL path and no form parameters are sent. This is the only request that
     * carries the token.
     */
    public void deleteJob(String jobId) {
        showLoading("");
        OKHttpHelper.post("https://api.example/app/resume/deleteJob/" + jobId, token, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult statusResult, String msg) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult statusResult) {
                dismissLoading();
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = statusResult.getMessage();
                handler.sendMessage(msg2);
                dateChanged = false;
                tv_save.setEnabled(false);
                tv_save1.setEnabled(false);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = msg;
                handler.sendMessage(msg2);
            }
        });
    }

    /**
     * Handles the bottom save button, which is shown only in edit mode, and always sends an update
     * without checking the dates.
     */
    @OnClick(R.id.tv_save1)
    public void tv_save1() {
        updateJob(jobListBean.getJobId(), et_companyName.getText().toString(), et_workContent.getText().toString(), tv_date1.getText().toString(), tv_date2.getText().toString());
    }
}
