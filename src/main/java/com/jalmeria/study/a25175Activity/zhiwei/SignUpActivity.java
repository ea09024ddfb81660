/*
 * Collects a name and a phone number and posts them as a sign-up for the item whose id arrives in
 * the launch intent. onCreate reads that id and the saved token, fills the description text, and
 * enables the submit button only while a name is entered. submit strips spaces from the phone
 * number, checks it, and calls signUp. The network callbacks report back through the handler,
 * which on success returns result code 1 to the caller and closes the screen, or otherwise toasts
 * the error text.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.desc)
    TextView tv_desc;
    /**
     * Id of the item being signed up for, read from the "infoId" intent extra; it is null when the
     * caller leaves that extra out.
     */
    String infoId;
    /**
     * Saved login token, or null when none is stored; it is passed unchanged to OKHttpHelper.post.
     */
    String token;
    // 1: sign-up succeeded, 2: show the error message
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtil.show(getResources().getString(R.string.sign_success));
                    Intent intent_result = new Intent();
                    // Result code 1 with an empty intent tells the launching screen that the
                    // sign-up went through, and then this screen closes.
                    setResult(1,intent_result);
                    finish();
                    break;
                case 2:
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of throwing.
                    ToastUtil.show("" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each query value is URL-encoded, so a name such as "A B" is sent as "A%20B" and an '&'
     * cannot split the query. The post body is null. The loading indicator is shown first, and
     * every callback path dismisses it.
     */
    public void signUp(String infoId,String name,String phone){
        showLoading("");
        String url = "https://jobs.example/app/postinfoapply/addPostInfoApply?infoId=" + Uri.encode(infoId)
                + "&name=" + Uri.encode(name) + "&phone=" + Uri.encode(phone);
        OKHttpHelper.post(url, token, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult result, String obj) {
                // Only dismisses the loader; the result is acted on in onUiSuccess.
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult result) {
                dismissLoading();
                // The result is posted to the handler rather than acted on here, so finishing the
                // screen happens in handleMessage.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiFailure(int errorCode, String obj) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 2;
                // The failure text becomes the toast that case 2 shows.
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    public void dialPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    public void setupDesc(){
        String sign_info = getResources().getString(R.string.sign_info);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(sign_info);

        // The span only restyles the text and its onClick is empty; taps on the description reach
        // phone() through the view's click binding.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_267AFE));
                ds.setUnderlineText(false);
            }
        };

        // Highlight the 13 characters starting at the first '1' in the text
        int startIndex = sign_info.indexOf("1");
        // The end index is startIndex + 13, so the string must hold at least 13 characters from
        // that '1' onward.
        builder.setSpan(clickableSpan,startIndex,startIndex + 13, 0);
        tv_desc.setText(builder);
    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Binding has to come after setContentView, because it looks the views up in the inflated
        // layout; the bound fields are null until it runs.
        ButterKnife.bind(this);

        infoId = getIntent().getStringExtra("infoId");

        PreferenceCache preferenceCache = PreferenceCache.getInstance(this);

        token = preferenceCache.getString("token",null);

        setupDesc();
        // Submit starts disabled and is enabled only by the name watcher below, once the name is
        // non-empty.
        bt_submit.setEnabled(false);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is re-evaluated on every edit, so clearing the name disables submit again;
                // the phone field has no effect on the button.
                bt_submit.setEnabled(!et_name.getText().toString().equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            private boolean deleteKeyPressed;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Installs a key listener on each text change that records whether the delete key
                // was pressed; returning false lets the field still handle the key.
                et_phone.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            deleteKeyPressed = true;
                        }
                        return false;
                    }
                });
                // Reformatting is delegated to StringUtils; submit later removes all spaces, so
                // any spacing added to the field never reaches the request.
                StringUtils.formatPhoneInput(s,start,before,count,et_phone,this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Bound to taps on the description view through SignUpActivity_ViewBinding.
     */
    @OnClick(R.id.desc)
    public void phone(){
        dialPhone("13000000000");
    }

    /**
     * Spaces are removed before both the check and the request, so "138 1234 5678" is validated
     * and sent as "13812345678". An invalid number only shows a toast and sends nothing.
     */
    public void submit(View view){
        if(StringUtils.isPhoneNumber(et_phone.getText().toString().replace(" ",""))){
            signUp(infoId,et_name.getText().toString(),et_phone.getText().toString().replace(" ",""));
        }else{
            ToastUtil.show(getResources().getString(R.string.toast_correct_phone_num));
        }
    }


}
