/*
 * Adds or edits one honor entry on a resume, picked by the type extra. In add mode it posts the
 * name and date to the add endpoint; in edit mode it pre-fills from the honor passed in the
 * intent, swaps the save button for a second save button plus a delete button, and can update or
 * delete that honor by its id. Two flags, nameChanged and dateChanged, control whether both save
 * buttons are enabled, and that enabled state decides whether back asks for confirmation. Server
 * replies are shown as toasts through a Handler bound to the activity's thread.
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

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.DatePicker2;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.HonorBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.HashMap;
import java.util.Map;

public class EditHonorActivity extends BaseActivity {

    @BindView(R.id.et_honorName)
    EditText et_honorName;
    @BindView(R.id.date)
    TextView tv_date;
    @BindView(R.id.save)
    TextView tv_save;
    @BindView(R.id.tv_save1)
    TextView tv_save1;
    /**
     * Built once in onCreate through initDatePicker(), before any date() click can call show().
     */
    DatePicker2 datePicker;
    @BindView(R.id.bottom)
    LinearLayout lv_bottom;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.title)
    TextView tv_title;

    String token;
    String resumeId;
    int type = 0;  //0:新增荣誉 1:编辑荣誉
    /**
     * Set only when type is 1; the delete flow and tv_save1() read its id and would throw in add
     * mode.
     */
    ResumeBean.HonorListBean honorBean;
    private Dialog confirmDialog;
    private View confirmBackView;
    /**
     * dateChanged is set only by the date picker and cleared after a successful update or delete;
     * nameChanged is recomputed on every text change.
     */
    boolean dateChanged = false;
    boolean nameChanged = false;

    private void initDatePicker() {

        // Today's date, which the picker uses as its latest selectable date; the earliest is
        // 1980-01-01.
        String now = DateUtils.getDateString("-", "-", "");

        datePicker = new DatePicker2(this,
                new DatePicker2.Callback() {
                    @Override
                    public void onTimeSelected(long timestamp) { //获取选择的时间
                        // The text after the last "-" is dropped, so a formatted value such as
                        // 2021-05-17 becomes 2021-05, leaving only a year and month in the field.
                        tv_date.setText(TimeUtils.formatTime(timestamp, true).substring(0, TimeUtils.formatTime(timestamp, true).lastIndexOf("-")));
                        dateChanged = true;
                        // Any date pick enables save even when the same date is chosen again,
                        // because dateChanged is never compared with the original.
                        tv_save.setEnabled(true);
                        tv_save1.setEnabled(true);
                    }
                },
                "1980-01-01",
                now,
                "获奖时间");


        datePicker.setCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.showSpecificTime(false);
        datePicker.setCanShowAnim(true);

    }

    /**
     * Only messages with what == 1 are acted on; msg.obj + "" turns a null message into the text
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

    public void addHonor(String resumeId, String honorName, String honorTime) {
        showLoading("");
        String url = "https://app.example/app/resume/addHonor";
        Map<String, String> params = new HashMap<>();
        params.put("resumeId", resumeId);
        // Empty name or date fields are left out of the request entirely instead of being sent as
        // empty strings.
        if (!StringUtils.isEmpty(honorName)) {
            params.put("honorName", honorName);
        }
        if (!StringUtils.isEmpty(honorTime)) {
            params.put("honorTime", honorTime);
        }

        OKHttpHelper.upload(url, null, params, new SimpleCallback<HonorBean>() {
            @Override
            public void onSuccess(HonorBean honorBean, String s) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
                finish();
            }

            @Override
            public void onUiSuccess(HonorBean honorBean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int i, String s) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });

    }

    public void updateHonor(String honorId, String honorName, String honorTime) {
        showLoading("");
        String url = "https://app.example/app/resume/updateHonor";
        Map<String, String> params = new HashMap<>();
        // Keyed by the honor id rather than the resume id; empty fields are again omitted, so
        // clearing the name sends no honorName.
        params.put("honorId", honorId);
        if (!StringUtils.isEmpty(honorName)) {
            params.put("honorName", honorName);
        }
        if (!StringUtils.isEmpty(honorTime)) {
            params.put("honorTime", honorTime);
            System.out.println(honorTime);
        }

        OKHttpHelper.upload(url, null, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult statusResult, String s) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult statusResult) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = statusResult.getMessage();
                handler.sendMessage(msg);
                dateChanged = false;
                tv_save.setEnabled(false);
                tv_save1.setEnabled(false);
                finish();
            }

            @Override
            public void onUiFailure(int i, String s) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });

    }

    public void deleteHonor(String honorId) {
        showLoading("");
        // The honor id is appended to the path, and this request carries the stored token and no
        // form fields.
        String url = "https://app.example/app/resume/deleteHonor/" + honorId;

        OKHttpHelper.post(url, token, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult statusResult, String s) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult statusResult) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = statusResult.getMessage();
                handler.sendMessage(msg);
                dateChanged = false;
                tv_save.setEnabled(false);
                tv_save1.setEnabled(false);
                finish();
            }

            @Override
            public void onUiFailure(int i, String s) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Each call inflates a new view and dialog and overwrites confirmBackView and confirmDialog,
     * which showDeleteDialog shares.
     */
    public void showConfirmDialog() {

        confirmBackView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmBackView);

        ViewGroup.LayoutParams layoutParams = confirmBackView.getLayoutParams();
        // 196 pixels narrower than the screen; a 1080-pixel-wide display gives an 884-pixel-wide
        // dialog.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - 196;
        confirmBackView.setLayoutParams(layoutParams);

        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        confirmDialog.show();

        TextView tv_cancle = confirmBackView.findViewById(R.id.cancle);
        TextView tv_confirm = confirmBackView.findViewById(R.id.confirm);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming leaves without saving the pending edits.
                confirmDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Reuses the back-confirmation layout and only replaces its message text, so the cancel and
     * confirm buttons behave the same way.
     */
    public void showDeleteDialog() {

        confirmBackView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmBackView);

        ViewGroup.LayoutParams layoutParams = confirmBackView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - 196;
        confirmBackView.setLayoutParams(layoutParams);

        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        confirmDialog.show();

        TextView tv_content = confirmBackView.findViewById(R.id.content);
        TextView tv_cancle = confirmBackView.findViewById(R.id.cancle);
        TextView tv_confirm = confirmBackView.findViewById(R.id.confirm);

        tv_content.setText("确定要删除该获奖经历吗？");

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                // Reachable only in edit mode, since the delete button is shown only there;
                // honorBean would be null in add mode.
                deleteHonor(honorBean.getHonorId());
            }
        });

    }

    /**
     * The enabled state of tv_save stands for "has unsaved edits"; in edit mode that button is
     * hidden but its state still tracks tv_save1's.
     */
    public void back(View view) {
        if(tv_save.isEnabled()) {
            showConfirmDialog();
        }else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_honor);

        ButterKnife.bind(this);
        resumeId = getIntent().getStringExtra("resumeId");
        // Any value other than 0 or 1 leaves the title unset and honorBean null, and save() then
        // does nothing.
        type = getIntent().getIntExtra("type", 0);
        // The token is read here and used only by deleteHonor.
        token = PreferenceCache.getInstance(this).getString("token", null);

        if (type == 0) {
            tv_title.setText("新增获奖经历");
        } else if (type == 1) {
            tv_title.setText("编辑获奖经历");

            // The extra key is spelled "hornorBean" and must match exactly what the launching
            // screen puts.
            honorBean = (ResumeBean.HonorListBean) getIntent().getSerializableExtra("hornorBean");
            if (!StringUtils.isEmpty(honorBean.getHonorName())) {
                et_honorName.setText(honorBean.getHonorName());
            }
            if (!StringUtils.isEmpty(honorBean.getHonorTime())) {
                tv_date.setText(honorBean.getHonorTime());
            }

            // In edit mode tv_save1 is the visible save button; tv_save is hidden but still
            // enabled and disabled together with it.
            tv_save.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_save1.setVisibility(View.VISIBLE);
        }

        // The picker is created after the fields are pre-filled and before any click handler can
        // run.
        initDatePicker();

        // Both buttons start disabled. The watcher is attached below, after the pre-fill, so
        // loading the existing name does not count as a change.
        tv_save.setEnabled(false);
        tv_save1.setEnabled(false);

        et_honorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(honorBean != null) {
                    // In edit mode the name counts as changed only while it differs from the
                    // original; typing it back exactly makes it unchanged again.
                    if(s.toString().equals(honorBean.getHonorName())) {
                        nameChanged = false;
                    }else {
                        nameChanged = true;
                    }
                }else {
                    // In add mode the name counts as changed while it is not empty.
                    if(s.length() > 0) {
                        nameChanged = true;
                    }else {
                        nameChanged = false;
                    }
                }

                // Save is enabled when either the name or the date differs, so reverting the name
                // cannot disable save once a date has been picked.
                if(nameChanged || dateChanged) {
                    tv_save.setEnabled(true);
                    tv_save1.setEnabled(true);
                }else {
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
     * Handles only the back key-down and returns true so the system does not finish the activity a
     * second time; unlike the evaluation screen, it does not hide the keyboard first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if(tv_save.isEnabled()) {
                showConfirmDialog();
            }else {
                finish();
            }
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.date)
    public void date() {

        // The picker needs a full "yyyy-MM-dd HH:mm"-style value. An empty field falls back to the
        // hint, and an empty or placeholder hint falls back to today at 00:00.
        if (StringUtils.isEmpty(tv_date.getText().toString())) {
            if (StringUtils.isEmpty(tv_date.getHint().toString())) {
                datePicker.show(DateUtils.getDateString("-", "-", "") + " 00:00");
            } else if (!tv_date.getHint().toString().equals("请选择")) {
                // A hint other than the placeholder is treated as a year-month and completed to
                // the first of the month at midnight.
                datePicker.show(tv_date.getHint().toString() + "-01 00:00");
            } else {
                datePicker.show(DateUtils.getDateString("-", "-", "") + " 00:00");
            }
        } else {
            // A field holding 2021-05 opens the picker at 2021-05-01 00:00.
            datePicker.show(tv_date.getText().toString() + "-01 00:00");
        }
    }

    @OnClick(R.id.save)
    public void save() {

        // The date field holds a year-month, and that text is sent as honorTime.
        if (type == 0) {
            addHonor(resumeId, et_honorName.getText().toString(), tv_date.getText().toString());
        } else if(type == 1){
            updateHonor(honorBean.getHonorId(),et_honorName.getText().toString(), tv_date.getText().toString());
        }
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        showDeleteDialog();
    }

    @OnClick(R.id.tv_save1)
    public void tv_save1() {
        // Same update as save() with type 1, for the edit-mode save button; it relies on honorBean
        // being set.
        updateHonor(honorBean.getHonorId(),et_honorName.getText().toString(), tv_date.getText().toString());
    }

}
