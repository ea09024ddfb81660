/*
 * Binds MyGoldActivity's count label, list, name, avatar, toolbar, scroll view, title and back
 * icon to their layout ids. Each lookup fails if the id is missing or the view has a different
 * type, and the error names the field. No click listeners are set here. unbind only nulls the
 * eight fields and throws on a second call.
 */
package com.jalmeria.study.a25175Activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Utils.ObservableScrollView;

public class MyGoldActivity_ViewBinding implements Unbinder {
  private MyGoldActivity target;

  @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target, View source) {
    // target is kept so unbind can later clear the same activity's fields.
    this.target = target;

    target.tv_gold_num = Utils.findRequiredViewAsType(source, R.id.gold_num, "field 'tv_gold_num'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    target.rv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rv_toolbar'", RelativeLayout.class);
    // scrollview is bound as ObservableScrollView so the activity can register itself as its
    // scroll listener.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tv_tab'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gold_num = null;
    target.rv_list = null;
    target.tv_name = null;
    target.iv_img = null;
    target.rv_toolbar = null;
    target.scrollview = null;
    target.tv_tab = null;
    target.iv_back = null;
  }
}
