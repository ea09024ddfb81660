/*
 * Shows the result of one competition game. On creation it reads the game id and name from the
 * launching intent and a stored token, requests the score, and hands the parsed result to a
 * Handler that fills one of two layouts. A success flag of 1 fills the badge card in rv1, and any
 * other value fills lv2 using the intent's game name. The stored result is shared state that the
 * save button and four share buttons read later. Those buttons render rv2 to a JPEG and save or
 * share it, showing a toast on any exception.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Bean.SubmitCompetitionBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.jalmeria.study.a25175Utils.ViewUtils;

import java.io.File;

public class CompetitionResultActivity extends BaseActivity
{
  /**
   * gameId and gameName come from intent extras in onCreate, and token comes from PreferenceCache,
   * which gives null when no "token" entry is stored. gameName is shown only in the non-success
   * layout.
   */
  String gameId, gameName, token;
  /**
   * Set in onSuccess and read by updateResultView and by every button handler. It stays null until
   * a response arrives.
   */
  SubmitCompetitionBean result;
  @BindView(R.id.bottom) LinearLayout lv_bottom;
  @BindView(R.id.rv1) RelativeLayout rv1;
  @BindView(R.id.lv2) LinearLayout lv2;
  @BindView(R.id.background) ImageView iv_background;
  @BindView(R.id.gameName) TextView tv_gameName;
  @BindView(R.id.userName) TextView tv_userName;
  @BindView(R.id.score) TextView tv_score;
  @BindView(R.id.badgeName) TextView tv_badgeName;
  @BindView(R.id.badgeUrl) ImageView iv_badgeUrl;
  @BindView(R.id.background2) ImageView iv_background2;
  @BindView(R.id.gameName2) TextView tv_gameName2;
  @BindView(R.id.userName2) TextView tv_userName2;
  @BindView(R.id.score2) TextView tv_score2;
  @BindView(R.id.rv2) RelativeLayout rv2;
  @BindView(R.id.bg_badge) ImageView bg_badge;
  /**
   * Created on the thread that constructs the activity, so messages posted from the network
   * callbacks run their view work there. what 1 redraws from result. what 2 shows the text in obj
   * as a toast, and the + "" turns a null message into the text null.
   */
  Handler messageHandler = new Handler()
  {
    public void handleMessage(@NonNull Message msg)
    {
      super.handleMessage(msg);
      switch (msg.what)
      {
        case 1:
          updateResultView();
          break;

        case 2:
          ToastUtil.showToast(msg.obj + "");
      }
    }
  };
  /**
   * Chooses the layout from getIfSuccess. A value of 1 fills rv1 with the badge background, badge
   * image, badge game name and score, then shows rv1 and hides lv2. Any other value fills lv2
   * using the intent's gameName instead. Requires result to be non-null, so it is reached only
   * through the what 1 message, which is posted after result is assigned.
   */
  private void updateResultView()
  {
    if (result.getIfSuccess() == 1)
    {
      // The same local bg_competitionresult drawable shows while the badge background loads and
      // replaces it if the load fails.
      RequestOptions requestOptions = new RequestOptions().error(this.getResources().getDrawable(R.mipmap.bg_competitionresult)).placeholder(R.mipmap.bg_competitionresult);
      ImageUtils.loadImage(CompetitionResultActivity.this, result.getBadge().getBadgeBg(), bg_badge, requestOptions);
      tv_gameName.setText(result.getBadge().getGameName());
      tv_userName.setText(result.getUserName());
      String score = "本次突围赛成绩：" + result.getScore() + "分";
      SpannableStringBuilder style = new SpannableStringBuilder();
      //设置文字
      style.append(score);
      //设置部分文字点击事件
      int index = score.indexOf("：");
      // The colon is part of the fixed prefix literal, so indexOf finds it and this branch runs
      // for every score.
      if (index > -1)
      {
        ClickableSpan clickableSpan = new ClickableSpan()
        {
          @Override
          public void onClick(@NonNull View widget)
          {

          }
          @Override
          public void updateDrawState(@NonNull TextPaint ds)
          {
            super.updateDrawState(ds);
            // Draws the score digits in blue at 80 pixels with no underline. onClick is empty, so
            // the span changes only how the digits look.
            ds.setColor(getResources().getColor(R.color.blue_267AFE));
            ds.setTextSize(80);
            //去除连接下划线
            ds.setUnderlineText(false);
          }
        };
        // The span covers just the digits after the full-width colon. For score 85 the text is
        // 本次突围赛成绩：85分 and the colon sits at index 7, so characters 8 up to 10 ("85") are styled.
        style.setSpan(clickableSpan, index + 1, index + 1 + String.valueOf(result.getScore()).length(), 0);
        tv_score.setText(style);
      }
      tv_badgeName.setText(result.getBadge().getBadgeName());
      RequestOptions requestOptions2 = new RequestOptions().error(this.getResources().getDrawable(R.mipmap.bg_competitionresult)).placeholder(R.mipmap.bg_competitionresult);
      ImageUtils.loadImage(CompetitionResultActivity.this, result.getBadge().getBadgeUrl(), iv_badgeUrl, requestOptions2);
      rv1.setVisibility(View.VISIBLE);
      lv2.setVisibility(View.GONE);
    }
    else
    {
      tv_gameName2.setText(gameName);
      tv_userName2.setText(result.getUserName());
      String score = "本次突围赛成绩：" + result.getScore() + "分";
      SpannableStringBuilder style = new SpannableStringBuilder();
      //设置文字
      style.append(score);
      //设置部分文字点击事件
      int index = score.indexOf("：");
      if (index > -1)
      {
        ClickableSpan clickableSpan = new ClickableSpan()
        {
          @Override
          public void onClick(@NonNull View widget)
          {

          }
          @Override
          public void updateDrawState(@NonNull TextPaint ds)
          {
            super.updateDrawState(ds);
            // The non-success score uses red instead of blue; the size and underline handling
            // match the success branch.
            ds.setColor(getResources().getColor(R.color.red_DB3D3D));
            ds.setTextSize(80);
            //去除连接下划线
            ds.setUnderlineText(false);
          }
        };
        style.setSpan(clickableSpan, index + 1, index + 1 + String.valueOf(result.getScore()).length(), 0);
        tv_score2.setText(style);
        // Here the layout swap happens only after tv_score2 has been given its text.
        rv1.setVisibility(View.GONE);
        lv2.setVisibility(View.VISIBLE);
      }
    }
  }
  /**
   * Shows the loading indicator, then issues a GET with gameId in the query string and passes
   * token to OKHttpHelper. Every callback dismisses the indicator. onSuccess stores the bean and
   * posts what 1, and onUiFailure posts what 2 carrying the error text as obj.
   */
  public void requestScore(String gameId, String token)
  {
    showLoading("");
    String url = "https://api.example/app/score/getGameScoreInfo" + "?gameId=" + gameId;
    OKHttpHelper.get(url, token, null, new SimpleCallback<SubmitCompetitionBean>()
    {
      @Override
      public void onSuccess(SubmitCompetitionBean result, String message)
      {
        dismissLoading();
        // Assigned before the message is sent, so that updateResultView reads this response.
        CompetitionResultActivity.this.result = result;
        Message msg = new Message();
        msg.what = 1;
        messageHandler.sendMessage(msg);
      }
      @Override
      public void onUiSuccess(SubmitCompetitionBean o)
      {
        dismissLoading();
      }
      @Override
      public void onUiFailure(int code, String msg)
      {
        dismissLoading();
        Message msg2 = new Message();
        msg2.what = 2;
        msg2.obj = msg;
        messageHandler.sendMessage(msg2);
      }
    });
  }
  /**
   * Closes the screen; the view argument is ignored.
   */
  public void back(View view)
  {
    finish();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_competition_result);
    // Binding must follow setContentView, because the lookups search the decor view that the
    // layout was inflated into.
    ButterKnife.bind(this);
    gameId = getIntent().getStringExtra("gameId");
    gameName = getIntent().getStringExtra("gameName");
    token = PreferenceCache.getInstance(this)
            .getString("token", null);
    // The request starts only after the views are bound, since its reply writes to them.
    requestScore(gameId, token);
  }
  @OnClick(R.id.save)
  public void save()
  {
    // Until a response has set result, the badge lookup throws and the catch shows a toast.
    // The image is rendered from rv2 and named after the badge.
    try
    {
      // Writes under the app's external cache directory in temp, not the study folder at the
      // external storage root that the share methods use.
      File fileBack = new File(getExternalCacheDir(), "/temp/" + result.getBadge().getBadgeName() + ".jpg");
      if (!fileBack.getParentFile().exists())
        fileBack.getParentFile().mkdirs();
      ViewUtils.saveViewImage(this, rv2, fileBack.getPath());
    }
    catch (Exception e)
    {
      ToastUtil.showToast("保存失败");
    }
  }
  @OnClick(R.id.share_qq)
  public void share_qq()
  {
    try
    {
      // Named by gameId and score, so once the image exists it is reused as is, and rv2 is rendered
      // only when the file is missing. The parent folder is created first so writing can succeed.
      // Channel 1 is used here; the other share methods differ only in codes 2 to 4.
      File fileBack = new File(Environment.getExternalStorageDirectory(), "/study/" + result.getBadge().getGameId() + "_" + result.getScore() + ".jpg");
      if (!fileBack.getParentFile().exists())
        fileBack.getParentFile().mkdirs();
      // shareImage takes the channel before the path, while shareViewImage takes rv2 and the path
      // first and the channel last.
      if (fileBack.exists())
        ViewUtils.shareImage(CompetitionResultActivity.this, 1, fileBack.getPath());
      else
        ViewUtils.shareViewImage(CompetitionResultActivity.this, rv2, fileBack.getPath(), 1);
    }
    catch (Exception e)
    {
      ToastUtil.showToast("分享失败");
    }
  }
  @OnClick(R.id.share_qzone)
  public void share_qzone()
  {
    try
    {
      // Builds the same file name as share_qq, so an image produced by any share button for this
      // game and score is reused by the others.
      File fileBack = new File(Environment.getExternalStorageDirectory(), "/study/" + result.getBadge().getGameId() + "_" + result.getScore() + ".jpg");
      if (!fileBack.getParentFile().exists())
        fileBack.getParentFile().mkdirs();
      if (fileBack.exists())
        ViewUtils.shareImage(CompetitionResultActivity.this, 2, fileBack.getPath());
      else
        ViewUtils.shareViewImage(CompetitionResultActivity.this, rv2, fileBack.getPath(), 2);
    }
    catch (Exception e)
    {
      ToastUtil.showToast("分享失败");
    }
  }
  @OnClick(R.id.share_wx)
  public void share_wx()
  {
    try
    {
      // Any exception while building the path, creating the folder or rendering ends in the 分享失败
      // toast.
      File fileBack = new File(Environment.getExternalStorageDirectory(), "/study/" + result.getBadge().getGameId() + "_" + result.getScore() + ".jpg");
      if (!fileBack.getParentFile().exists())
        fileBack.getParentFile().mkdirs();
      if (fileBack.exists())
        ViewUtils.shareImage(CompetitionResultActivity.this, 3, fileBack.getPath());
      else
        ViewUtils.shareViewImage(CompetitionResultActivity.this, rv2, fileBack.getPath(), 3);
    }
    catch (Exception e)
    {
      ToastUtil.showToast("分享失败");
    }
  }
  @OnClick(R.id.share_wxMoment)
  public void share_wxMoment()
  {
    try
    {
      // Channel 4 here. The lookup and creation of the cached file match the other share methods.
      File fileBack = new File(Environment.getExternalStorageDirectory(), "/study/" + result.getBadge().getGameId() + "_" + result.getScore() + ".jpg");
      if (!fileBack.getParentFile().exists())
        fileBack.getParentFile().mkdirs();
      if (fileBack.exists())
        ViewUtils.shareImage(CompetitionResultActivity.this, 4, fileBack.getPath());
      else
        ViewUtils.shareViewImage(CompetitionResultActivity.this, rv2, fileBack.getPath(), 4);
    }
    catch (Exception e)
    {
      ToastUtil.showToast("分享失败");
    }
  }
}
