/*
 * Process-wide setup. onCreate stores the single instance that getContext, and through it
 * ToastUtil, depend on. It then opens study.db and keeps one DaoSession for the app, initialises
 * two SDKs, and starts two dictionary requests. Each successful request empties its local table
 * and refills it from the reply; failures change nothing.
 */
package com.jalmeria.study;

import android.app.Application;
import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.daldalia.study.greendao.gen.DaoMaster;
import com.daldalia.study.greendao.gen.DaoSession;
import com.jalmeria.study.a25175Bean.CourseLevel;
import com.jalmeria.study.a25175Bean.CourseRight;
import com.jalmeria.study.a25175Bean.DigtBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.manager.CourseLevelManager;
import com.jalmeria.study.manager.CourseRightManager;
import com.mob.MobSDK;

import java.util.List;

public class A25175AppApplication extends Application {

    private static A25175AppApplication instance;
    private DaoSession daoSession;

    public static A25175AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // instance is set only in onCreate, so a call before the Application is created throws
        // NullPointerException.
        return instance.getApplicationContext();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code running later in onCreate can already reach getInstance and
        // getContext.
        instance = this;
        // getWritableDb creates study.db and its tables on first run. Because DevOpenHelper is
        // used, a change of SCHEMA_VERSION drops and rebuilds every table.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "study.db").getWritableDb()).newSession();
        MobSDK.init(this);
        AppUpdateUtils.init(this);
        loadCourseDicts();
    }

    /**
     * Course level and right labels are read from the local tables; they are refreshed from the
     * server's dictionaries on every start.
     */
    private void loadCourseDicts() {
        OKHttpHelper.get("https://api.example/app/dict/getOptiont/course_level", null, null, new SimpleCallback<List<DigtBean>>() {
            @Override
            public void onSuccess(List<DigtBean> data, String msg) {
                // Emptied before inserting, so after success the table holds exactly the server's
                // list, one row per entry with a new auto-assigned key because the key passed is
                // null.
                CourseLevelManager.getInstance().deleteAll();
                for (DigtBean bean : data) {
                    // Integer.parseInt throws on a null or non-numeric dictValue, which ends the
                    // loop with only the entries before it inserted.
                    CourseLevelManager.getInstance().insert(new CourseLevel(null, Integer.parseInt(bean.getDictValue()), bean.getDictLabel()));
                }
            }

            @Override
            public void onUiSuccess(List<DigtBean> data) {
            }

            // Nothing happens on failure, so the tables keep whatever the last successful refresh
            // stored.
            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
        // This request is independent of the first one; either may finish first, and each touches
        // only its own table.
        OKHttpHelper.get("https://api.example/app/dict/getOptiont/course_right", null, null, new SimpleCallback<List<DigtBean>>() {
            @Override
            public void onSuccess(List<DigtBean> data, String msg) {
                CourseRightManager.getInstance().deleteAll();
                for (DigtBean bean : data) {
                    CourseRightManager.getInstance().insert(new CourseRight(null, Integer.parseInt(bean.getDictValue()), bean.getDictLabel()));
                }
            }

            @Override
            public void onUiSuccess(List<DigtBean> data) {
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }
}
