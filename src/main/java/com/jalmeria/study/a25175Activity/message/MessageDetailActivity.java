/*
 * Shows one message's title and HTML body. onCreate reads the message id from the intent and the
 * user id from PreferenceCache, and only when both are present does loadMessageDetail request the
 * detail. The network callbacks never touch views: they store the bean or pass the error text,
 * then post to handler, which fills the title and WebView or shows a toast.
 */
package com.jalmeria.study.a25175Activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.MessageDetailBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.content)
    WebView wv_content;

    String userId,messageId;

    /**
     * Set by onSuccess before message 1 is posted, so handler case 1 can read it.
     */
    MessageDetailBean messageDetail;

    /**
     * Created on the UI thread during field setup, so the no-argument constructor binds it to the
     * main looper. Code 1 means messageDetail is loaded, and code 2 carries error text in obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    tv_title.setText(messageDetail.getMessage().getTitle());
                    // With null content only the title changes and the WebView keeps what it had.
                    if(messageDetail.getMessage().getContent()!=null){
                        String content = messageDetail.getMessage().getContent();
                        // Makes images and frames shrink to the WebView width, e.g. <img
                        // src="a.png"> becomes <img style='max-width:100%;height:auto;'
                        // src="a.png">.
                        content = content.replace("<img", "<img style='max-width:100%;height:auto;'").replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                        wv_content.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }

                    break;

                case 2:
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    public void loadMessageDetail(String userId,String messageId){
        showLoading("");
        // Both ids go into the query string as they are, with no URL encoding.
        OKHttpHelper.get("https://api.example/app/message/getMessageDetail?userId="+userId+"&messageId="+messageId,
                null, null, new SimpleCallback<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean bean, String obj) {
                dismissLoading();
                messageDetail=bean;
                Message message = new Message();
                message.what=1;
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String obj) {
                dismissLoading();
                Message message = new Message();
                message.what=2;
                message.obj=obj;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(MessageDetailBean bean) {
                dismissLoading();
            }
        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        messageId = getIntent().getStringExtra("messageId");
        // These settings are applied before the request starts, so they hold for the content
        // loaded later.
        wv_content.getSettings()
                .setMediaPlaybackRequiresUserGesture(false);
        wv_content.getSettings().setJavaScriptEnabled(true);
        userId = PreferenceCache.getInstance(this).getString("userId",null);
        if(userId!=null & messageId!=null){
            loadMessageDetail(userId,messageId);
        }
    }
}
