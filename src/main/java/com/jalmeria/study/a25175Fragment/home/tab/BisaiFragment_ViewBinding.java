/*
 * Fills BisaiFragment's two view fields from its layout for ButterKnife and clears them in unbind.
 * The constructor fails, naming the field, if either id is missing or has the wrong type, and
 * unbind throws if it is called a second time.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class BisaiFragment_ViewBinding implements Unbinder {
  private BisaiFragment target;

  @UiThread
  public BisaiFragment_ViewBinding(BisaiFragment target, View source) {
    this.target = target;

    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'rv_course_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BisaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_list = null;
    target.refreshLayout = null;
  }
}
