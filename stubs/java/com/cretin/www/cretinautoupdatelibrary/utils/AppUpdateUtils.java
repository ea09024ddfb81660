// Stand-in for the Cretin auto-update library's AppUpdateUtils: when the offered version is newer than
// the app's, shows the update log on the foreground activity (or, when no screen of the app is in
// front, on the next one that comes to the front) and downloads the APK through DownloadManager on
// confirm. The download URL goes through the app's OKHttpHelper.resolve (study.server).
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.jalmeria.study.a25175Http.OKHttpHelper;

public class AppUpdateUtils {
    private static final AppUpdateUtils instance = new AppUpdateUtils();
    private static Application application;
    private static Activity resumed;
    private static DownloadInfo pending;

    public static void init(Application app) {
        application = app;
        resumed = null;
        pending = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
                if (pending != null) {
                    DownloadInfo info = pending;
                    pending = null;
                    instance.show(info);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static AppUpdateUtils getInstance() {
        return instance;
    }

    public void checkUpdate(DownloadInfo info) {
        int versionCode;
        try {
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.getProdVersionCode() <= versionCode) {
            return;
        }
        if (resumed == null) {
            pending = info;
            return;
        }
        show(info);
    }

    private void show(DownloadInfo info) {
        new AlertDialog.Builder(resumed)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setPositiveButton("立即更新", (dialog, which) -> download(info.getApkUrl()))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Only queues a DownloadManager download whose notification stays visible once it completes,
     * and nothing opens the APK afterwards, whereas the library downloads it with its own client
     * and then starts the package installer.
     */
    private void download(String apkUrl) {
        Uri uri = Uri.parse(OKHttpHelper.resolve(apkUrl));
        DownloadManager manager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(uri)
                .setTitle(uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }
}
