/*
 * Connects ZhiweiFragment's list, refresh layout and empty view to views found by id in an
 * inflated view, and releases them on unbind.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class ZhiweiFragment_ViewBinding implements Unbinder {
  private ZhiweiFragment target;

  @UiThread
  public ZhiweiFragment_ViewBinding(ZhiweiFragment target, View source) {
    this.target = target;

    // Each lookup is resolved under source and cast to the field's type. The quoted field name
    // identifies the failing field in the error raised for a missing or mismatched view.
    target.rv_job_list = Utils.findRequiredViewAsType(source, R.id.job_list, "field 'rv_job_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiweiFragment target = this.target;
    // Calling unbind a second time throws, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_job_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
