/*
 * Binds CompetitionTestActivity's annotated fields to views in its layout and forwards clicks on
 * the next, last, submit, back and bottom views to the activity methods with those names. The
 * constructor looks up each view once and keeps the clickable ones. unbind() later nulls the
 * activity's fields and removes those listeners, and a second unbind() throws.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class CompetitionTestActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks bindings that are already cleared.
   */
  private CompetitionTestActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; back and bottom have no
   * activity field.
   */
  private View viewNext;

  private View viewLast;

  private View viewSubmit;

  private View viewBack;

  private View viewBottom;

  @UiThread
  public CompetitionTestActivity_ViewBinding(CompetitionTestActivity target) {
    // The window's decor view is used as the root, so any view in the content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionTestActivity_ViewBinding(final CompetitionTestActivity target, View source) {
    this.target = target;

    View view;
    // The find helpers throw when the id is missing or of the wrong type, and the quoted text
    // names the field or method in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
    viewNext = view;
    // The debouncing listener drops a second click that arrives before its reset is posted, so a
    // fast double tap calls next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "field 'tv_last' and method 'last'");
    target.tv_last = Utils.castView(view, R.id.last, "field 'tv_last'", TextView.class);
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.last();
      }
    });
    target.tv_questionOrder = Utils.findRequiredViewAsType(source, R.id.questionOrder, "field 'tv_questionOrder'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_bottom, "method 'bottom'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionTestActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_quesCount = null;
    target.tv_next = null;
    target.tv_last = null;
    target.tv_questionOrder = null;
    target.view_pager = null;
    target.tv_empty = null;
    target.tv_submit = null;

    // Removing listeners stops the views from keeping the activity reachable after unbind.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
