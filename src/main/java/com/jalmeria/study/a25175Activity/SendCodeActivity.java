/*
 * Checks an SMS code typed into PhoneCode. Depending on the type extra, it either registers or
 * logs in by phone (type 1) or binds a WeChat account (type 2) using the UserBean passed in. Both
 * requests store the returned user fields and token in PreferenceCache, set result 1 and finish.
 * handler runs a resend countdown through repeated what 1 messages and shows plain (what 2) or
 * icon (what 3) toasts. A complete code submits automatically, the send button resubmits, and
 * send_code asks for a new code and restarts the countdown.
 */
package com.jalmeria.study.a25175Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.UserInfoBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.a25175Utils.PhoneCode;

import java.util.HashMap;
import java.util.Map;

public class SendCodeActivity extends BaseActivity {

    String phone, name, avatar, token;
    /**
     * Chooses both the submit request and the code-sending endpoint; defaults to 1 when the extra
     * is absent.
     */
    int type;
    /**
     * Filled only when type is 2; bindWechatAccount reads it, so that path needs the bean extra.
     */
    UserInfoBean.UserBean userBean;
    @BindView(R.id.phone_code)
    PhoneCode phone_code;
    @BindView(R.id.phone)
    TextView tv_phone;
    @BindView(R.id.send)
    ImageButton bt_send;
    @BindView(R.id.send_code)
    TextView tv_send_code;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ToastUtil.showToast(msg.obj + "");
                    }
                    // arg1 holds the remaining milliseconds before this tick, and obj, if set, is
                    // toasted once because follow-up ticks carry no obj. Starting from 60000 the
                    // label reads 59s, 58s … 1s at one-second steps. The tick carrying 1000
                    // computes 0, re-enables the label and shows the send-again text.
                    int time = msg.arg1;
                    time = time - 1000;
                    if (time <= 0) {
                        tv_send_code.setEnabled(true);
                        tv_send_code.setText(getString(R.string.send_again));
                    } else {
                        tv_send_code.setEnabled(false);
                        tv_send_code.setText((time / 1000) + "s");
                        msg = obtainMessage();
                        msg.what = 1;
                        msg.arg1 = time;
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                case 2:
                    ToastUtil.showToast(msg.obj + "");
                    break;
                case 3:
                    ToastUtil.showIconToast(msg.obj + "", getResources().getDrawable(R.mipmap.duigou));
                    break;
            }
        }
    };

    /**
     * Sends the phone and the entered code. On success it toasts the server text with an icon,
     * saves userId, name, avatar, phone and token, returns result 1 and closes. Every callback
     * dismisses the loading indicator, and a failure toasts the message and leaves the screen open
     * for another try.
     */
    public void registerOrLogin() {
        showLoading(getString(R.string.jiaoyan));
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("autoCode", phone_code.getPhoneCode());
        OKHttpHelper.post("https://api.example/app/appuser/registerOrLoginAppUser", null, params, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String str) {
                dismissLoading();
                // The success toast goes through handler as what 3 rather than being shown
                // directly from the callback.
                Message message = new Message();
                message.what = 3;
                message.obj = str;
                handler.sendMessage(message);
                PreferenceCache.getInstance(SendCodeActivity.this).putString("userId", bean.getUser().getUserId());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("name", bean.getUser().getName());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("avatar", bean.getUser().getAvatar());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("phone", bean.getUser().getPhone());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("token", bean.getToken());
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }

            @Override
            public void onUiSuccess(UserInfoBean bean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Works like registerOrLogin but also sends wxUid, avatar and name, plus userId only when the
     * bean has one; success and failure are handled the same way.
     */
    public void bindWechatAccount() {
        showLoading(getString(R.string.jiaoyan));
        Map<String, Object> params = new HashMap<>();
        params.put("wxUid", userBean.getWxUid());
        if (userBean.getUserId() != null) {
            params.put("userId", userBean.getUserId());
        }
        params.put("phone", phone);
        params.put("autoCode", phone_code.getPhoneCode());
        params.put("avatar", avatar);
        params.put("name", name);
        OKHttpHelper.post("https://api.example/app/appuser/checkCodeAndBand", null, params, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String str) {
                dismissLoading();
                Message message = new Message();
                message.what = 3;
                message.obj = str;
                handler.sendMessage(message);
                PreferenceCache.getInstance(SendCodeActivity.this).putString("userId", bean.getUser().getUserId());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("name", bean.getUser().getName());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("avatar", bean.getUser().getAvatar());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("phone", bean.getUser().getPhone());
                PreferenceCache.getInstance(SendCodeActivity.this).putString("token", bean.getToken());
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }

            @Override
            public void onUiSuccess(UserInfoBean bean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none of them touches the views after the activity is
        // destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_code);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 1);
        token = getIntent().getStringExtra("token");
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        if (type == 2) {
            userBean = (UserInfoBean.UserBean) getIntent().getSerializableExtra("bean");
        }
        tv_phone.setText(StringUtils.formatPhone(phone));
        bt_send.setEnabled(false);
        phone_code.showKeyboard();
        // A full code fires the request immediately and enables the send button for retries; any
        // shorter input disables it.
        phone_code.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onCodeComplete(String code) {
                bt_send.setEnabled(true);
                if (type == 1) {
                    registerOrLogin();
                } else {
                    bindWechatAccount();
                }
            }

            @Override
            public void onCodeIncomplete() {
                bt_send.setEnabled(false);
            }
        });
        bt_send.setEnabled(false);
        // Starts the countdown on entry with 60000 ms and no obj, so no toast is shown and the
        // resend label stays disabled until the countdown reaches zero.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = 60000;
        handler.sendMessage(msg);
    }

    /**
     * Manual resubmission of the same request that type selects.
     */
    @OnClick(R.id.send)
    public void send() {
        if (type == 1) {
            registerOrLogin();
        } else {
            bindWechatAccount();
        }
    }

    @OnClick(R.id.send_code)
    public void send_code() {
        // Asks for a new code only for a phone that passes isPhoneNumber, and type 1 and type 2
        // use different endpoints. The countdown restarts in onUiSuccess with the server message
        // toasted on its first tick, while onSuccess does nothing.
        if (StringUtils.isPhoneNumber(phone)) {
            showLoading(getString(R.string.load_code));
            String url = type == 1 ? "https://api.example/app/appuser/sendCode"
                    : "https://api.example/app/appuser/sendPhoneCode";
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            OKHttpHelper.post(url, null, params, new SimpleCallback<StatusResult>() {
                @Override
                public void onSuccess(StatusResult result, String str) {

                }

                @Override
                public void onUiSuccess(StatusResult bean) {
                    dismissLoading();
                    bt_send.setEnabled(false);
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = 60000;
                    message.obj = bean.getMessage();
                    handler.sendMessage(message);
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    dismissLoading();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = msg;
                    handler.sendMessage(message);
                }
            });
        } else {
            ToastUtil.showToast(getString(R.string.toast_correct_phone_num));
        }
    }
}
