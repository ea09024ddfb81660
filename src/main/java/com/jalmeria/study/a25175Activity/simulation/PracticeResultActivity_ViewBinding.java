/*
 * Connects PracticeResultActivity to its layout. The title, correct, total, time and content views
 * are found by id, cast and stored in the activity's fields. The resolve and returnToHome views
 * get debouncing click listeners that call resolve() and returnToHome(). Those two views are held
 * here so unbind can remove their listeners.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class PracticeResultActivity_ViewBinding implements Unbinder {
  private PracticeResultActivity target;

  private View viewResolve;

  private View viewReturnToHome;

  @UiThread
  public PracticeResultActivity_ViewBinding(PracticeResultActivity target) {
    // Binds against the decor view, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeResultActivity_ViewBinding(final PracticeResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_correct = Utils.findRequiredViewAsType(source, R.id.correct, "field 'tv_correct'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.total, "field 'tv_total'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    // resolve is both a field and a click target, so it is found once, cast into tv_resolve, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.resolve, "field 'tv_resolve' and method 'resolve'");
    target.tv_resolve = Utils.castView(view, R.id.resolve, "field 'tv_resolve'", TextView.class);
    viewResolve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resolve();
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnToHome, "method 'returnToHome'");
    viewReturnToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeResultActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_correct = null;
    target.tv_total = null;
    target.tv_time = null;
    target.tv_resolve = null;
    target.tv_content = null;

    viewResolve.setOnClickListener(null);
    viewResolve = null;
    viewReturnToHome.setOnClickListener(null);
    viewReturnToHome = null;
  }
}
