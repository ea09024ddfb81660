/*
 * Displays one competition news item. The title and HTML body arrive as intent extras, and the
 * body is rendered in a WebView with JavaScript enabled.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;

public class CompetitionNewsDetailActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.content)
    WebView wv_content;
    String content;
    String title;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_news_detail);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        userId = PreferenceCache.getInstance(this).getString("userId",null);

        tv_title.setText(title);

        // Lets media embedded in the HTML start playing without a tap.
        wv_content.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wv_content.getSettings().setJavaScriptEnabled(true);//开启JS
        try {
            // When there is no content extra, the WebView stays empty and only the title shows.
            if(content!=null){
                // Inline max-width styles keep images and frames within the screen width; for
                // example, "<img src=a>" becomes "<img style='max-width:100%;height:auto;'
                // src=a>".
                String infoData = content.replace("<img", "<img style='max-width:100%;height:auto;'");
                String infoData2 = infoData.replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                // With a null base URL, the string loads as a standalone document, so relative
                // links in the HTML have no base to resolve against.
                wv_content.loadDataWithBaseURL(null, infoData2, "text/html", "UTF-8", null);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void back(View view) {
        finish();
    }

}
