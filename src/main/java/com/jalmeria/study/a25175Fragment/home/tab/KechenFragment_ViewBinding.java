/*
 * Fills KechenFragment's TabLayout and ViewPager fields from its layout for ButterKnife and fails
 * with the field name if either required view is absent or of another type. unbind clears both
 * fields and may run only once.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.study.R;

public class KechenFragment_ViewBinding implements Unbinder {
  private KechenFragment target;

  @UiThread
  public KechenFragment_ViewBinding(KechenFragment target, View source) {
    this.target = target;

    target.tablayout_course = Utils.findRequiredViewAsType(source, R.id.tablayout_course_grid, "field 'tablayout_course'", TabLayout.class);
    target.viewpager_course = Utils.findRequiredViewAsType(source, R.id.viewpager_course_grid, "field 'viewpager_course'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KechenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_course = null;
    target.viewpager_course = null;
  }
}
