/*
 * Shows one course's detail screen. It loads the course catalog from the server, fills a two-tab
 * pager (catalog and introduction), and opens the chosen file in one of two places: an embedded
 * GSY video player, or a web view screen for ppt and html files. The course-load and collect
 * callbacks only store results in fields and post a Message to messageHandler. Its what codes 1 to
 * 4 then drive the view updates. Collection state lives in collected and collectionId and is
 * shared by the toolbar menu, the player's collect icon and the side "more" dialog, all of which
 * call addCollect or cancelCollect. onCreate binds views and builds the four dialogs before
 * onResume calls loadCourseInfo, whose handler step then runs populateTabs and initVideoPlayer.
 */
package com.jalmeria.study.a25175Activity.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.tabs.TabLayout;
import com.mob.MobSDK;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity2;
import com.jalmeria.study.a25175Activity.WebviewActivity;
import com.jalmeria.study.a25175Adapter.CatalogList_verticalAdapter;
import com.jalmeria.study.a25175Adapter.FragmentAdapter2;
import com.jalmeria.study.a25175Adapter.SpeedList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CatalogBean;
import com.jalmeria.study.a25175Bean.CollectionBean;
import com.jalmeria.study.a25175Fragment.course_detail.CatalogFragment;
import com.jalmeria.study.a25175Fragment.course_detail.IntroduceFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.a25175Utils.SampleControlVideo;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.jalmeria.study.a25175Utils.FullScreenDialog;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailActivity extends BaseActivity2 {
  /**
   * Dialog views and dialogs are built once in onCreate by the init*Dialog methods and reused on
   * every show.
   */
  View shareDialogView;
  View chapterDialogView;
  View moreDialogView;
  View speedDialogView;
  Dialog shareDialog;
  Dialog chapterDialog;
  Dialog moreDialog;
  Dialog speedDialog;
  /**
   * Collect button inside the more dialog; handler cases 2 and 3 change its icon, and
   * initMoreDialog assigns it during onCreate.
   */
  ImageButton moreCollectButton;
  /**
   * Both seek bars live in the more dialog; showMoreDialog refreshes their progress on each open.
   */
  SeekBar volumeSeekBar;
  SeekBar brightnessSeekBar;
  /**
   * Set in onCreate to the most recently created instance; getInstance returns null until then.
   */
  public static CourseDetailActivity instance = null;

  public static CourseDetailActivity getInstance() {
    return instance;
  }

  /**
   * Replaced by setupCatalogList every time the chapter dialog opens.
   */
  CatalogList_verticalAdapter catalogAdapter;
  SpeedList_verticalAdapter speedAdapter;

  @BindView(R.id.video_player)
  SampleControlVideo video_player;

  /**
   * Latest course info from loadCourseInfo. It is null until the first load succeeds, which is why
   * the toolbar share item checks it.
   */
  private CatalogBean catalogBean;

  /**
   * Filled by the same load; study returns early while it is null or empty.
   */
  private List<CatalogBean.ChapterListBean> chapterList;
  List<GSYVideoModel> playerList;
  /**
   * Becomes true in onPrepared; onConfigurationChanged forwards rotation to the player only after
   * that.
   */
  boolean hasStartedPlay;
  /**
   * Saved in onPause and replayed in onResume; it starts at 0.
   */
  int lastPlayPosition;
  private FragmentAdapter2 pagerAdapter;
  private List<Fragment> fragments = new ArrayList<>();

  /**
   * Sets the study button's label and enabled state from the course data, then rebuilds the
   * catalog and introduction tabs. A resume record switches the button to "continue" and copies
   * the record's ids into fileId, chapterId and sectionId. That branch leaves the enabled state
   * unchanged. Without a record the label is "start", and the button is enabled only when the
   * first chapter's first section has at least one file. An empty chapter list disables the
   * button.
   */
  public void populateTabs(List<CatalogBean.ChapterListBean> chapterList, CatalogBean catalogBean) {
    String[] titles = { getString(R.string.catalog), getString(R.string.introduce) };

    if (chapterList.size() > 0) {
      if (catalogBean.getRecodeVo() != null) {
        // The ids are concatenated with an empty string so numeric ids become strings, e.g. 42
        // becomes "42". These strings then flow into CatalogFragment and addRecordAndPlay.
        fileId = catalogBean.getRecodeVo().getFileId() + "";
        chapterId = catalogBean.getRecodeVo().getChapterId() + "";
        sectionId = catalogBean.getRecodeVo().getSectionId() + "";
        tv_study.setText(getString(R.string.continue_study));
      } else {
        tv_study.setText(getString(R.string.start_study));
        // Only the first chapter is checked. If its section list is empty, && short-circuits and
        // the get(0) on sections is never evaluated.
        if (chapterList.get(0)
            .getSectionList()
            .size() > 0 && chapterList.get(0).getSectionList().get(0).getFileList().size() > 0) {
          tv_study.setEnabled(true);
        } else {
          tv_study.setEnabled(false);
        }
      }
    } else {
      tv_study.setEnabled(false);
    }
    // Runs on every course load (each onResume), so the fragment list and adapter are rebuilt
    // instead of appended to.
    fragments = new ArrayList<>();
    // The catalog fragment receives the current record ids and this activity along with the
    // chapters.
    Fragment catalogFragment = CatalogFragment.newInstance(chapterList, fileId,chapterId,sectionId,this);
    fragments.add(catalogFragment);
    Fragment introduceFragment = IntroduceFragment.newInstance(catalogBean);
    fragments.add(introduceFragment);
    pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
    // Title order matches fragment order: catalog first, introduction second.
    pagerAdapter.setTitles(titles);
    viewpager.setAdapter(pagerAdapter);
    tablayout.setupWithViewPager(viewpager);
  }

  @BindView(R.id.viewpager_c)
  ViewPager viewpager;
  @BindView(R.id.tablayout_c)
  TabLayout tablayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.study)
  TextView tv_study;
  @BindView(R.id.collect)
  ImageView iv_collect;
  @BindView(R.id.share)
  ImageView iv_share;
  @BindView(R.id.cover)
  ImageView iv_cover;
  private String collectionId = "";
  private boolean collected = false;

  public void initToolbar() {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Handler cases 1 to 3 set the icon of menu item 0, so they rely on the collect entry being
    // first in this menu.
    toolbar.inflateMenu(R.menu.menu_course_detail); //设置右上角的填充菜单
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {

        // Toggles collection: when collected, cancels using the stored collectionId; otherwise
        // adds. Share opens only after catalogBean has loaded, because the share methods read its
        // title and cover.
        if (menuItem.getItemId() == R.id.collect) {
          if (collected) {
            System.out.println(collectionId);
            cancelCollect(collectionId);
          } else if (!collected) {
            addCollect(token, courseId);
          }
        } else if (menuItem.getItemId() == R.id.share && catalogBean != null) {
          showShareDialog();
        }

        // Returns true for every item, so each menu click counts as consumed.
        return true;
      }
    });
  }

  /**
   * Runs from handler case 1 after each course load. It releases the previous OrientationUtils
   * listener before creating a new one, so repeated loads do not stack listeners. It then wires
   * fullscreen, back, collect and share, and leaves the more, chapter, speed, screen and title
   * views hidden.
   */
  public void initVideoPlayer() {
    video_player.getTitleTextView().setVisibility(View.VISIBLE);
    video_player.getBackButton().setVisibility(View.VISIBLE);
    //设置旋转
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
    }
    orientationUtils = new OrientationUtils(this, video_player);
    //设置全屏按键功能
    video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // resolveByClick rotates first, then startWindowFullscreen opens the full-window player.
        // showVideoPlayer, onKeyDown and onResume later check getFullWindowPlayer to reach it.
        orientationUtils.resolveByClick();
        //使用全屏播放代替selectScreen
        video_player.startWindowFullscreen(CourseDetailActivity.this, true, true);
      }
    });
    //是否可以滑动调整
    video_player.setIsTouchWiget(true);
    //设置返回按键功能
    video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Drops the callback set in startVideoPlayback, so onQuitFullscreen and onPrepared no
        // longer touch orientationUtils while the activity finishes.
        video_player.setVideoAllCallBack(null);
        finish();
      }
    });

    // The starting icon follows collected, which loadCourseInfo sets before it posts message 1.
    if (collected) {
      video_player.getIv_collect()
          .setImageDrawable(getResources().getDrawable(R.mipmap.collection_selected_black));
    } else if (!collected) {
      video_player.getIv_collect()
          .setImageDrawable(getResources().getDrawable(R.mipmap.collect_w));
    }
    // Same add/cancel toggle as the toolbar collect item.
    video_player.getIv_collect().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (collected) {
          System.out.println(collectionId);
          cancelCollect(collectionId);
        } else if (!collected) {
          addCollect(token, courseId);
        }
      }
    });
    video_player.getIv_share().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showShareDialog();
      }
    });
    video_player.getIv_share().setVisibility(View.VISIBLE);
    video_player.getIv_collect().setVisibility(View.VISIBLE);
    video_player.getIv_more().setVisibility(View.GONE);
    video_player.getTv_chapter().setVisibility(View.GONE);
    video_player.getTv_mSpeed().setVisibility(View.GONE);
    video_player.getIv_screen().setVisibility(View.GONE);
    video_player.getTitleTextView().setVisibility(View.GONE);
    // Removes the top bar's padding now that the title view is hidden.
    video_player.getRv_layout_top().setPadding(0, 0, 0, 0);
  }

  private OrientationUtils orientationUtils;

  /**
   * Finishes the screen; the View parameter matches the signature of an XML onClick handler.
   */
  public void back(View v) {
    finish();
  }

  //用来做播放记录
  public void addRecordAndPlay(String token, String courseId, String chapterId, String sectionId,
      String fileId, String fileUrl, String fileName) {
    // Posts a study record with the four ids. After the server accepts it, opens the file in a
    // viewer chosen by extension.
    showLoading("");
    Map<String, Object> params = new HashMap<>();
    params.put("courseId", courseId);
    params.put("chapterId", chapterId);
    params.put("sectionId", sectionId);
    params.put("fileId", fileId);

    // Takes everything from the last dot, e.g. "lesson.pptx" gives ".pptx" and "clip.mp4" gives
    // ".mp4". fileUrl must contain a dot: with none, lastIndexOf gives -1 and substring throws
    // before any request is sent.
    String Type = fileUrl.substring(fileUrl.lastIndexOf("."));
    OKHttpHelper.post("https://edu.example/app/course/addCourseRecord", token,
        params, new SimpleCallback<StatusResult>() {
          @Override
          public void onSuccess(StatusResult result, String obj) {
            // Only hides the loading indicator; the viewer is chosen in onUiSuccess.
            dismissLoading();
          }

          @Override
          public void onUiSuccess(StatusResult result) {
            dismissLoading();
            //播放
            Intent intent;
            // ".pptx" contains "ppt" and ".html" contains "html", so both open WebviewActivity
            // with url and content extras. Any other extension plays in the embedded player and
            // returns before the intent code.
            if (Type.contains("ppt")) {
              intent = new Intent(CourseDetailActivity.this, WebviewActivity.class);
            } else if (Type.contains("html")) {
              intent = new Intent(CourseDetailActivity.this, WebviewActivity.class);
            } else {
              showVideoPlayer(fileUrl, fileName);
              return;
            }
            intent.putExtra("url", fileUrl);
            intent.putExtra("content", fileName);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing WebviewActivity in the task
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
          }

          @Override
          public void onUiFailure(int code, String errorMsg) {
            dismissLoading();
            // Failures go through handler code 4, which only shows the error text as a toast.
            Message message = new Message();
            message.what = 4;
            message.obj = errorMsg;
            messageHandler.sendMessage(message);
          }
        });
  }

  /**
   * Cover URL from the latest course load.
   */
  String courseCover;

  /**
   * Fetches the course with the id in the path and userId as a query parameter. It runs from
   * onResume, so the data is reloaded every time the screen returns to the foreground. onSuccess
   * stores the chapters, course, collectionId and collected flag, then posts code 1 with the cover
   * URL; all view work waits for the handler.
   */
  public void loadCourseInfo(String courseId, String token, String userId) {
    showLoading("");
    String url = "https://edu.example/app/course/getCourseInfo/" + courseId;
    url += "?userId=" + userId;
    OKHttpHelper.get(url, token, null, new SimpleCallback<CatalogBean>() {
      @Override
      public void onSuccess(CatalogBean catalogBean, String obj) {
        dismissLoading();
        chapterList = catalogBean.getChapterList();

        CourseDetailActivity.this.catalogBean = catalogBean;

        collectionId = catalogBean.getCollectId() + "";
        // An ifCollected of 1 means collected and 0 means not; any other value leaves collected as
        // it was.
        if (CourseDetailActivity.this.catalogBean.getIfCollected() == 1) {
          collected = true;
        } else if (CourseDetailActivity.this.catalogBean.getIfCollected() == 0) {
          collected = false;
        }
        courseCover = catalogBean.getCourseCover();

        Message message = new Message();
        message.what = 1;
        message.obj = catalogBean.getCourseCover();
        messageHandler.sendMessage(message);
      }

      @Override
      public void onUiSuccess(CatalogBean obj) {
        // Nothing else to do here, because onSuccess already queued the view update.
        dismissLoading();
      }

      @Override
      public void onUiFailure(int code, String errorMsg) {
        dismissLoading();
        Message message = new Message();
        message.what = 4;
        message.obj = errorMsg;
        messageHandler.sendMessage(message);
      }
    });
  }

  /**
   * Works in two modes chosen by comparing the button text with the string resources populateTabs
   * set. "Start" plays the first file of the first section of the first chapter. "Continue"
   * replays the cached file with the record ids.
   */
  @OnClick(R.id.study)
  public void study() {
    if (chapterList == null || chapterList.size() <= 0) {
      return;
    }
    if (tv_study.getText().toString().equals(getString(R.string.start_study))) {
      // The first chapter's first section and file are assumed to exist here; populateTabs
      // disabled the button in start mode when they do not.
      if (StringUtils.isEmpty(chapterList.get(0)
          .getSectionList()
          .get(0)
          .getFileList()
          .get(0)
          .getFileUrl())) {
        ToastUtil.show("文件地址为空！");
        return;
      }
      //首次学习找第一个文件
      addRecordAndPlay(token, courseId, "" + chapterList.get(0).getChapterId(),
          "" + chapterList.get(0).getSectionList().get(0).getSectionId(),
          ""
              + chapterList.get(0).getSectionList().get(0).getFileList().get(0).getFileId(),
          chapterList.get(0).getSectionList().get(0).getFileList().get(0).getFileUrl(),
          chapterList.get(0).getSectionList().get(0).getFileList().get(0).getFileName());
    } else if (tv_study.getText().toString().equals(getString(R.string.continue_study))) {
      // The last file URL and name come from PreferenceCache; with no cached URL, the click does
      // nothing.
      String fileUrl = PreferenceCache.getInstance(this).getString("fileUrl", null);
      String fileName = PreferenceCache.getInstance(this).getString("fileName", null);
      if (fileUrl != null) {
        addRecordAndPlay(token, courseId, chapterId, sectionId, fileId, fileUrl, fileName);
      }
    }
  }

  /**
   * token and userId come from preferences in onCreate and may be null; courseId comes from the
   * launching intent.
   */
  private String userId;
  private String token;
  private String courseId;
  /**
   * Empty until populateTabs copies a resume record or setRecordIds is called.
   */
  private String fileId = "";
  private String chapterId = "";
  private String sectionId = "";

  /**
   * Runs the view updates that network callbacks queue. Code 1 (course loaded) sets the cover,
   * tabs, player and collect icons. Code 2 (collected) toasts and fills all three collect icons.
   * Code 3 (uncollected) toasts and resets them. Code 4 toasts an error. Any other code is
   * ignored.
   */
  Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          ImageUtils.loadImage(CourseDetailActivity.this, msg.obj + "", iv_cover);
          populateTabs(chapterList, catalogBean);
          initVideoPlayer();
          // Icons are taken from the bean's ifCollected, which onSuccess also copied into
          // collected.
          if (catalogBean.getIfCollected() == 1) {
            toolbar.getMenu()
                .getItem(0)
                .setIcon(R.mipmap.collection_selected_black);
            video_player.getIv_collect()
                .setImageDrawable(getResources().getDrawable(R.mipmap.collection_selected_black));
          } else if (catalogBean.getIfCollected() == 0) {
            toolbar.getMenu().getItem(0).setIcon(R.mipmap.collect_w);
            video_player.getIv_collect()
                .setImageDrawable(getResources().getDrawable(R.mipmap.collect_w));
          }
          break;

        case 2:
          ToastUtil.show(msg.obj + "");
          toolbar.getMenu()
              .getItem(0)
              .setIcon(R.mipmap.collection_selected_black);
          video_player.getIv_collect()
              .setImageDrawable(getResources().getDrawable(R.mipmap.collection_selected_black));

          // The more dialog's button uses the blue icon here and the dark one in case 3, matching
          // showMoreDialog.
          moreCollectButton.setImageDrawable(getResources().getDrawable(R.mipmap.collection_blue));
          break;

        case 3:
          ToastUtil.show(msg.obj + "");
          toolbar.getMenu().getItem(0).setIcon(R.mipmap.collect_w);
          video_player.getIv_collect()
              .setImageDrawable(getResources().getDrawable(R.mipmap.collect_w));
          moreCollectButton.setImageDrawable(
              getResources().getDrawable(R.mipmap.collection_dark));
          break;

        case 4:
          ToastUtil.show(msg.obj + "");
          break;
      }
    }
  };

  /**
   * Shares a course link built from courseId, with the course title, a fixed text and the cover
   * image. Type 1 targets QQ and type 2 QZone; any other value sets no platform. catalogBean is
   * read, so a course load must have completed.
   */
  public void shareToQqPlatforms(int type) {
    String url = "https://edu.example/share/#/Teach?courseId=" + this.courseId;
    OnekeyShare oks = new OnekeyShare();

    // title标题，微信、QQ和QQ空间等平台使用
    oks.setTitle(this.catalogBean.getCourseTitle());
    // titleUrl QQ和QQ空间跳转链接
    oks.setTitleUrl(url);
    // text是分享文本，所有平台都需要这个字段
    oks.setText("点击查看课程");
    oks.setImageUrl(catalogBean.getCourseCover());
    if (type == 1) {
      //跳转QQ
      oks.setPlatform(QQ.NAME);
    } else if (type == 2) {
      //跳转Q空间
      oks.setPlatform(QZone.NAME);
    }

    oks.setUrl(url);

    // Shown with the MobSDK context instead of this activity.
    oks.show(MobSDK.getContext());
  }

  /**
   * Same share payload as shareToQqPlatforms; type 1 targets WeChat chat and type 2 WeChat
   * Moments.
   */
  public void shareToWechat(int type) {
    String url = "https://edu.example/share/#/Teach?courseId=" + this.courseId;
    OnekeyShare oks = new OnekeyShare();

    // title标题，微信、QQ和QQ空间等平台使用
    oks.setTitle(this.catalogBean.getCourseTitle());
    // titleUrl QQ和QQ空间跳转链接
    oks.setTitleUrl(url);
    // text是分享文本，所有平台都需要这个字段
    oks.setText("点击查看课程");
    oks.setImageUrl(catalogBean.getCourseCover());
    if (type == 1) {
      //跳转微信
      oks.setPlatform(Wechat.NAME);
    } else if (type == 2) {
      //跳转微信朋友圈
      oks.setPlatform(WechatMoments.NAME);
    }

    oks.setUrl(url);

    oks.show(MobSDK.getContext());
  }

  /**
   * Same share payload, always sent to Sina Weibo.
   */
  public void shareToWeibo() {
    String url = "https://edu.example/share/#/Teach?courseId=" + this.courseId;
    OnekeyShare oks = new OnekeyShare();

    // title标题，微信、QQ和QQ空间等平台使用
    oks.setTitle(this.catalogBean.getCourseTitle());
    // titleUrl QQ和QQ空间跳转链接
    oks.setTitleUrl(url);
    // text是分享文本，所有平台都需要这个字段
    oks.setText("点击查看课程");
    oks.setImageUrl(catalogBean.getCourseCover());
    oks.setPlatform(SinaWeibo.NAME);

    oks.setUrl(url);

    oks.show(MobSDK.getContext());
  }

  public void showChapterDialog() {
    //显示目录
    MaxHeightRecyclerView recyclerView = chapterDialogView.findViewById(R.id.catalog_list);
    // The adapter is rebuilt on each open, so the list shows the current chapterList and record
    // ids.
    setupCatalogList(recyclerView);
    chapterDialog.show();
  }

  /**
   * Resyncs the dialog with the current state each time it opens: the collect icon from collected,
   * the volume from the player, and the brightness on a 0 to 255 scale.
   */
  public void showMoreDialog() {
    //显示设置
    moreDialog.show();
    if (collected) {
      moreCollectButton.setImageDrawable(getResources().getDrawable(R.mipmap.collection_blue));
    } else {
      moreCollectButton.setImageDrawable(getResources().getDrawable(R.mipmap.collection_dark));
    }

    volumeSeekBar.setProgress(video_player.getVoice());
    brightnessSeekBar.setProgress(getScreenBrightness());
  }

  public void showShareDialog() {
    //显示分享
    shareDialog.show();
  }

  public void showSpeedDialog() {
    speedDialog.show();
  }

  /**
   * Hides the toolbar, shows the player, and asks CatalogFragment to highlight the current ids. If
   * a full-window player is open, the file loads there; otherwise the embedded player is set up
   * from scratch.
   */
  public void showVideoPlayer(String url, String fileName) {
    toolbar.setVisibility(View.GONE);
    video_player.setVisibility(View.VISIBLE);
    CatalogFragment.getInstance().updateSelection(fileId, chapterId, sectionId);
    if (video_player.getFullWindowPlayer() != null) {
      video_player.getFullWindowPlayer().setUp(url, true, fileName);
      video_player.getFullWindowPlayer().startPlayLogic();
    } else {
      startVideoPlayback(url, fileName);
    }
  }

  /**
   * Configures the embedded player with touch gestures and fullscreen locking but no automatic
   * rotation, enables cache-while-playing, then starts playback.
   */
  public void startVideoPlayback(String url, String fileName) {
    new GSYVideoOptionBuilder().setIsTouchWiget(true)
        .setRotateViewAuto(false)
        .setLockLand(false)
        .setAutoFullWithSize(false)
        .setShowFullAnimation(false)
        .setNeedLockFull(true)
        .setUrl(url)
        .setCacheWithPlay(true)
        .setVideoTitle(fileName)
        .setVideoAllCallBack(new GSYSampleCallBack() {
          @Override
          public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            if (orientationUtils != null) {
              // Returns the screen to portrait when fullscreen is left.
              orientationUtils.backToProtVideo();
            }
          }

          @Override
          public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            // Orientation following is enabled only when the player rotates with the system;
            // hasStartedPlay then opens the gate in onConfigurationChanged.
            orientationUtils.setEnable(video_player.isRotateWithSystem());
            hasStartedPlay = true;
          }
        })
        .setLockClickListener(new LockClickListener() {
          @Override
          public void onClick(View view, boolean lock) {
            if (orientationUtils != null) {
              // While the player is locked, orientation changes are disabled.
              orientationUtils.setEnable(!lock);
            }
          }
        })
        .build(video_player);
    video_player.startPlayLogic();
  }

  @Override
  public void onBackPressed() {
    //先返回正常状态
    if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      video_player.getFullscreenButton()
          .performClick();
    } else {
      video_player.setVideoAllCallBack(null);
      super.onBackPressed();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    //如果旋转了就全屏
    if (hasStartedPlay) {
      // Only forwarded after playback started, so a rotation before then does not trigger
      // fullscreen.
      video_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife binds, and binding must come before
    // OrientationUtils and the dialogs. Those use video_player: initMoreDialog reads its max
    // volume and initSpeedDialog its speed.
    setContentView(R.layout.activity_course_detail);
    instance = this;
    StatusBarUtils.setLightMode(this, false);
    ButterKnife.bind(this);
    orientationUtils = new OrientationUtils(this, video_player);

    Intent intent = getIntent();
    courseId = intent.getStringExtra("courseId");
    token = PreferenceCache.getInstance(this).getString("token", null);
    userId = PreferenceCache.getInstance(this).getString("userId", null);

    initToolbar();
    initMoreDialog();
    initShareDialog();
    initSpeedDialog();
    initChapterDialog();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases every GSY player and then the orientation listener.
    com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back key-down closes the full-window player if one is open; otherwise it detaches player
    // callbacks and finishes. Returning true marks the key as handled.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (video_player.getFullWindowPlayer() != null) {
        video_player.getFullscreenButton().performClick();
      } else {
        video_player.setVideoAllCallBack(null);
        finish();
      }
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Pauses whichever player is active and remembers its position. In landscape with no
    // full-window player, it returns without saving.
    if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      if (video_player.getFullWindowPlayer() == null) {
        return;
      }
      video_player.getFullWindowPlayer().onVideoPause();
      lastPlayPosition = video_player.getFullWindowPlayer().getPlayPosition();
    } else {
      if (video_player == null) {
        return;
      }
      video_player.onVideoPause();
      lastPlayPosition = video_player.getPlayPosition();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads the course, then seeks both the full-window player (if any) and the embedded player
    // to lastPlayPosition and resumes them.
    loadCourseInfo(courseId, token, userId);
    if (video_player.getFullWindowPlayer() != null) {
      video_player.getFullWindowPlayer().setPlayPosition(lastPlayPosition);
      video_player.getFullWindowPlayer().startAfterPrepared();
    }
    if (video_player != null) {
      video_player.setPlayPosition(lastPlayPosition);
      video_player.startAfterPrepared();
    }
  }

  public void addCollect(String token, String courseId) {
    showLoading("");
    Map<String, Object> params = new HashMap<>();
    // The course id is sent as targetId with collectionType "1".
    params.put("targetId", courseId);
    params.put("collectionType", "1");
    OKHttpHelper.post("https://edu.example/app/collect/addCollect", token, params,
        new SimpleCallback<CollectionBean>() {

          @Override
          public void onSuccess(CollectionBean collectionBean, String obj) {
            dismissLoading();
            // The new collectionId is kept for a later cancelCollect. The raw response string
            // becomes the code 2 toast text.
            collectionId = collectionBean.getCollectionId();
            collected = true;
            Message message = new Message();
            message.what = 2;
            message.obj = obj;
            messageHandler.sendMessage(message);
          }

          @Override
          public void onUiSuccess(CollectionBean obj) {
            dismissLoading();
          }

          @Override
          public void onUiFailure(int code, String errorMsg) {
            dismissLoading();
            Message message = new Message();
            message.what = 4;
            message.obj = errorMsg;
            messageHandler.sendMessage(message);
          }
        });
  }

  /**
   * Sends the collection id in the path, with no token or body. On UI success it clears collected
   * and posts code 3 with the server message; collectionId keeps its old value until the next add
   * replaces it.
   */
  public void cancelCollect(String collectionId) {
    showLoading("");
    OKHttpHelper.post("https://edu.example/app/collect/cancleCollect/" + collectionId,
        null, null, new SimpleCallback<StatusResult>() {
          @Override
          public void onSuccess(StatusResult result, String obj) {
            dismissLoading();
          }

          @Override
          public void onUiSuccess(StatusResult result) {
            dismissLoading();
            CourseDetailActivity.this.collected = false;

            Message message = new Message();
            message.what = 3;
            message.obj = result.getMessage();
            messageHandler.sendMessage(message);
          }

          @Override
          public void onUiFailure(int code, String errorMsg) {
            dismissLoading();
            Message message = new Message();
            message.what = 4;
            message.obj = errorMsg;
            messageHandler.sendMessage(message);
          }
        });
  }

  /**
   * Window brightness is 0.0 to 1.0, or -1 to follow the system. Window values become a 0 to 255
   * int, e.g. 0.5 gives 127 after truncating 127.5. At -1 the system setting, already on that
   * scale, is returned.
   */
  public int getScreenBrightness() {
    float brightness = getWindow().getAttributes().screenBrightness;//[0.0--1.0]
    if (brightness == -1f) {//系统默认
      return getSystemBrightness();
    }
    return (int) (brightness * 255);
  }

  /**
   * Returns 0 when the system brightness setting is not found.
   */
  public int getSystemBrightness() {
    int systemBrightness = 0;
    try {
      systemBrightness =
          Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }
    return systemBrightness;
  }

  /**
   * Maps a 0 to 255 value to a window brightness. -1 restores the system default. Values of 0 or
   * below become 1, giving 1/255 (about 0.0039); 255 gives 1.0.
   */
  public void setScreenBrightness(int brightness) {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    float screenBrightness = -1f;//系统默认
    if (brightness != -1) {
      if (brightness <= 0) {
        brightness = 1;
      }
      screenBrightness = brightness / 255f;
    }
    lp.screenBrightness = screenBrightness;
    window.setAttributes(lp);
  }

  /**
   * Builds a full-height panel that slides in from the right with a transparent background. It
   * holds the collect toggle, four share buttons that dismiss the panel after sharing, and volume
   * and brightness seek bars.
   */
  public void initMoreDialog() {
    moreDialogView = View.inflate(this, R.layout.dialog_more, null);
    moreDialog = new FullScreenDialog(this, R.style.EndDialog);
    moreDialog.setContentView(moreDialogView);
    Window window = moreDialog.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.setGravity(Gravity.END);
    window.setWindowAnimations(R.style.EndDialog_Animation);
    window.setBackgroundDrawable(new ColorDrawable(0));

    moreCollectButton = moreDialogView.findViewById(R.id.collect);
    moreCollectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (collected) {
          System.out.println(collectionId);
          cancelCollect(collectionId);
        } else {
          addCollect(token, courseId);
        }
      }
    });
    ImageButton qq = moreDialogView.findViewById(R.id.share_qq);
    qq.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToQqPlatforms(1);
        moreDialog.dismiss();
      }
    });
    ImageButton qzone = moreDialogView.findViewById(R.id.share_qzone);
    qzone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToQqPlatforms(2);
        moreDialog.dismiss();
      }
    });
    ImageButton wx_moment = moreDialogView.findViewById(R.id.wx_moment);
    wx_moment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToWechat(2);
        moreDialog.dismiss();
      }
    });
    ImageButton wx = moreDialogView.findViewById(R.id.wx);
    wx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToWechat(1);
        moreDialog.dismiss();
      }
    });
    //调节音量
    volumeSeekBar = moreDialogView.findViewById(R.id.sk_voice);
    // The bar's range is the player's maximum volume, so progress maps one to one onto music
    // stream volume steps.
    volumeSeekBar.setMax(video_player.getMaxVoice());
    volumeSeekBar.setProgress(video_player.getVoice());
    volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream volume directly; flags 0 shows no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    //调节亮度
    brightnessSeekBar = moreDialogView.findViewById(R.id.sk_brightness);
    brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is passed as a 0 to 255 brightness value.
        setScreenBrightness(progress);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  /**
   * Builds a right-side panel listing five playback speeds as strings and wires taps to the
   * player.
   */
  public void initSpeedDialog() {
    speedDialogView = View.inflate(this, R.layout.dialog_speed, null);
    speedDialog = new FullScreenDialog(this, R.style.EndDialog);
    speedDialog.setContentView(speedDialogView);
    Window window = speedDialog.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.setGravity(Gravity.END);
    window.setWindowAnimations(R.style.EndDialog_Animation);
    window.setBackgroundDrawable(new ColorDrawable(0));

    RecyclerView recyclerView = speedDialogView.findViewById(R.id.speedList);
    speedAdapter = new SpeedList_verticalAdapter(this);
    List<String> speeds = new ArrayList<>();
    speeds.add("2.0");
    speeds.add("1.5");
    speeds.add("1.0");
    speeds.add("0.5");
    speeds.add("0.25");
    speedAdapter.setSpeeds(speeds);
    //回显
    for (int i = 0; i < speeds.size(); i++) {
      if (String.valueOf(video_player.getSpeed())
          .equals(speeds.get(i))) {
        speedAdapter.setSelectedPosition(i);
        speedAdapter.notifyDataSetChanged();
      }
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(speedAdapter);
    speedAdapter.setOnItemClickListener(new SpeedList_verticalAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that no longer maps to an
        // adapter item; such taps are ignored.
        if (position < 0) {
          return;
        }
        // Parses the tapped label back to a float, e.g. "1.5" gives 1.5f, then moves the highlight
        // to that row.
        video_player.setPlaySpeed(
            Float.parseFloat(speedAdapter.getSpeeds().get(position)));
        speedAdapter.setSelectedPosition(position);
        speedAdapter.notifyDataSetChanged();
      }

      @Override
      public void onItemLongClick(View view) {

      }
    });
  }

  /**
   * Builds a full-width bottom sheet with a cancel button and five share targets. Unlike the more
   * dialog, its share buttons leave the sheet open.
   */
  public void initShareDialog() {
    shareDialogView = View.inflate(this, R.layout.dialog_share, null);
    shareDialog = new Dialog(this, R.style.BottomDialog);
    shareDialog.setContentView(shareDialogView);
    Window window = shareDialog.getWindow();
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.BottomDialog_Animation);
    window.setBackgroundDrawable(new ColorDrawable(0));
    TextView cancle = shareDialogView.findViewById(R.id.cancle);
    cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareDialog.dismiss();
      }
    });
    ImageButton qq = shareDialogView.findViewById(R.id.share_qq);
    qq.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToQqPlatforms(1);
      }
    });
    ImageButton qzone = shareDialogView.findViewById(R.id.share_qzone);
    qzone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToQqPlatforms(2);
      }
    });
    ImageButton wx_moment = shareDialogView.findViewById(R.id.wx_moment);
    wx_moment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToWechat(2);
      }
    });
    ImageButton wx = shareDialogView.findViewById(R.id.wx);
    wx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToWechat(1);
      }
    });
    ImageButton weibo = shareDialogView.findViewById(R.id.share_weibo);
    weibo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //share
        shareToWeibo();
      }
    });
  }

  public void setupCatalogList(MaxHeightRecyclerView catalogList) {
    catalogAdapter = new CatalogList_verticalAdapter(this);
    // Level 1, the chapter list, the token, the selected ids and a back-reference to this activity
    // are all set before the adapter is attached.
    catalogAdapter.setLevel(1);
    catalogAdapter.setChapterList(chapterList);
    catalogAdapter.setToken(token);
    catalogAdapter.setSelectedFileId(fileId);
    catalogAdapter.setSelectedChapterId(chapterId);
    catalogAdapter.setSelectedSectionId(sectionId);
    catalogAdapter.setCourseDetailActivity(this);
    catalogAdapter.notifyDataSetChanged();
    catalogList.setLayoutManager(new LinearLayoutManager(this));
    catalogList.setAdapter(catalogAdapter);
  }

  /**
   * The stored ids feed study's continue mode, the catalog highlight in showVideoPlayer and the
   * next setupCatalogList.
   */
  public void setRecordIds(String fileId, String chapterId, String sectionId) {
    this.fileId = fileId;
    this.chapterId = chapterId;
    this.sectionId = sectionId;
  }

  /**
   * Builds the same right-side panel style as the more dialog; its list is filled each time
   * showChapterDialog runs, and the close label dismisses it.
   */
  public void initChapterDialog() {
    chapterDialogView = View.inflate(this, R.layout.dialog_chapter, null);
    chapterDialog = new FullScreenDialog(this, R.style.EndDialog);
    chapterDialog.setContentView(chapterDialogView);
    Window window = chapterDialog.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.setGravity(Gravity.END);
    window.setWindowAnimations(R.style.EndDialog_Animation);
    window.setBackgroundDrawable(new ColorDrawable(0));

    TextView close = chapterDialogView.findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        chapterDialog.dismiss();
      }
    });
  }

  /**
   * The null checks let this run even before the init methods have created the dialogs.
   */
  public void dismissDialogs() {
    if (speedDialog != null) {
      speedDialog.dismiss();
    }
    if (chapterDialog != null) {
      chapterDialog.dismiss();
    }
    if (moreDialog != null) {
      moreDialog.dismiss();
    }
    if (shareDialog != null) {
      shareDialog.dismiss();
    }
  }
}
