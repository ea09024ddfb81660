/*
 * Tracks activities in one static stack: callers register each with addActivity, then finish one
 * with finishActivity or every registered one with finishAll.
 */
package com.daldalia.a25175utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void finishAll() {
        // Pops each entry before finishing it, so the stack ends empty and null entries are
        // dropped without a call.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
