/*
 * Binds the RecyclerView and refresh layout of CompetitionSignedFragment from its inflated view,
 * and nulls both on unbind.
 */
package com.jalmeria.study.a25175Fragment.competition;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class CompetitionSignedFragment_ViewBinding implements Unbinder {
  private CompetitionSignedFragment target;

  @UiThread
  public CompetitionSignedFragment_ViewBinding(CompetitionSignedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted name
    // only labels that error.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionSignedFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
