/*
 * Attaches a TabCompanyFragment to views in its inflated layout and detaches them later. The
 * constructor finds the company list, the refresh layout and the empty-text view by id and writes
 * them into the fragment's fields. unbind forgets the fragment and nulls those fields, so the
 * fragment stops referring to the views.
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

public class TabCompanyFragment_ViewBinding implements Unbinder {
  private TabCompanyFragment target;

  @UiThread
  public TabCompanyFragment_ViewBinding(TabCompanyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view
    // found there has another type.
    target.rv_company_list = Utils.findRequiredViewAsType(source, R.id.company_list, "field 'rv_company_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCompanyFragment target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws, so a
    // binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_company_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
