/*
 * Assigns StudyRecordActivity's list and empty-text fields from its layout by id, and sets them
 * back to null on unbind.
 */
package com.jalmeria.study.a25175Activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StudyRecordActivity_ViewBinding implements Unbinder {
    private StudyRecordActivity target;

    @UiThread
    public StudyRecordActivity_ViewBinding(StudyRecordActivity target) {
        // Searches for views from the window's decor view, so it needs setContentView to have run
        // first, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyRecordActivity_ViewBinding(StudyRecordActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", SwipeRecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyRecordActivity target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_empty = null;
    }
}
