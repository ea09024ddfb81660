/*
 * Connects CompetitionResolveActivity's annotated view fields and click methods to the views in
 * its layout. The constructor finds each required view by id, casts it to the field type, and
 * attaches ButterKnife debouncing click listeners that call next, last, back and bottom. The
 * one-argument constructor searches the window's decor view. unbind clears the activity's view
 * fields and removes the listeners, and it can run only once.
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

public class CompetitionResolveActivity_ViewBinding implements Unbinder {
  private CompetitionResolveActivity target;

  private View nextView;

  private View lastView;

  private View backView;

  private View bottomView;

  @UiThread
  public CompetitionResolveActivity_ViewBinding(CompetitionResolveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionResolveActivity_ViewBinding(final CompetitionResolveActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
    // The next view serves both as a field and as a click target, so it is found once, cast, and
    // also kept in nextView so unbind can remove its listener. The last view is handled the same
    // way.
    view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
    nextView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "field 'tv_last' and method 'last'");
    target.tv_last = Utils.castView(view, R.id.last, "field 'tv_last'", TextView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.last();
      }
    });
    target.tv_questionOrder = Utils.findRequiredViewAsType(source, R.id.questionOrder, "field 'tv_questionOrder'", TextView.class);
    target.tv_correct = Utils.findRequiredViewAsType(source, R.id.correct, "field 'tv_correct'", TextView.class);
    target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.wrong, "field 'tv_wrong'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // Back and lv_bottom only have click methods and no fields, so they are kept only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_bottom, "method 'bottom'");
    bottomView = view;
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
    CompetitionResolveActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing on
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quesCount = null;
    target.tv_next = null;
    target.tv_last = null;
    target.tv_questionOrder = null;
    target.tv_correct = null;
    target.tv_wrong = null;
    target.tv_name = null;
    target.tv_empty = null;
    target.view_pager = null;

    // Removing the listeners means these views no longer hold the activity through their click
    // callbacks after unbinding.
    nextView.setOnClickListener(null);
    nextView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    backView.setOnClickListener(null);
    backView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
