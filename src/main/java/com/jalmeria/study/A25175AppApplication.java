package com.jalmeria.study;

import android.app.Application;
import android.content.Context;

public class A25175AppApplication extends Application {

    private static A25175AppApplication instance;

    public static A25175AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
