/*
 * Fills ZhiweiCollectActivity's list and empty-text fields from the given root view and clears
 * them on unbind. Lookup fails if either id is missing from the layout, and unbind may run only
 * once.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class ZhiweiCollectActivity_ViewBinding implements Unbinder {
  private ZhiweiCollectActivity target;

  @UiThread
  public ZhiweiCollectActivity_ViewBinding(ZhiweiCollectActivity target) {
    // The decor view is used as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiweiCollectActivity_ViewBinding(ZhiweiCollectActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiweiCollectActivity target = this.target;
    // A second call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_empty = null;
  }
}
