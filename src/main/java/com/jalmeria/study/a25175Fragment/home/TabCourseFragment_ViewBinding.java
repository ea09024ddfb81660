/*
 * Connects a TabCourseFragment to the course list, refresh layout and empty-text views of its
 * layout, and disconnects them again. The constructor looks up each view by id and assigns it to
 * the matching fragment field. unbind drops the fragment reference and nulls the same three
 * fields.
 */
package com.jalmeria.study.a25175Fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class TabCourseFragment_ViewBinding implements Unbinder {
  private TabCourseFragment target;

  @UiThread
  public TabCourseFragment_ViewBinding(TabCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view is not a RecyclerView.
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'rv_course_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCourseFragment target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
