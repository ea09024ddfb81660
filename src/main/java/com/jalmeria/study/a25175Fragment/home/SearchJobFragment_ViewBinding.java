/*
 * Connects a SearchJobFragment to its inflated layout: the constructor fills the fragment's job
 * list, refresh and empty-text fields from views found by id under the given root, and unbind
 * nulls them so the fragment stops holding those views.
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

public class SearchJobFragment_ViewBinding implements Unbinder {
  private SearchJobFragment target;

  @UiThread
  public SearchJobFragment_ViewBinding(SearchJobFragment target, View source) {
    this.target = target;

    target.rv_job_list = Utils.findRequiredViewAsType(source, R.id.job_list, "field 'rv_job_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJobFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_job_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
