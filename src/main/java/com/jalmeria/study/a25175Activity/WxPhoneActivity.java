/*
 * Takes a phone number from a user who arrived with login data (token, name, avatar and user bean)
 * and asks the server to send a code to that number. On success it opens SendCodeActivity and
 * passes that data along. The send-code button stays disabled while the field is empty.
 * StringUtils.formatPhoneInput reformats the text on each change, so spaces are removed before the
 * number is checked or sent. Server messages reach the user as toasts through handler. When
 * SendCodeActivity returns result 1 for request 1, this screen returns result 1 to its own caller
 * and closes.
 */
package com.jalmeria.study.a25175Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.UserInfoBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.HashMap;
import java.util.Map;

public class WxPhoneActivity extends BaseActivity {
    @BindView(R.id.send_code)
    ImageButton bt_send_code;
    @BindView(R.id.phone)
    EditText et_phone;

    /**
     * Read from the starting intent in onCreate and passed unchanged to SendCodeActivity.
     */
    String token, userName, avatarUrl;
    UserInfoBean.UserBean userBean;

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the result data is null, nothing is passed back, even when both codes are 1.
        if (data != null) {
            if (requestCode == 1 & resultCode == 1) {
                // Reports success to the screen that started this one, then closes.
                setResult(1, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_phone);
        ButterKnife.bind(this);

        token = getIntent().getStringExtra("token");
        userName = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("avatar");
        userBean = (UserInfoBean.UserBean) getIntent().getSerializableExtra("bean");

        // Starts disabled. onTextChanged enables it once the field has any text.
        bt_send_code.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            private boolean deleteKeyPressed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button. The phone format is checked only on tap,
                // in send_code().
                bt_send_code.setEnabled(!et_phone.getText().toString().equals(""));

                et_phone.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            deleteKeyPressed = true;
                        }
                        return false;
                    }
                });
                StringUtils.formatPhoneInput(s, start, before, count, et_phone, this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.send_code)
    public void send_code() {
        // Spaces from the formatted display are removed first. For example, "138 0013 8000" is
        // checked as "13800138000".
        if (StringUtils.isPhoneNumber(et_phone.getText().toString().replace(" ", ""))) {
            // The loading indicator stays until one of the UI callbacks dismisses it.
            showLoading(getString(R.string.load_code));
            Map<String, Object> params = new HashMap<>();
            params.put("phone", et_phone.getText().toString().replace(" ", ""));
            OKHttpHelper.post("https://app-server.example/app/appuser/sendPhoneCode", null, params, new SimpleCallback<StatusResult>() {
                @Override
                public void onSuccess(StatusResult result, String msg) {

                }

                @Override
                public void onUiSuccess(StatusResult result) {
                    dismissLoading();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result.getMessage();
                    handler.sendMessage(msg);
                    Intent intent = new Intent(WxPhoneActivity.this, SendCodeActivity.class);
                    intent.putExtra("phone", et_phone.getText().toString().replace(" ", ""));
                    intent.putExtra("type", 2);
                    intent.putExtra("token", token);
                    intent.putExtra("bean", userBean);
                    intent.putExtra("name", userName);
                    intent.putExtra("avatar", avatarUrl);
                    // onActivityResult matches request code 1 to pass success back to this
                    // screen's caller.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    dismissLoading();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = msg;
                    handler.sendMessage(message);
                }
            });
        } else {
            ToastUtil.show(getString(R.string.toast_correct_phone_num));
        }
    }

    /**
     * Shows obj as a toast for what == 1. Adding it to "" turns a null message into the text
     * "null".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtil.show("" + msg.obj);
            }
        }
    };
}
