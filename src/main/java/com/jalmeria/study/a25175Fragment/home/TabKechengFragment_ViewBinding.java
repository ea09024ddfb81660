/*
 * Connects TabKechengFragment to its inflated layout for ButterKnife. The constructor looks up
 * each view by id, stores it in the fragment's matching field and routes clicks on the two sort
 * labels to zuixing and zonghe; unbind reverses all of this.
 */
package com.jalmeria.study.a25175Fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class TabKechengFragment_ViewBinding implements Unbinder {
  private TabKechengFragment target;

  private View zuixingView;

  private View zongheView;

  @UiThread
  public TabKechengFragment_ViewBinding(final TabKechengFragment target, View source) {
    this.target = target;

    View view;
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'rv_course_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.zuixing, "field 'tv_zuixing' and method 'zuixing'");
    target.tv_zuixing = Utils.castView(view, R.id.zuixing, "field 'tv_zuixing'", TextView.class);
    zuixingView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks on the label before it calls
    // zuixing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuixing();
      }
    });
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'tv_zonghe' and method 'zonghe'");
    target.tv_zonghe = Utils.castView(view, R.id.zonghe, "field 'tv_zonghe'", TextView.class);
    zongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zonghe();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Can run only once; a second call throws. Nulling the fields and removing the click listeners
    // stops the views and the fragment from keeping references to each other after the view is
    // gone.
    TabKechengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_list = null;
    target.refreshLayout = null;
    target.tv_zuixing = null;
    target.tv_zonghe = null;
    target.tv_empty = null;

    zuixingView.setOnClickListener(null);
    zuixingView = null;
    zongheView.setOnClickListener(null);
    zongheView = null;
  }
}
