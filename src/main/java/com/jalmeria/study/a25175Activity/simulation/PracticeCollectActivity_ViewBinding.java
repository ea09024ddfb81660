/*
 * Looks up the activity's views by id and stores them in its fields. It also attaches click
 * listeners that pass taps on next, last, back and the bottom bar to next(), last(), back() and
 * bottom(). The views that hold listeners are kept so unbind can detach them later. unbind then
 * clears the activity's fields and may run only once.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class PracticeCollectActivity_ViewBinding implements Unbinder {
    private PracticeCollectActivity target;

    private View viewBack;

    private View viewNext;

    private View viewLast;

    private View viewBottom;

    @UiThread
    public PracticeCollectActivity_ViewBinding(PracticeCollectActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeCollectActivity_ViewBinding(final PracticeCollectActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is missing or the view has another
        // type, naming the quoted field in the message.
        target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
        target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
        viewNext = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // moves the pager once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.last, "field 'tv_last' and method 'last'");
        target.tv_last = Utils.castView(view, R.id.last, "field 'tv_last'", TextView.class);
        viewLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.last();
            }
        });
        target.tv_questionOrder = Utils.findRequiredViewAsType(source, R.id.questionOrder, "field 'tv_questionOrder'", TextView.class);
        target.tv_correct = Utils.findRequiredViewAsType(source, R.id.correct, "field 'tv_correct'", TextView.class);
        target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.wrong, "field 'tv_wrong'", TextView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
        // back and lv_bottom bind only a method and no field, so only the view is kept for later
        // detaching.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_bottom, "method 'bottom'");
        viewBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottom();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeCollectActivity target = this.target;
        if (target == null) {
            // A second call throws because target was set to null on the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's references to its views once the bindings are released.
        target.tv_quesCount = null;
        target.tv_next = null;
        target.tv_last = null;
        target.tv_questionOrder = null;
        target.tv_correct = null;
        target.tv_wrong = null;
        target.view_pager = null;
        target.tv_empty = null;

        // Removing each listener drops the anonymous class that still refers to the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewLast.setOnClickListener(null);
        viewLast = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBottom.setOnClickListener(null);
        viewBottom = null;
    }
}
