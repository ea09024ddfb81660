/*
 * Shows one competition's details, collects an entrant's name, school and phone number, and
 * submits them before moving to the test screen. onCreate reads the GameListBean passed in the
 * intent under "gameListBean" and fills the header. It prefills the phone number from stored
 * preferences and installs watchers that keep the submit button in step with the three fields.
 * Tapping submit checks the phone number with spaces removed, then uploadScore posts the fields
 * with the stored token. The upload callbacks pass the outcome to messageHandler, which opens
 * CompetitionTestActivity with the same bean on success or shows the failure text.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.CompetitionBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.HashMap;
import java.util.Map;

public class CompetitionDetailActivity extends BaseActivity {

    @BindView(R.id.tab)
    TextView tv_tab;
    @BindView(R.id.tips)
    TextView tv_tips;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_school)
    EditText et_school;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    String gameId;
    String token;

    /**
     * Game passed in by the caller. onCreate reads its id and names at once, and the handler
     * forwards the same object to the next screen.
     */
    CompetitionBean.GameListBean gameListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_detail);
        ButterKnife.bind(this);

        gameListBean = (CompetitionBean.GameListBean) getIntent().getSerializableExtra("gameListBean");
        gameId = gameListBean.getGameId();
        // Null when no token was stored; the value is passed unchanged to the upload.
        token = PreferenceCache.getInstance(this).getString("token",null);

        tv_tab.setText(gameListBean.getGameName());
        tv_tips.setText(gameListBean.getTips());
        // The button starts disabled. The watchers enable it once all three fields are non-empty.
        // They disable it again if a field is later cleared.
        bt_submit.setEnabled(false);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // All three fields are read fresh on every change, so an edit to any one of them
                // re-evaluates the whole form.
                if(!StringUtils.isEmpty(et_name.getText().toString())&!StringUtils.isEmpty(et_school.getText().toString())&!StringUtils.isEmpty(et_phone.getText().toString())){
                    bt_submit.setEnabled(true);
                } else {
                    bt_submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same check as in the name watcher; each field has its own watcher so that a
                // change to any of them updates the button.
                if(!StringUtils.isEmpty(et_name.getText().toString())&!StringUtils.isEmpty(et_school.getText().toString())&!StringUtils.isEmpty(et_phone.getText().toString())){
                    bt_submit.setEnabled(true);
                } else {
                    bt_submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The stored phone is set before et_phone's watcher is added, so this prefill neither runs
        // the input formatting nor enables the button by itself.
        String phone = PreferenceCache.getInstance(this).getString("phone",null);
        if(phone!=null)
            et_phone.setText(StringUtils.formatPhone(phone));

        et_phone.addTextChangedListener(new TextWatcher() {
            private boolean deleteKeyPressed;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!StringUtils.isEmpty(et_name.getText().toString())&!StringUtils.isEmpty(et_school.getText().toString())&!StringUtils.isEmpty(et_phone.getText().toString())){
                    bt_submit.setEnabled(true);
                } else {
                    bt_submit.setEnabled(false);
                }

                // Returning false leaves the key event unconsumed, so the delete key still removes
                // text normally.
                et_phone.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            deleteKeyPressed = true;
                        }
                        return false;
                    }
                });

                // The helper gets the raw change range and this watcher. Because submit strips
                // spaces later, the displayed number may contain spaces that are not sent.
                StringUtils.formatPhoneInput(s,start,before,count,et_phone,this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The upload callbacks post here instead of acting directly. A what of 1 means success, and a
     * what of 2 carries the failure text in obj.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent(CompetitionDetailActivity.this,CompetitionTestActivity.class);
                    intent.putExtra("gameListBean",gameListBean);
                    startActivity(intent);
                    // finish drops this form from the back stack, so pressing back on the test
                    // screen does not return to it.
                    finish();
                    break;
                case 2:
                    // Appending "" turns a null message into the text "null" instead of throwing.
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    public void back(View view) {
        finish();
    }

    /**
     * Shows the loading indicator, sends gameId and the three entered values as form parameters,
     * and dismisses the indicator in both outcome callbacks before messaging the handler.
     */
    public void uploadScore(String token, String userName, String phone,String school) {
        //调用接口
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("gameId",gameId);
        params.put("userName",userName);
        params.put("phone",phone);
        params.put("school",school);
        OKHttpHelper.upload("https://app.example/app/score/addGameScore", token, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onUiSuccess(StatusResult resultObj) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message ms = new Message();
                ms.what = 2;
                ms.obj = msg;
                messageHandler.sendMessage(ms);
            }

            // Left empty; this screen reacts only through onUiSuccess and onUiFailure.
            @Override
            public void onSuccess(StatusResult result, String resultList) {

            }
        });
    }

    @OnClick(R.id.bt_submit)
    public void bt_submit() {
        // Spaces are stripped both for validation and for the upload, so an entry shown as "123
        // 4567 8901" is checked and sent as "12345678901".
        if(StringUtils.isPhoneNumber(et_phone.getText().toString().replace(" ","")))
        uploadScore(token,et_name.getText().toString(),et_phone.getText().toString().replace(" ",""),et_school.getText().toString());
        else ToastUtil.show(getString(R.string.toast_correct_phone_num));
    }

}
