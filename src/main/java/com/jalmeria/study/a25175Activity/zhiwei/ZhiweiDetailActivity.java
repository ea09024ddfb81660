/*
 * Shows one posting's detail page. onCreate reads the stored token and userId and the infoId and
 * title extras, then calls loadDetail. On success the record goes into infoBean and message 1 is
 * posted to messageHandler, which renders the HTML body and sets the sign button; a failure posts
 * message 2 with the error text, which is shown as a toast. sign_up needs both a stored token and
 * a loaded infoBean, and its sign-up result comes back through onActivityResult.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Bean.ZhiweiBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

public class ZhiweiDetailActivity extends BaseActivity {

    @BindView(R.id.sign)
    Button bt_sign;
    @BindView(R.id.content)
    WebView wv_content;
    @BindView(R.id.title)
    TextView tv_title;

    /**
     * token stays null when no login is stored. The "" given to userId is overwritten in onCreate
     * by the stored value, which may be null.
     */
    String token,userId = "";
    /**
     * Null until the first successful load; sign_up returns early while it is null.
     */
    ZhiweiBean.InfoListBean infoBean;

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * posts to the main looper. Message 1 means infoBean has just been filled, and message 2
     * carries an error string in obj.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    if(infoBean.getContent()!=null)
                    {
                        // A style is added to every <img and <iframe tag so that media shrinks to
                        // the WebView width, e.g. "<img src=a>" becomes "<img
                        // style='max-width:100%;height:auto;' src=a>". This is a case-sensitive
                        // string replace.
                        String content = infoBean.getContent().replace("<img","<img style='max-width:100%;height:auto;'");
                        content = content.replace("<iframe","<iframe style='max-width:100%;height:auto;'");
                        // With a null base URL, relative links inside the content have nothing to
                        // resolve against.
                        wv_content.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                    // Any value other than 1 re-enables the button, so every load resets it from
                    // the server state.
                    if(infoBean.getIfApply()==1){ //已报名
                        bt_sign.setEnabled(false);
                        bt_sign.setText("已报名");
                    }
                    else
                    {
                        bt_sign.setEnabled(true);
                        bt_sign.setText("我要报名");
                    }
                    break;
                case 2:
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    public void loadDetail(String id,String userId){
        showLoading("");
        // Both values are appended as-is; an empty userId still sends "&userId=".
        StringBuilder request = new StringBuilder("https://api.example/app/postinfo/getById?");
        request.append("infoId=").append(id)
                .append("&userId=").append(userId);
        // Unlike the application list, no token is passed here, so the user is identified only by
        // the userId parameter.
        OKHttpHelper.get(request.toString(), null, null, new SimpleCallback<ZhiweiBean.InfoListBean>() {
            @Override
            public void onSuccess(ZhiweiBean.InfoListBean bean,String type) {
                dismissLoading();
                // This must be assigned before sendMessage, because the handler reads infoBean
                // when it handles message 1.
                infoBean = bean;
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(ZhiweiBean.InfoListBean bean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String obj) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 2;
                msg.obj = obj;
                messageHandler.sendMessage(msg);
            }
        });
    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1, the one sign_up uses, with result code 1 and a non-null
        // Intent.
        if(data !=null && requestCode == 1 & resultCode == 1)
        {
            bt_sign.setEnabled(false);
            bt_sign.setText(getResources().getString(R.string.has_sign));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiwei_detail);
        ButterKnife.bind(this);
        token = PreferenceCache.getInstance(this).getString("token",null);
        userId = PreferenceCache.getInstance(this).getString("userId",null);
        String infoId = getIntent().getStringExtra("infoId");
        tv_title.setText(getIntent().getStringExtra("title"));
        // Media in the loaded HTML may start without a tap, and its scripts run. Both settings are
        // applied before loadDetail, so they are in place when the content is rendered.
        wv_content.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wv_content.getSettings().setJavaScriptEnabled(true);
        // A null userId becomes "", so the query never carries the text "null".
        loadDetail(infoId,userId==null?"":userId);
    }

    public void sign_up(View view){
        // token is read only once, in onCreate.
        if(token!=null){
            if(infoBean==null){
                return;
            }
            Intent intent = new Intent(this,SignUpActivity.class);
            intent.putExtra("infoId",infoBean.getInfoId());
            // Request code 1 must match the check in onActivityResult for the button to switch to
            // the signed-up state.
            startActivityForResult(intent,1);
        }
        else
        {
            ToastUtil.show("请先登录！");
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
    }
}
