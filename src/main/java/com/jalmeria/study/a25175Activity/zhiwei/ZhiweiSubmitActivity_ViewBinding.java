/*
 * Fills ZhiweiSubmitActivity's list, refresh layout and empty-text fields by view id; the
 * one-argument constructor searches the activity's decor view. unbind clears the target first and
 * then the three fields, so a second call throws IllegalStateException, and the activity's views
 * are null from then on.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class ZhiweiSubmitActivity_ViewBinding implements Unbinder {
  private ZhiweiSubmitActivity target;

  @UiThread
  public ZhiweiSubmitActivity_ViewBinding(ZhiweiSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiweiSubmitActivity_ViewBinding(ZhiweiSubmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and the
    // quoted name is used in the error text.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiweiSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
