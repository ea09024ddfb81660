/*
 * Shows the privacy policy text held by AppInfoBean. loadPrivacy shows the loading dialog and
 * requests the app info. The reply or the error message is passed through the handler to the
 * thread that created the activity, where the HTML is rendered in the WebView or the error is
 * shown as a toast. The back button simply finishes the activity.
 */
package com.jalmeria.study.a25175Activity.agreements;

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

/**
 * The privacy policy, as YHXYActivity shows the user agreement.
 */
public class YSZCActivity extends BaseActivity {
    @BindView(R.id.content)
    WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yszc);
        ButterKnife.bind(this);

        loadPrivacy();
    }

    public void loadPrivacy() {
        // The empty message shows the dialog with no text; each callback path dismisses it.
        showLoading("");
        OKHttpHelper.get("https://app-server.example/app/info/getAppInfo", null, null, new SimpleCallback<AppInfoBean>() {
            @Override
            public void onSuccess(AppInfoBean result, String msg) {
                dismissLoading();
                Message message = new Message();
                // what 1 carries the policy HTML; the handler loads it into the WebView on the
                // handler's thread.
                message.what = 1;
                message.obj = result.getPrivacyAgree();
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(AppInfoBean result) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message = new Message();
                // what 2 carries the error text, which the handler shows as a toast.
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    public void back(View view) {
        finish();
    }
    /**
     * The field initialiser runs when the activity object is constructed, before onCreate, so the
     * handler exists before any callback can use it. The no-argument Handler binds to the looper
     * of the creating thread, which is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A null base URL loads the HTML as plain data. Concatenating with an empty string
                // turns the object into a String, so a null policy becomes the text null.
                wv_content.loadDataWithBaseURL(null, msg.obj + "", "text/html", "UTF-8", null);
            } else if (msg.what == 2) {
                ToastUtil.show("" + msg.obj);
            }
        }
    };
}
