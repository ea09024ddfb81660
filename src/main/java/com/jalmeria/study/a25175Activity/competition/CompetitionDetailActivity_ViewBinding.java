/*
 * Binds the competition form's views into CompetitionDetailActivity and routes clicks on the
 * submit button to its bt_submit method through a debounced listener. The constructor must finish
 * before the activity uses any of these fields. unbind nulls the fields, detaches the listener,
 * and throws if it is called a second time.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class CompetitionDetailActivity_ViewBinding implements Unbinder {
  private CompetitionDetailActivity target;

  /**
   * Held so unbind can detach the click listener after target.bt_submit has been cleared.
   */
  private View submitView;

  @UiThread
  public CompetitionDetailActivity_ViewBinding(CompetitionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionDetailActivity_ViewBinding(final CompetitionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The only view that is both a field and a click target is fetched once and used for both.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'bt_submit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_submit();
      }
    });
    // If an id is missing or a view has the wrong type, these lookups throw, and the message names
    // the field.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tv_tab'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDetailActivity target = this.target;
    // target is cleared before the fields, so any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.et_name = null;
    target.et_school = null;
    target.et_phone = null;
    target.tv_tab = null;
    target.tv_tips = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
