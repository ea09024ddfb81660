/*
 * Binds the six views of IntroduceFragment, the teacher list, four text fields and the
 * introduction WebView, from its inflated layout. unbind sets them all back to null.
 */
package com.jalmeria.study.a25175Fragment.course_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type. Binding stops at
    // the first such failure, and the quoted name only labels the error.
    target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'rv_teacher_list'", MaxHeightRecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_courseLevel = Utils.findRequiredViewAsType(source, R.id.courseLevel, "field 'tv_courseLevel'", TextView.class);
    target.tv_courseRead = Utils.findRequiredViewAsType(source, R.id.courseRead, "field 'tv_courseRead'", TextView.class);
    target.tv_courseRight = Utils.findRequiredViewAsType(source, R.id.courseRight, "field 'tv_courseRight'", TextView.class);
    target.wv_introduce = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'wv_introduce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // Nulling target first means a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected after the fragment's view is
    // destroyed, while the fragment itself lives on.
    target.rv_teacher_list = null;
    target.tv_name = null;
    target.tv_courseLevel = null;
    target.tv_courseRead = null;
    target.tv_courseRight = null;
    target.wv_introduce = null;
  }
}
