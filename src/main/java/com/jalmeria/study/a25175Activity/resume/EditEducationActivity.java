/*
 * Edits one education entry of a resume. onCreate reads the entry id and the existing record from
 * the intent, then fetches two option dictionaries in a chain: edu_bg's onSuccess posts what 1,
 * the handler then loads edu_cc, and its onSuccess posts what 2, which builds the picker and fills
 * the form. The save button's enabled state also serves as the unsaved-changes marker: back and
 * the back key ask for confirmation only while it is enabled. tv_eduBg holds both education labels
 * in one string split by a space, and tv_eduBg() and save() split it at the last space. Saving
 * turns those labels back into dictionary values and posts every field.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateRangePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.OptionPickerDialog;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.DigtBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditEducationActivity extends BaseActivity {
    @BindView(R.id.et_school)
    EditText et_school;

    @BindView(R.id.et_major)
    EditText et_major;

    @BindView(R.id.date1)
    TextView tv_date1;

    @BindView(R.id.date2)
    TextView tv_date2;

    @BindView(R.id.tv_eduBg)
    TextView tv_eduBg;

    @BindView(R.id.save)
    TextView tv_save;

    OptionPickerDialog eduBgPicker;
    DateRangePicker datePicker;

    /**
     * 学历相关变量
     */
    String educationId;

    /**
     * fillForm dereferences this without a null check, so the intent must carry the
     * "eduExperienceBean" extra.
     */
    ResumeBean.EducationBean education;

    /**
     * The date and background flags are only set by the pickers and cleared after a successful
     * save. The school and major flags are recalculated on every keystroke, and the watchers
     * enable save if any of the four is true.
     */
    boolean dateChanged = false;
    boolean eduBgChanged = false;
    boolean majorChanged = false;
    boolean schoolChanged = false;

    /**
     * Each list stays null until its request succeeds; showEduBgPicker and fillForm need both
     * lists to be loaded.
     */
    List<DigtBean> eduBgOptions;
    List<DigtBean> eduCcOptions;

    //<editor-fold desc="弹窗">
    private View confirmView;
    private Dialog confirmDialog;

    /**
     * Built once from onCreate and only shown later by date1() and date2(). The selectable range
     * starts at "1980-01-01", and the last two arguments become the labels, which match the
     * placeholder hints that date1 and date2 compare against.
     */
    private void showDatePicker() {
        // 可选日期范围：1980-01-01 至今年后第25年年底
        String malDate = DateUtils.getYear()+25 + "-12-31";
        datePicker = new DateRangePicker(this, new DateRangePicker.OnConfirmListener() {
            @Override
            public void onConfirm(String startDate, String endDate) {
                // An empty start or end date leaves that field alone. A picked date is written to
                // both the text and the hint, so the hint keeps the last choice for date1 and
                // date2 to reopen on.
                if(StringUtils.isEmpty(startDate)){

                }else {
                    tv_date1.setText(startDate);
                    tv_date1.setHint(startDate);
                    dateChanged=true;
                    tv_save.setEnabled(true);
                }
                if(StringUtils.isEmpty(endDate)){

                }else {
                    tv_date2.setText(endDate);
                    tv_date2.setHint(endDate);
                    dateChanged=true;
                    tv_save.setEnabled(true);
                }
            }
        }, "1980-01-01", malDate, "入学时间", "离校时间");
        datePicker.setCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Builds a new dialog on every call. Its width is the screen width minus 2 * 98 = 196 raw
     * pixels; for example, a screen 1080 pixels wide gives a 884-pixel dialog.
     */
    public void showConfirmBackDialog() {
        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);

        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels - 2 * 98;
        confirmView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();

        TextView tv_content1 = (TextView) confirmView.findViewById(R.id.cancle);
        tv_content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // Confirming closes the screen and drops every unsaved edit.
        TextView tv_content2 = (TextView) confirmView.findViewById(R.id.confirm);
        tv_content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The label lists keep the same order as the option lists. The chosen string is written to
     * tv_eduBg as given and marks the background as changed.
     */
    private void showEduBgPicker() {
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < eduBgOptions.size(); i++) {
            list1.add(eduBgOptions.get(i).getDictLabel());
        }
        for (int i = 0; i < eduCcOptions.size(); i++) {
            list2.add(eduCcOptions.get(i).getDictLabel());
        }
        eduBgPicker = new OptionPickerDialog(this, new OptionPickerDialog.OnOptionSelectListener() {
            @Override
            public void onSelect(String selected) {
                tv_eduBg.setText(selected);
                eduBgChanged=true;
                tv_save.setEnabled(true);
            }
        }, list1, list2);
        eduBgPicker.setCancelable(true);
        eduBgPicker.setScrollLoop(false);
        eduBgPicker.setAnimationEnabled(true);
    }
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
        ButterKnife.bind(this);
        educationId = getIntent().getStringExtra("educationId");
        education = (ResumeBean.EducationBean) getIntent().getSerializableExtra("eduExperienceBean");
        // Save starts disabled. fillForm sets the initial texts before it adds the watchers, so
        // loading the record does not count as a change.
        tv_save.setEnabled(false);
        loadEduBgOptions();
        showDatePicker();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed (true is returned) on ACTION_DOWN, with the same
        // confirm-or-finish rule as back(View).
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tv_save.isEnabled()) {
                showConfirmBackDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //<editor-fold desc="监听">
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // what 1 means edu_bg has loaded, so edu_cc is fetched next; what 2 means both lists
            // are present; what 3 only shows a toast. A failure posts only 3, so the chain stops
            // and the form stays empty.
            switch (msg.what) {
                case 1:
                    loadEduCcOptions();
                    break;
                case 2:
                    showEduBgPicker();
                    fillForm();
                    break;
                case 3:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    /**
     * Runs only after both dictionaries have loaded, so the text watchers exist only from then on.
     * Empty or null values in the record leave the matching field blank.
     */
    public void fillForm() {
        if (education.getSchoolName() != null && !StringUtils.isEmpty(education.getSchoolName())) {
            et_school.setText(education.getSchoolName());
        }
        if (education.getMajor() != null && !StringUtils.isEmpty(education.getMajor())) {
            et_major.setText(education.getMajor());
        }
        if (education.getEduBg() != null && !StringUtils.isEmpty(education.getEduBg())) {
            String bg = "";
            String cc = "";
            for (int i = 0; i < eduBgOptions.size(); i++) {
                // Turns stored dictionary values back into labels. When several entries match, the
                // last one wins, and no match leaves that part as "", so the result can be a label
                // plus a space, or a single space.
                if (education.getEduBg().equals(eduBgOptions.get(i).getDictValue())) {
                    bg = eduBgOptions.get(i).getDictLabel();
                }
            }
            for (int i = 0; i < eduCcOptions.size(); i++) {
                if (education.getEduCc().equals(eduCcOptions.get(i).getDictValue())) {
                    cc = eduCcOptions.get(i).getDictLabel();
                }
            }
            // Joins the two labels with one space, which is the format tv_eduBg() and save() split
            // on.
            tv_eduBg.setText(bg + " " + cc);
        }
        if (education.getStartTime() != null && !StringUtils.isEmpty(education.getStartTime())) {
            tv_date1.setText(education.getStartTime());
        }
        if (education.getEndTime() != null && !StringUtils.isEmpty(education.getEndTime())) {
            tv_date2.setText(education.getEndTime());
        }
        et_school.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // With an original value, "changed" means the text differs from it.
                        // Without one, it follows whether the field is non-empty.
                        if (education.getSchoolName() != null) {
                            if (!s.toString().equals(education.getSchoolName())) {
                                schoolChanged = true;
                            } else {
                                schoolChanged = false;
                            }
                        } else {
                            if (s.length() > 0) {
                                schoolChanged = true;
                            } else {
                                schoolChanged = false;
                            }
                        }
                        // Save turns off only when all four flags are false. For example, retyping
                        // the original school name disables save only if major, background and
                        // dates are also unchanged.
                        if (schoolChanged || majorChanged || eduBgChanged || dateChanged) {
                            tv_save.setEnabled(true);
                        } else {
                            tv_save.setEnabled(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );
        et_major.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Follows the same rule as the school field, using the stored major as the
                        // baseline.
                        if (education.getMajor() != null) {
                            if (!s.toString().equals(education.getMajor())) {
                                majorChanged = true;
                            } else {
                                majorChanged = false;
                            }
                        } else {
                            if (s.length() > 0) {
                                majorChanged = true;
                            } else {
                                majorChanged = false;
                            }
                        }
                        if (majorChanged || schoolChanged || eduBgChanged || dateChanged) {
                            tv_save.setEnabled(true);
                        } else {
                            tv_save.setEnabled(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );
    }


    //</editor-fold>
    public void back(View view) {
        if (tv_save.isEnabled()) {
            showConfirmBackDialog();
        } else {
            finish();
        }
    }

    @OnClick(R.id.date1)
    public void date1() {
        // With no start text, the hints are used. A hint still equal to its placeholder means no
        // date was picked, so the bounds are empty and today plus " 00:00" is the default.
        // Otherwise the hint gets "-01 00:00" appended, turning a year-month value like YYYY-MM
        // into YYYY-MM-01 00:00.
        if (StringUtils.isEmpty(tv_date1.getText().toString())) {
            String lastDate, rightDate, defaultValue;
            if (tv_date1.getHint().toString().equals("入学时间")) {
                lastDate = "";
            } else {
                lastDate = tv_date1.getHint().toString();
            }
            if (tv_date2.getHint().toString().equals("离校时间")) {
                rightDate = "";
            } else {
                rightDate = tv_date2.getHint().toString();
            }

            if (tv_date1.getHint().toString().equals("入学时间")) {
                defaultValue = DateUtils.getCurrentDate("-", "-", "") + " 00:00";
            } else {
                defaultValue = tv_date1.getHint().toString() + "-01" + " " + "00:00";
            }
            // date1 passes 0 here and date2 passes 1, which is all that separates the two calls
            // into the shared picker.
            datePicker.showWithRange(lastDate, rightDate, defaultValue, 0);
        } else {
            // With start text present, both current texts are the bounds; an empty end text is
            // passed through as "".
            datePicker.showWithRange(tv_date1.getText().toString(), tv_date2.getText().toString(), tv_date1.getText() + "-01 00:00", 0);
        }
    }

    @OnClick(R.id.date2)
    public void date2() {
        String defaultValue;
        if (StringUtils.isEmpty(tv_date2.getText().toString())) {
            String lastDate, rightDate;
            if (tv_date1.getHint().toString().equals("入学时间")) {
                lastDate = "";
            } else {
                lastDate = tv_date1.getHint().toString();
            }
            if (tv_date2.getHint().toString().equals("离校时间")) {
                rightDate = "";
            } else {
                rightDate = tv_date2.getHint().toString();
            }
            if (tv_date2.getHint().toString().equals("离校时间")) {
                defaultValue = DateUtils.getCurrentDate("-", "-", "") + " 00:00";
            } else {
                defaultValue = tv_date2.getHint().toString() + "-01" + " " + "00:00";
            }
            datePicker.showWithRange(lastDate, rightDate, defaultValue, 1);
        } else {
            // The same day-and-time suffix as date1 is added to the current end text to form the
            // default.
            defaultValue = tv_date2.getText().toString() + "-01" + " " + "00:00";
            datePicker.showWithRange(tv_date1.getText().toString(), tv_date2.getText().toString(), defaultValue, 1);
        }
    }


    @OnClick(R.id.tv_eduBg)
    public void tv_eduBg() {
        String value;
        String bg, cc;
        if (!StringUtils.isEmpty(tv_eduBg.getText().toString())) {
            value = tv_eduBg.getText().toString();
            // Splits at the last space, so "A B" gives bg "A" and cc "B", and any inner spaces are
            // removed from each part. The text must contain a space.
            bg = value.substring(0, value.lastIndexOf(" ")).replace(" ", "");
            cc = value.substring(value.lastIndexOf(" ")).replace(" ", "");
            eduBgPicker.showWithSelection(bg, cc);
        } else {
            if (StringUtils.isEmpty(tv_eduBg.getHint().toString()) || tv_eduBg.getHint().toString().equals("请填写")) {
                // An empty or placeholder hint falls back to the fixed default pair of labels.
                eduBgPicker.showWithSelection("本科", "统招");
            } else {
                value = tv_eduBg.getHint().toString();
                bg = value.substring(0, value.lastIndexOf(" ")).replace(" ", "");
                cc = value.substring(value.lastIndexOf(" ")).replace(" ", "");
                eduBgPicker.showWithSelection(bg, cc);
            }
        }
    }

    @OnClick(R.id.save)
    public void save() {
        // bg and cc stay "" when no background is shown. A label with no dictionary match is sent
        // as the label text itself, and the null checks allow saving before the lists have loaded.
        String bg = "";
        String cc = "";
        if (!StringUtils.isEmpty(tv_eduBg.getText().toString())) {
            bg = tv_eduBg.getText().toString().substring(0, tv_eduBg.getText().toString().lastIndexOf(" ")).replace(" ", "");
            cc = tv_eduBg.getText().toString().substring(tv_eduBg.getText().toString().lastIndexOf(" ")).replace(" ", "");
        }
        for (int i = 0; eduBgOptions != null && i < eduBgOptions.size(); i++) {
            if (bg.equals(eduBgOptions.get(i).getDictLabel())) {
                bg = eduBgOptions.get(i).getDictValue();
            }
        }
        for (int i = 0; eduCcOptions != null && i < eduCcOptions.size(); i++) {
            if (cc.equals(eduCcOptions.get(i).getDictLabel())) {
                cc = eduCcOptions.get(i).getDictValue();
            }
        }

        // Sends the current text of every field, whether or not it was changed.
        submitEducation(educationId, et_school.getText().toString(), et_major.getText().toString(), bg, cc, tv_date1.getText().toString(), tv_date2.getText().toString());
    }
    //<editor-fold desc="数据请求">

    /**
     * 1.获取学历背景
     */
    public void loadEduBgOptions() {
        // Only onSuccess stores the list and moves the chain on; onUiSuccess only dismisses the
        // dialog.
        showLoading("");
        OKHttpHelper.get("https://study.example/app/dict/getOptiont/edu_bg", null, null, new SimpleCallback<List<DigtBean>>() {
            @Override
            public void onSuccess(List<DigtBean> data, String rawData) {
                dismissLoading();
                eduBgOptions = data;
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessage(message1);
            }

            @Override
            public void onUiSuccess(List<DigtBean> data) {
                dismissLoading();

            }

            @Override
            public void onUiFailure(int code, String errorString) {
                dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = errorString;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * 2.获取学历层次
     */
    public void loadEduCcOptions() {
        showLoading("");
        // Second step of the chain, started only by the what 1 message from loadEduBgOptions.
        OKHttpHelper.get("https://study.example/app/dict/getOptiont/edu_cc", null, null, new SimpleCallback<List<DigtBean>>() {
            @Override
            public void onSuccess(List<DigtBean> data, String rawData) {
                dismissLoading();
                eduCcOptions = data;
                Message message1 = new Message();
                message1.what = 2;
                handler.sendMessage(message1);
            }

            @Override
            public void onUiSuccess(List<DigtBean> data) {
                dismissLoading();

            }

            @Override
            public void onUiFailure(int code, String errorString) {
                dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = errorString;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * 3.更新教育经历
     */
    public void submitEducation(String educationId, String schoolName, String major, String eduBg, String eduCc, String startTime, String endTime) {
        showLoading("");
        Map<String, String> map = new HashMap<>();
        // All seven fields go out as form fields with a null token and no file parts.
        map.put("educationId", educationId);
        map.put("schoolName", schoolName);
        map.put("major", major);
        map.put("eduBg", eduBg);
        map.put("eduCc", eduCc);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        /**请求接口*/
        OKHttpHelper.upload("https://study.example/app/resume/updateEduction", null, map, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult data, String rawData) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult data) {
                // The toast message is posted to the handler before finish(). The date and
                // background flags are reset and save is disabled, although the screen closes
                // right after.
                dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = data.getMessage();
                handler.sendMessage(message);
                eduBgChanged = false;
                dateChanged = false;
                tv_save.setEnabled(false);
                finish();
            }

            @Override
            public void onUiFailure(int code, String errorString) {
                dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = errorString;
                handler.sendMessage(message);
            }
        });
    }
    //</editor-fold>
}
