/*
 * Shows the app's about text in a WebView. onCreate calls loadAppInfo once. Its callbacks post
 * either the about-us HTML (code 1) or an error text (code 2) to handler, which runs on the UI
 * thread and loads the page or shows a toast.
 */
package com.jalmeria.study.a25175Activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.AppInfoBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.content)
    WebView tv_content;

    /**
     * Built on the UI thread during field setup, so it uses the main looper and may touch
     * tv_content.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // msg.obj + "" turns a null about-us value into the text null, which is then
                    // rendered as the page.
                    tv_content.loadDataWithBaseURL(null, msg.obj+"", "text/html", "UTF-8", null);
                    break;
                case 2:
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    public void loadAppInfo(){
        showLoading("");
        OKHttpHelper.get("https://api.example/app/info/getAppInfo", null, null, new SimpleCallback<AppInfoBean>() {
            @Override
            public void onSuccess(AppInfoBean bean, String obj) {
                dismissLoading();
                Message message = new Message();
                message.what=1;
                // Only the about-us HTML is passed on, and the rest of the bean is not used.
                message.obj = bean.getAboutUs();
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String obj) {
                dismissLoading();
                Message message = new Message();
                message.what=2;
                message.obj = obj;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(AppInfoBean bean) {
                // Only hides the loading indicator. The page is filled through onSuccess.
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
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        loadAppInfo();
    }
}
