/*
 * Binds CourseActivity's tab layout and view pager to their ids in the layout. The constructor
 * fails if either view is missing or has another type. unbind nulls both fields and throws if it
 * is called a second time.
 */
package com.jalmeria.study.a25175Activity.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.study.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    target.tablayout_course = Utils.findRequiredViewAsType(source, R.id.tablayout_course_grid, "field 'tablayout_course'", TabLayout.class);
    target.viewpager_course = Utils.findRequiredViewAsType(source, R.id.viewpager_course_grid, "field 'viewpager_course'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_course = null;
    target.viewpager_course = null;
  }
}
