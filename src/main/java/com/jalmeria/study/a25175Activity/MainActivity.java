/*
 * Hosts the app's five bottom-navigation tabs and runs a start-up chain of permission prompts that
 * ends in an update check. onCreate builds the tab bar, shows the home fragment, then asks for
 * storage permissions. Once they are granted, checkNotificationPermission either sends the user to
 * notification settings, whose return calls checkUpdate, or calls checkUpdate directly.
 * checkUpdate reads version data on a worker thread and posts it to handler, which passes it to
 * the update library. Tab fragments are created lazily in onTabSelected, kept in per-tab fields,
 * and switched by hiding all and showing one inside a single transaction.
 */
package com.jalmeria.study.a25175Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.NotificationUtils;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Common.PushSmsService;
import com.jalmeria.study.a25175Fragment.JobFragment;
import com.jalmeria.study.a25175Fragment.MineFragment;
import com.jalmeria.study.a25175Fragment.StudyFragment;
import com.jalmeria.study.a25175Fragment.found.FoundFragment;
import com.jalmeria.study.a25175Fragment.home.HomeFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener{

    /**
     * Request code matched in onRequestPermissionsResult to continue the start-up chain after the
     * storage prompt.
     */
    private static final int STORAGE_REQUEST_CODE = 1;
    /**
     * Request code for the battery-optimization screen, matched in onActivityResult.
     */
    private static final int BATTERY_REQUEST_CODE = 101;
    /**
     * Set in onCreate to the most recently created instance and read through getInstance; null
     * until the first onCreate.
     */
    public static MainActivity instance;
    @BindView(R.id.act_bottom)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Taken from the launching intent's tabItem extra (0 if absent) and passed to each
     * HomeFragment this class creates.
     */
    int tabItem;

    /**
     * Built by createFragments for positions 0–4 and read only by onTabUnselected; its instances
     * are separate from the per-tab fields below.
     */
    private ArrayList<Fragment> fragments;     //页面数据源
    /**
     * Per-tab fragments, null until their tab is first selected (home is set earlier by
     * initHomeFragment); a non-null field means onTabSelected shows it instead of adding a new
     * one.
     */
    HomeFragment homeFragment;
    JobFragment jobFragment;
    FoundFragment foundFragment;
    StudyFragment studyFragment;
    MineFragment mineFragment;
    /**
     * Both storage permissions are checked together, and any not yet granted are requested in one
     * system dialog.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Scratch list reused across calls and cleared at the start of every
     * requestStoragePermissions.
     */
    List<String> deniedPermissions = new ArrayList<String>();
    /**
     * Written by the checkUpdate worker thread before it posts message 1, and read by handler when
     * building the DownloadInfo.
     */
    String updateContent;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * messages posted from checkUpdate's thread are handled on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获取更新信息
                    // Message 1 packs arg1 = version code, arg2 = file size and obj = version
                    // name, as filled in by checkUpdate; force flag 0 and the text in
                    // updateContent complete the record.
                    DownloadInfo update = new DownloadInfo()
                            //设置下载地址
                            .setApkUrl("https://api.example/app/study.apk")
                            //设置文件大小
                            .setFileSize(msg.arg2)
                            //设置版本号
                            .setProdVersionCode(msg.arg1)
                            //设置版本名
                            .setProdVersionName(msg.obj.toString())
                            .setForceUpdateFlag(0)
                            //设置更新内容
                            .setUpdateLog(updateContent);
                    com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils.getInstance().checkUpdate(update);
                    break;

                // Dismisses any loading indicator, then shows obj as a toast.
                case 0://错误
                    dismissLoading();
                    ToastUtil.showToast(msg.obj + "");
                    break;
            }
        }
    };
    private long exitTime = 0L;

    /**
     * Second step of the start-up chain. With notifications enabled it goes straight to
     * checkUpdate. Otherwise it shows a dialog whose confirm button opens settings with request
     * code 12, and onActivityResult runs checkUpdate when that screen returns. Cancelling the
     * dialog ends the chain with no update check.
     */
    private void checkNotificationPermission() {

        if (!NotificationUtils.isNotificationEnabled(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("通知权限")
                    .setMessage("尚未开启通知权限，点击去开启")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Puts both the platform extra keys and the app_package/app_uid
                                // keys into one intent aimed at this app's notification settings.
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                                startActivityForResult(intent,12);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If starting the notification screen throws, this falls back to
                                // the app details settings page under the same request code, so
                                // the update check still follows on return.
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent,12);
                            }

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                }
            }).show();
        } else {
            checkUpdate();
        }
    }

    //申请存储权限
    private void requestStoragePermissions() {
        // Clearing first keeps entries from an earlier call out of the request. Example: read
        // granted but write not leaves just WRITE_EXTERNAL_STORAGE in the list.
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // With nothing to ask for, the chain goes straight to the notification step; otherwise it
        // resumes in onRequestPermissionsResult.
        if (deniedPermissions.isEmpty()) {
            checkNotificationPermission();
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Builds one fresh instance per tab in bar order (home, job, found, study, mine); these go
     * only into fragments, not into the per-tab fields.
     */
    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        list.add(HomeFragment.newInstance(tabItem));
        list.add(JobFragment.newInstance());
        list.add(FoundFragment.newInstance());
        list.add(StudyFragment.newInstance());
        list.add(new MineFragment());
        return list;
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Hides every tab fragment created so far within the caller's transaction; null fields are
     * skipped because their tabs were never opened.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (jobFragment != null) transaction.hide(jobFragment);
        if (foundFragment != null) transaction.hide(foundFragment);
        if (studyFragment != null) transaction.hide(studyFragment);
        if (mineFragment != null) transaction.hide(mineFragment);
    }

    /**
     * Order matters here. The bar is initialised and the home fragment committed before the tab
     * listener is attached, so home is shown by initHomeFragment rather than through
     * onTabSelected. The permission chain, the battery request and the service start come after
     * the UI is set up.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MainActivity.instance = this;
        tabItem = getIntent().getIntExtra("tabItem", 0);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The order in which items are added defines positions 0–4, which are used by onTabSelected,
        // onTabUnselected and createFragments.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.home_selected,R.string.home).setInactiveIconResource(R.mipmap.home))
                .addItem(new BottomNavigationItem(R.mipmap.recruit_selected,R.string.job).setInactiveIconResource(R.mipmap.recruit))
                .addItem(new BottomNavigationItem(R.mipmap.find_selected,R.string.found).setInactiveIconResource(R.mipmap.find))
                .addItem(new BottomNavigationItem(R.mipmap.authentication_selected,R.string.study).setInactiveIconResource(R.mipmap.authentication))
                .addItem(new BottomNavigationItem(R.mipmap.personal_selected,R.string.mine).setInactiveIconResource(R.mipmap.mine))
                .setFirstSelectedPosition(0)
                .initialise();

        fragments = createFragments();
        initHomeFragment();
        bottomNavigationBar.setTabSelectedListener(MainActivity.this);
        requestStoragePermissions();
        requestIgnoreBatteryOptimization();
        startService(new Intent(this, PushSmsService.class));
        // Resets the stored study_position value to -1 each time this screen is created.
        PreferenceCache.getInstance(this).putInteger("study_position", -1);
    }
    //请求取消后台优化
    private void requestIgnoreBatteryOptimization() {
        // From API 23 (M) up, opens the system prompt to exempt this app from battery optimization
        // unless it is already exempt; any exception is printed and ignored. The result arrives in
        // onActivityResult under BATTERY_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                String packageName = getPackageName();
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivityForResult(intent, BATTERY_REQUEST_CODE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


     /**
      * Tapping the tab that is already selected does nothing.
      */
     public void onTabReselected(int position){

     }

    @Override
    public void onTabUnselected(int position) {
        // Removes the fragments-list instance at the old position, guarded against a null list or
        // a position past its end; commitAllowingStateLoss lets this run even after the activity's
        // state has been saved.
        if (fragments != null && position < fragments.size()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = fragments.get(position);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Hides all created tab fragments, sets the status bar for the chosen tab, then shows that
        // tab's fragment. On a tab's first visit it instead creates the fragment, stores it in its
        // field and adds it to layFrame, all in one commit. Tabs 0–2 use a white bar with light
        // mode on, tab 3 blue_F5F9FF with light mode on, and tab 4 blue_267AFE with light mode
        // off. A position outside 0–4 only hides everything.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        Fragment fragment;
        switch (position) {
            case 0:
                StatusBarUtils.init(this);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
                StatusBarUtils.setLightMode(this, true);
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = HomeFragment.newInstance(tabItem);
                    fragment = homeFragment;
                    transaction.add(R.id.layFrame, fragment);
                }
                break;
            case 1:
                StatusBarUtils.init(this);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
                StatusBarUtils.setLightMode(this, true);
                if (jobFragment != null) {
                    transaction.show(jobFragment);
                } else {
                    jobFragment = JobFragment.newInstance();
                    fragment = jobFragment;
                    transaction.add(R.id.layFrame, fragment);
                }
                break;
            case 2:
                StatusBarUtils.init(this);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
                StatusBarUtils.setLightMode(this, true);
                if (foundFragment != null) {
                    transaction.show(foundFragment);
                } else {
                    foundFragment = FoundFragment.newInstance();
                    fragment = foundFragment;
                    transaction.add(R.id.layFrame, fragment);
                }
                break;
            case 3:
                StatusBarUtils.init(this);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.blue_F5F9FF));
                StatusBarUtils.setLightMode(this, true);
                if (studyFragment != null) {
                    transaction.show(studyFragment);
                } else {
                    studyFragment = StudyFragment.newInstance();
                    fragment = studyFragment;
                    transaction.add(R.id.layFrame, fragment);
                }
                break;
            case 4:
                StatusBarUtils.init(this);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.blue_267AFE));
                StatusBarUtils.setLightMode(this, false);
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    fragment = mineFragment;
                    transaction.add(R.id.layFrame, fragment);
                }
                break;
        }
        transaction.commit();
    }

    public void selectTab(int position) {
        // Lets other screens switch tabs through getInstance; passing true makes the bar call the
        // listener, so onTabSelected performs the fragment swap as if the tab had been tapped.
        bottomNavigationBar.selectTab(position, true);
    }

    public void selectHomeTab() {
        bottomNavigationBar.selectTab(0, true);
    }

    //初始化首页
    private void initHomeFragment() {
        // Uses replace, which clears whatever layFrame held, and records the instance in
        // homeFragment so that selecting tab 0 later shows it rather than adding a second one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = HomeFragment.newInstance(tabItem);
        Fragment fragment = homeFragment;
        transaction.replace(R.id.layFrame, fragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // tabs and their state survive. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_REQUEST_CODE://存储权限
                // Only the first result is checked. Its order follows deniedPermissions, so it is
                // the read permission when both were missing and the write permission when only
                // write was. Granting it continues to the notification step; refusing shows a
                // toast and ends the chain.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkNotificationPermission();
                } else {
                    ToastUtil.showToast("未同意存储权限！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //检测升级
    public void checkUpdate(){
        // Fetches a JSON document on a new thread with 60-second connect and read timeouts. It
        // then posts what 1 to handler with versionCode parsed to int in arg1, fileSize in arg2
        // and versionName in obj, and stores content in updateContent. Any failure, including a
        // missing key or a non-numeric versionCode, is printed and no message is sent.
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader bf = null;
                try {
                    URL url = new URL(OKHttpHelper.resolve("https://api.example/app/apkInfo.txt"));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(1000 * 60);
                    conn.setReadTimeout(1000 * 60);
                    InputStream in = conn.getInputStream();
                    bf = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuffer sb = new StringBuffer();
                    String line;
                    // Lines are appended without separators before the whole text is parsed as one
                    // JSON object.
                    while ((line = bf.readLine()) != null) {
                        sb.append(line);
                    }
                    JSONObject json = new JSONObject(sb.toString());
                    String sitesUrl = json.getString("versionCode");
                    String sitesName = json.getString("versionName");
                    updateContent = json.getString("content");
                    int sitesFileSize = json.getInt("fileSize");

                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = Integer.parseInt(sitesUrl);
                    message.arg2 = sitesFileSize;
                    message.obj = sitesName;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    System.out.println("error====" + e);
                } finally {
                    // The reader and the connection are closed in finally whether or not parsing
                    // succeeded.
                    if (bf != null) {
                        try {
                            bf.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 comes from either notification-settings intent and continues to checkUpdate
        // whatever the result code. For the battery prompt, only a cancel shows a toast.
        switch (requestCode) {
            case BATTERY_REQUEST_CODE:
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "允许后台运行", Toast.LENGTH_SHORT).show();
                }
                break;
            case 12:
                checkUpdate();
                break;
            default:
                break;
        }
    }
}
