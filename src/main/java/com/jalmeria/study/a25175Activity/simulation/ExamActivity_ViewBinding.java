/*
 * Binds ExamActivity's title, picker and count views from a root by id and wires clicks on the
 * start view to start(). It keeps that view so unbind can remove the listener. Lookups throw on a
 * missing id or a wrong type, and unbind throws on a second call.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.StringScrollPicker;
import com.jalmeria.study.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * The start view has no field on the activity, so this is the only reference unbind has to it.
   */
  private View viewStart;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tv_tab'", TextView.class);
    target.horizontalScale = Utils.findRequiredViewAsType(source, R.id.horizontalScale, "field 'horizontalScale'", StringScrollPicker.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start, "method 'start'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab = null;
    target.horizontalScale = null;
    target.tv_num = null;

    // Detaching the listener stops clicks from reaching start after unbinding.
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
