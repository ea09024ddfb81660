/*
 * Drives the login screen with two paths: a phone path that requests a verification code and opens
 * the code-entry screen, and a WeChat path that authorizes through ShareSDK and then registers or
 * logs in on the server. Both paths require the agreement checkbox to be checked first, and its
 * label carries two clickable spans that open the agreement pages. ShareSDK callbacks are posted
 * as messages through UIHandler to handleMessage, which reads the platform's stored profile and
 * calls registerOrLoginByWx. Child screens started with request code 1 that return result 1 make
 * this activity finish with result 10, while a direct WeChat login finishes with result 1 itself.
 */
package com.jalmeria.study.a25175Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.agreements.YHXYActivity;
import com.jalmeria.study.a25175Activity.agreements.YSZCActivity;
import com.jalmeria.study.a25175Bean.UserInfoBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the ShareSDK listener and as the Handler.Callback that receives the messages
 * those listener methods post, so every authorization outcome ends up in handleMessage.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    private ProgressDialog progressDialog;
    /**
     * Passed as the flags argument for both agreement spans in setupAgreementText.
     */
    private static final int spanFlags = 0;
    @BindView(R.id.phone)
    EditText et_phone;
    @BindView(R.id.send_code)
    ImageButton bt_send_code;
    @BindView(R.id.bottom)
    CheckBox tv_bottom;
    /**
     * Shows msg.obj as a toast when what is 1 and ignores other codes; the network callbacks post
     * here. Concatenating with an empty string turns a null obj into the text null instead of
     * throwing.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Starts disabled; the watcher below enables it once the field holds any text.
        bt_send_code.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {

            // Raised by the key listener below whenever the delete key reaches the field.
            private boolean deleteKeyPressed;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-reads the whole field instead of the change arguments, so the button follows
                // the text after this edit: empty disables it, and anything else, even a single
                // space, enables it.
                if (et_phone.getText().toString().equals("")) {
                    bt_send_code.setEnabled(false);
                } else {
                    bt_send_code.setEnabled(true);
                }
                // Installed on every text change; setOnKeyListener keeps only the latest listener,
                // so one is active at a time.
                et_phone.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            deleteKeyPressed = true;
                        }
                        // Returning false leaves the key unconsumed, so the delete still edits the
                        // text.
                        return false;
                    }
                });
                // Gets the change positions, the field and this watcher itself; every later read
                // of the number strips spaces before using it.
                StringUtils.formatPhoneInput(s, start, before, count, et_phone, this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after binding because it writes to tv_bottom.
        setupAgreementText();
    }

    @OnClick({R.id.send_code,})
    public void send_code() {
        String mes;
        // When the agreement box is unchecked, only a toast is shown and no request is sent.
        if (tv_bottom.isChecked()) {
            // The number is validated with spaces removed, e.g. a field showing 123 4567 is
            // checked as 1234567.
            if (StringUtils.isPhoneNumber(et_phone.getText().toString().replace(" ", ""))) {
                showLoading(getString(R.string.load_code));
                Map<String, Object> map = new HashMap<>();
                map.put("phone", et_phone.getText().toString().replace(" ", ""));
                // The result is handled in the UI callbacks; onSuccess does nothing here.
                OKHttpHelper.post("https://api.example/app/appuser/sendCode", null, map, new SimpleCallback<StatusResult>() {
                    @Override
                    public void onSuccess(StatusResult data, String msg) {

                    }

                    @Override
                    public void onUiSuccess(StatusResult data) {
                        dismissLoading();
                        // The server message is shown as a toast through messageHandler with what
                        // = 1.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = data.getMessage();
                        messageHandler.sendMessage(message);
                        // Opens code entry with the stripped number, type 1 and an empty token;
                        // request code 1 routes its result to onActivityResult.
                        Intent intent = new Intent(LoginActivity.this, SendCodeActivity.class);
                        intent.putExtra("phone", et_phone.getText().toString().replace(" ", ""));
                        intent.putExtra("type", 1);
                        intent.putExtra("token", "");
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        dismissLoading();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = msg;
                        messageHandler.sendMessage(message);
                    }
                });
            } else {
                mes = getString(R.string.toast_correct_phone_num);
                ToastUtil.show(mes);
            }
        } else {
            mes = "请先阅读并同意《用户协议》和《隐私政策》！";
            ToastUtil.show(mes);
        }
    }

    @OnClick({R.id.wx,})
    public void wx() {
        if (tv_bottom.isChecked()) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Registers this activity so onComplete, onError and onCancel receive the outcome of
            // showUser.
            wechat.setPlatformActionListener(this);
            wechat.SSOSetting(false);
            resetAuthorization(wechat, 1);
        } else {
            ToastUtil.show("请先阅读并同意《用户协议》和《隐私政策》！");
        }
    }

    /**
     * 重置授权状态
     */
    private void resetAuthorization(Platform plat, int menuId) {
        // Shows loading, clears a still-valid stored account, then calls showUser(null), so the
        // profile request starts from an unauthorized platform; the outcome returns through the
        // listener methods.
        showLoading("");
        if (plat.isAuthValid() == true) {
            plat.removeAccount(true);
        }
        plat.showUser(null);
    }

    /**
     * Posts only the two WeChat ids and logType; name and avatar are not sent and are only
     * forwarded to the phone-binding screen. openId receives the platform user id read in
     * handleMessage.
     */
    private void registerOrLoginByWx(String openId, String unionId, String name, String avatar) {
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("wxOpenId", openId);
        map.put("wxUid", unionId);
        map.put("logType", "2");
        OKHttpHelper.post("https://api.example/app/appuser/registerOrLoginByWX", null, map, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data, String msg) {
                dismissLoading();
                // An empty token opens WxPhoneActivity under request code 1, carrying the returned
                // token and user plus the WeChat name and avatar; a non-empty token completes the
                // login here.
                if (StringUtils.isEmpty(data.getToken())) {
                    Intent intent = new Intent(LoginActivity.this, WxPhoneActivity.class);
                    intent.putExtra("token", data.getToken());
                    intent.putExtra("bean", data.getUser());
                    intent.putExtra("name", name);
                    intent.putExtra("avatar", avatar);
                    startActivityForResult(intent, 1);
                } else {
                    // Stores the user fields and token in PreferenceCache before finishing with
                    // result 1, so the caller can read the session from the cache.
                    PreferenceCache.getInstance(LoginActivity.this).putString("userId", data.getUser().getUserId());
                    PreferenceCache.getInstance(LoginActivity.this).putString("name", data.getUser().getName());
                    PreferenceCache.getInstance(LoginActivity.this).putString("avatar", data.getUser().getAvatar());
                    PreferenceCache.getInstance(LoginActivity.this).putString("phone", data.getUser().getPhone());
                    PreferenceCache.getInstance(LoginActivity.this).putString("token", data.getToken());
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                }
            }

            @Override
            public void onUiSuccess(UserInfoBean data) {
                // onSuccess has already acted on the data; this only dismisses the loading
                // indicator again.
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message = new Message();
                message.what = 1;
                message.obj = msg;
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * 关闭dialog
     */
    public void dismissProgress() {
        // Does nothing when showProgress was never called, since handleMessage calls this for
        // every message.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 设置同意协议的文字描述，并设置可点击的文字高亮颜色
     */
    public void setupAgreementText() {
        String desc = getString(R.string.login_desc);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append(desc);
        // The first 《 starts the user agreement span and the last one starts the privacy policy
        // span. Each span covers six characters from its 《, e.g. a 《 at index 7 highlights indices
        // 7 to 12. The label must contain 《, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start.
        int index = desc.indexOf("《");
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, YHXYActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Blue, bold and without underline; the second span uses the same style.
                ds.setColor(getResources().getColor(R.color.blue_267AFE));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }, index, index + 6, spanFlags);
        int index1 = desc.lastIndexOf("《");
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, YSZCActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_267AFE));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }, index1, index1 + 6, spanFlags);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the white highlight color
        // sets what is shown behind a pressed link.
        tv_bottom.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bottom.setHighlightColor(ContextCompat.getColor(this, R.color.white));
        tv_bottom.setText(spannableStr);
    }

    /**
     * 展示dialog
     *
     * @param message 提示内容
     */
    public void showProgress(String message) {
        // Each call creates a new dialog and overwrites the field, so dismissProgress only closes
        // the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        //关闭Loading进度
        dismissProgress();
        // arg1 carries the outcome set by the listener methods: 1 for complete, 2 for error, 3 for
        // cancel; every listener sets what to 0, and it is not checked.
        switch (msg.arg1) {
            case 1: { // 成功
                dismissLoading();
                Toast.makeText(this, "授权登陆成功", Toast.LENGTH_SHORT).show();
                // obj is the Platform for the complete and cancel messages; the error message
                // carries the Throwable, which case 2 does not read.
                Platform platform = (Platform) msg.obj;
                String userId = platform.getDb().getUserId(); //获取用户ID
                String userName = platform.getDb().getUserName(); //获取用户名字
                String userIcon = platform.getDb().getUserIcon(); //获取用户头像
                platform.getDb().getUserGender(); //获取用户性别
                // The platform user id is passed as the open id and the db's unionid value as the
                // union id.
                registerOrLoginByWx(userId, platform.getDb().get("unionid"), userName, userIcon);
            }
            break;
            case 2: { // 失败
                dismissLoading();
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: { // 取消
                dismissLoading();
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both SendCodeActivity and WxPhoneActivity. A result of 1 with
        // non-null data from either ends this screen with result 10, and any other result leaves
        // the user on the login screen.
        if (data != null && requestCode == 1 && resultCode == 1) {
            Intent intent = new Intent();
            setResult(10, intent);
            finish();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Posted through UIHandler with this activity as the callback, so handleMessage processes
        // it; arg1 = 3 marks a cancel.
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 3; // 取消
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 1; // 成功
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 2; // 失败
        // Carries the throwable in place of the platform.
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }
}
