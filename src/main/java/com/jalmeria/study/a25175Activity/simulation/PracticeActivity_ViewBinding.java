/*
 * Connects PracticeActivity's layout to its fields and click handlers. Eleven views are stored on
 * the activity, and the next, last, submit, back and lv_bottom views forward clicks to next, last,
 * submit, back and bottom. Those five views are also kept in private fields, because unbind
 * detaches their listeners after it has nulled the activity's fields. unbind reverses both steps
 * and may run only once.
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

public class PracticeActivity_ViewBinding implements Unbinder {
  private PracticeActivity target;

  /**
   * next, last and submit are also activity fields, but unbind nulls those first, so these copies
   * are still needed to detach listeners; back and bottom are held only here.
   */
  private View viewNext;

  private View viewLast;

  private View viewSubmit;

  private View viewBack;

  private View viewBottom;

  /**
   * Searches from the window's decor view, so setContentView must have run before this.
   */
  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
    // The error description names both the field and the method, so a missing id reports every
    // binding that depended on it.
    view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
    viewNext = view;
    // The debouncing listener drops rapid repeat taps, so a burst of presses does not call next
    // several times.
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
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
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
    PracticeActivity target = this.target;
    // Checking and clearing target first means a second unbind throws instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_quesCount = null;
    target.tv_next = null;
    target.tv_last = null;
    target.tv_questionOrder = null;
    target.tv_correct = null;
    target.tv_wrong = null;
    target.tv_text = null;
    target.tv_submit = null;
    target.view_pager = null;
    target.tv_empty = null;

    // The listener views are used before being nulled; removing their listeners keeps clicks from
    // reaching an activity that has been unbound.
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
