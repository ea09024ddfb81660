/*
 * Connects MyCompetitionActivity's view fields and back button to its layout. The constructor
 * looks up each required view by id under the given root (the window's decor view by default) and
 * wires the back view to back() through a debouncing listener. unbind clears those fields and the
 * listener, and it may only be called once.
 */
package com.jalmeria.study.a25175Activity.competition;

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

public class MyCompetitionActivity_ViewBinding implements Unbinder {
  private MyCompetitionActivity target;

  private View viewBack;

  @UiThread
  public MyCompetitionActivity_ViewBinding(MyCompetitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompetitionActivity_ViewBinding(final MyCompetitionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so back() is not
    // triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompetitionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
