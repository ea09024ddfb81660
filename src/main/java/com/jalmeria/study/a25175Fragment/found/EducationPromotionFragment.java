/*
 * Shows one article in a WebView. Each onResume fetches the article, stores it in the article
 * field and posts code 2. The handler for code 2 lets media play without a user gesture, turns on
 * JavaScript and loads the article's HTML. A failed fetch posts code 1, which shows the error text
 * in a toast. Before loading, each img and iframe tag gets inline styles that keep its width
 * within the view.
 */
package com.jalmeria.study.a25175Fragment.found;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.XieliBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

public class EducationPromotionFragment extends Fragment {


    @BindView(R.id.webview)
    WebView webview;

    /**
     * Replaced by each successful fetch and read by handler code 2; null until the first fetch
     * succeeds.
     */
    XieliBean article;

    public EducationPromotionFragment() {
        // Required empty public constructor
    }

    public static EducationPromotionFragment newInstance() {
        return new EducationPromotionFragment();
    }


    /**
     * Built without a Looper, so messages run on the thread that created the fragment. Code 1
     * shows the error text in a toast and code 2 renders article.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show("" + msg.obj);
                    break;
                case 2:
                    webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    webview.getSettings().setJavaScriptEnabled(true);
                    // When the content is null, the WebView keeps whatever it showed before.
                    if (article.getContent() != null) {
                        // 设置：图片及iframe自适应宽高
                        String str1 = article.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
                        String str2 = str1.replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                        // Loaded with no base URL so the content is taken as-is, with the charset
                        // given as the encoding argument.
                        webview.loadDataWithBaseURL(null, str2, "text/html", "UTF-8", null);
                    }
                    break;
            }
        }
    };


    /**
     * 加载文章详情
     */
    public void loadArticle() {
        OKHttpHelper.get("https://app-server.example/app/otherview/getXuLitisheng", null, null, new SimpleCallback<XieliBean>() {
            @Override
            public void onUiSuccess(XieliBean xieliBean) {
            }

            @Override
            public void onSuccess(XieliBean xieliBean, String s) {
                article = xieliBean;
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int i, String s) {
                Message message = new Message();
                message.what = 1;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_education_promotion, container, false);
        // Binds webview before the first resume, because the handler writes to it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume, so the article reloads each time the fragment comes back into
        // view.
        loadArticle();
    }
}
