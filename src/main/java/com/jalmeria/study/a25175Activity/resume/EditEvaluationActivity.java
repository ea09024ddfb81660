/*
 * Lets the user edit a resume's self-introduction text and upload it. The resume id and the
 * current text arrive as intent extras; the save button stays disabled until the user types
 * non-empty text, and its enabled state doubles as the "has unsaved edits" flag. Back, whether
 * from the back key or back(View), hides the keyboard and then either finishes at once or, when
 * save is enabled, asks for confirmation first. Server replies are turned into toasts through a
 * Handler, so the text is shown on the thread that created the activity.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.HashMap;
import java.util.Map;

public class EditEvaluationActivity extends BaseActivity {

    @BindView(R.id.save)
    TextView tv_save;

    @BindView(R.id.content)
    EditText et_content;

    /**
     * Set in onCreate; back() and onKeyDown use it to hide the keyboard and would throw if called
     * before onCreate.
     */
    InputMethodManager inputMethodManager;
    private Dialog confirmDialog;
    private View confirmBackView;

    /**
     * Both come from the launching intent; content only seeds the edit field, and the text that is
     * saved is read from the field when save runs.
     */
    String resumeId;
    String content;

    public void showConfirmDialog() {

        // A new view and dialog are built on every call, replacing the previous references held in
        // these fields.
        confirmBackView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmBackView);

        ViewGroup.LayoutParams layoutParams = confirmBackView.getLayoutParams();
        // Makes the dialog 196 pixels narrower than the screen; on a 1080-pixel-wide display it is
        // 884 pixels wide.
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

        // Confirming discards the edit: the dialog closes and the activity finishes without
        // saving.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                finish();
            }
        });

    }

    public void saveEvaluation(String resumeId, String content) {
        showLoading("");
        // The resume id and the new text go as form fields named resumeId and introduce; the
        // upload sends no token.
        String url = "https://app.example/app/resume/updateResumeInfo";
        Map<String, String> params = new HashMap<>();
        params.put("resumeId", resumeId);
        params.put("introduce", content);

        OKHttpHelper.upload(url, null, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult statusResult, String s) {
                dismissLoading();

                Message msg = new Message();
                msg.what = 1;
                msg.obj = s;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(StatusResult statusResult) {
                dismissLoading();

                Message msg = new Message();
                msg.what = 1;
                msg.obj = statusResult.getMessage();
                handler.sendMessage(msg);
                tv_save.setEnabled(false);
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

    public void back(View view) {

        // The keyboard is hidden before either branch, so it does not stay on screen over the
        // dialog or after the activity closes.
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        if(tv_save.isEnabled()) {
            showConfirmDialog();
        }else {
            finish();
        }
    }

    /**
     * Created with the thread of the object that builds it, so toasts posted from the network
     * callbacks run there; only what == 1 is acted on, and msg.obj + "" turns a null message into
     * the text "null".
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_evaluation);

        ButterKnife.bind(this);

        resumeId = getIntent().getStringExtra("resumeId");
        content = getIntent().getStringExtra("content");

        // The text is set before the watcher is attached, so loading the existing content does not
        // enable save; only a later user edit does.
        tv_save.setEnabled(false);
        et_content.setText(content);

        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        // Focus is requested first so the keyboard toggled below opens for this field.
        et_content.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Save is enabled for any non-empty text, even text identical to the original, and
                // disabled as soon as the field is cleared.
                if (!StringUtils.isEmpty(et_content.getText().toString())) {

                    tv_save.setEnabled(true);

                } else {

                    tv_save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled; it returns true so the system does not also finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
            if (tv_save.isEnabled()) {
                showConfirmDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.save)
    public void save() {
        // The current field text is sent, not the content extra received at launch.
        saveEvaluation(resumeId, et_content.getText().toString());
    }
}
