/*
 * Fills RobotFragment's single list field from its layout for ButterKnife. The lookup fails,
 * naming the field, if the id is missing or is not a RecyclerView; unbind nulls the field and
 * throws if it runs twice.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class RobotFragment_ViewBinding implements Unbinder {
  private RobotFragment target;

  @UiThread
  public RobotFragment_ViewBinding(RobotFragment target, View source) {
    this.target = target;

    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'rv_course_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_list = null;
  }
}
