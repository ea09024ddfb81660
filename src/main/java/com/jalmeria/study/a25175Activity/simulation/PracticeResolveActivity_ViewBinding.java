/*
 * Connects PracticeResolveActivity to its layout. Each required view is found by id in the source
 * view, cast and stored in the activity's fields. The next, last, back, bottom and delete views
 * get debouncing click listeners that call the matching activity methods. Those click views are
 * kept here so that unbind can detach their listeners and drop every reference.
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

public class PracticeResolveActivity_ViewBinding implements Unbinder {
  private PracticeResolveActivity target;

  private View viewNext;

  private View viewLast;

  private View viewDelete;

  private View viewBack;

  private View viewBottom;

  @UiThread
  public PracticeResolveActivity_ViewBinding(PracticeResolveActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeResolveActivity_ViewBinding(final PracticeResolveActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with the quoted field description when an id is missing or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
    // next and last are both fields and click targets, so each is found once as a plain view, then
    // cast, then wired.
    view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
    viewNext = view;
    // The debouncing listener ignores a click that follows another too quickly, so rapid taps
    // don't run next twice.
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
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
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
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeResolveActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references this binding created in both
    // directions.
    target.tv_quesCount = null;
    target.tv_next = null;
    target.tv_last = null;
    target.tv_questionOrder = null;
    target.tv_correct = null;
    target.tv_wrong = null;
    target.tv_empty = null;
    target.view_pager = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
