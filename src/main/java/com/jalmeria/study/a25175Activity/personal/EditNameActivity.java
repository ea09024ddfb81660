/*
 * Edits the user's display name. onCreate fills the field from the "name" extra and keeps it as
 * originalName. A TextWatcher refreshes the n/20 counter and enables save only for non-empty text.
 * Leaving by the back view or the back key compares the text with originalName, then either
 * finishes or asks for confirmation. save posts the name with the stored token. On success it
 * caches the returned name under "name" and closes, and server messages appear as toasts through
 * handler.
 */
package com.jalmeria.study.a25175Activity.personal;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.UserInfoBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.ends)
    TextView tv_ends;
    @BindView(R.id.name)
    EditText et_name;
    @BindView(R.id.save)
    TextView tv_save;

    @BindView(R.id.line)
    View line;

    /**
     * Baseline for the unsaved-change check. With no "name" extra it is null, equals never
     * matches, and leaving always asks for confirmation.
     */
    String originalName;
    private Dialog confirmDialog;
    private View confirmView;

    /**
     * Read from preferences in onCreate and sent with the update request. It is null if no token
     * was stored.
     */
    String token;

    /**
     * Only code 1 is handled: obj holds the text shown as a toast on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    public void showConfirmDialog() {
        //初始化dialog
        confirmView = View.inflate(EditNameActivity.this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(EditNameActivity.this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        Window dialogWindow = confirmDialog.getWindow();
        ViewGroup.LayoutParams lp = confirmView.getLayoutParams();
        //设置窗宽度
        lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(lp);
        //设置窗口重力
        dialogWindow.setGravity(Gravity.CENTER);
        //设置窗口动画
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        confirmDialog.show();
        //事件绑定
        TextView cancel = confirmView.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and keeps the edit in progress.
                confirmDialog.dismiss();
            }
        });
        TextView confirm = confirmView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm discards the unsaved edit by closing both the dialog and the activity.
                confirmDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Writes "length/20" into tv_ends. Under 20 characters it is plain text, and from 20 up the
     * first two characters are drawn red.
     */
    public void updateCountText(){
        CharSequence texts = "0/20";
        if(et_name.getText().toString().length()>0){
            String ends;
            int textLength = et_name.getText().toString().length();
            if(textLength<20){
                ends = textLength+"/20";
                tv_ends.setText(ends);
            }else{
                ends = textLength+"/20";
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(ends);
                int start=ends.indexOf(0);
                // The click does nothing. The span exists so updateDrawState can recolour the text
                // and drop the underline.
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.red_DB3D3D));
                        ds.setUnderlineText(false);
                    }
                };
                // Colours characters 0 and 1 only, e.g. "20/20" gets its leading "20" in red.
                ssb.setSpan(span, 0, 2, 0);
                tv_ends.setText(ssb);
            }
        }else{
            tv_ends.setText(texts);
        }
    }

    /**
     * Same check as the back key in onKeyDown: an unchanged name finishes at once, and a changed
     * one needs confirming.
     */
    public void back(View view) {
        if(et_name.getText().toString()!=null){
            if(et_name.getText().toString().equals(originalName)){
                finish();
            }else{
                showConfirmDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        originalName = getIntent().getStringExtra("name");
        token = PreferenceCache.getInstance(this).getString("token",null);
        // The text is set before the watcher is attached, so this fill does not fire
        // onTextChanged. That is why updateCountText is called by hand for the first counter.
        et_name.setText(originalName);
        updateCountText();
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCountText();
                // Save stays disabled while the field is empty.
                if(StringUtils.isEmpty(et_name.getText().toString())){
                    tv_save.setEnabled(false);
                }else{
                    tv_save.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The line view's focusable state follows the name field's focus.
                line.setFocusable(hasFocus);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (et_name.getText().toString() != null) {
                if (et_name.getText().toString().equals(originalName)) {
                    finish();
                } else {
                    showConfirmDialog();
                }
            }
            // Returning true consumes the back press, so the default handling cannot close the
            // activity past the unsaved-change check.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.save)
    public void save(){
        // Emptiness is checked again here, independent of the button's enabled state.
        if(!StringUtils.isEmpty(et_name.getText().toString())){
            showLoading("");
            Map<String,Object> params = new HashMap<>();
            params.put("name", et_name.getText().toString());
            OKHttpHelper.post("https://api.example/app/appuser/updateAppUserInfo", token, params, new SimpleCallback<UserInfoBean.UserBean>() {
                @Override
                public void onSuccess(UserInfoBean.UserBean bean, String obj) {
                    dismissLoading();
                    Message message = new Message();
                    message.what=1;
                    message.obj=obj;
                    handler.sendMessage(message);
                    // The name returned by the server, not the typed text, is what gets cached.
                    PreferenceCache.getInstance(EditNameActivity.this).putString("name",bean.getName());
                    finish();
                }

                @Override
                public void onUiFailure(int code, String obj) {
                    dismissLoading();
                    Message message = new Message();
                    message.what=1;
                    message.obj=obj;
                    handler.sendMessage(message);
                }

                @Override
                public void onUiSuccess(UserInfoBean.UserBean bean) {

                }
            });
        }else{
            ToastUtil.show(getString(R.string.toast_empty_username));
        }
    }
}
