/*
 * Binds an EditHonorActivity to views found under a root view. It stores seven views into the
 * activity's fields and sends clicks on four of them to the activity's save, date, tv_delete and
 * tv_save1 methods. Every lookup is required, so the layout must already be in place when a
 * binding is built. unbind undoes the work once: it clears the fields and detaches the listeners,
 * and a second call throws.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class EditHonorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null afterwards marks the bindings as
     * cleared.
     */
    private EditHonorActivity activity;
    /**
     * Each clickable view is kept so unbind can remove its listener later.
     */
    private View saveView;
    private View dateView;
    private View deleteView;
    private View save1View;

    @UiThread
    public EditHonorActivity_ViewBinding(EditHonorActivity activity) {
        // Searches the window's decor view, so setContentView must already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditHonorActivity_ViewBinding(EditHonorActivity activity, View view) {
        this.activity = activity;
        // A required lookup throws an IllegalStateException built from this description when the
        // id is missing, instead of handing back null.
        View view1 = Utils.findRequiredView(view, R.id.save, "field 'tv_save' and method 'save'");
        activity.tv_save = Utils.castView(view1, R.id.save, "field 'tv_save'", TextView.class);
        saveView = view1;
        // The listener captures the constructor's activity parameter, not the field, so nulling
        // the field in unbind does not stop clicks; only removing the listener does.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.save();
            }
        });
        // Views with no click handler are found and cast in one call.
        activity.et_honorName = Utils.findRequiredViewAsType(view, R.id.et_honorName, "field 'et_honorName'", EditText.class);
        View view2 = Utils.findRequiredView(view, R.id.date, "field 'tv_date' and method 'date'");
        activity.tv_date = Utils.castView(view2, R.id.date, "field 'tv_date'", TextView.class);
        dateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.date();
            }
        });
        activity.tv_title = Utils.findRequiredViewAsType(view, R.id.title, "field 'tv_title'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
        activity.tv_delete = Utils.castView(view3, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        deleteView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.tv_delete();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_save1, "field 'tv_save1' and method 'tv_save1'");
        activity.tv_save1 = Utils.castView(view4, R.id.tv_save1, "field 'tv_save1'", TextView.class);
        save1View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.tv_save1();
            }
        });
        activity.lv_bottom = Utils.findRequiredViewAsType(view, R.id.bottom, "field 'lv_bottom'", LinearLayout.class);
    }

    @CallSuper
    @Override public void unbind() {
        // A local copy keeps the target reachable after the binding drops its own reference on the
        // next lines.
        EditHonorActivity target = activity;
        // Guards against a second unbind on the same binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.tv_save = null;
        target.et_honorName = null;
        target.tv_date = null;
        target.tv_title = null;
        target.tv_delete = null;
        target.tv_save1 = null;
        target.lv_bottom = null;
        // Detaching each listener is what stops later taps from calling into the activity.
        saveView.setOnClickListener(null);
        saveView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        save1View.setOnClickListener(null);
        save1View = null;
    }
}
