/*
 * Fills ZhiweiDetailActivity's sign button, WebView and title fields by view id;
 * ButterKnife.bind(this) builds this binding with the activity's decor view as the search root.
 * unbind clears the target reference first and then nulls the three fields, so a second call
 * throws IllegalStateException.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class ZhiweiDetailActivity_ViewBinding implements Unbinder {
  private ZhiweiDetailActivity target;

  @UiThread
  public ZhiweiDetailActivity_ViewBinding(ZhiweiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiweiDetailActivity_ViewBinding(ZhiweiDetailActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, findRequiredViewAsType throws, and the
    // quoted field name appears in the message.
    target.bt_sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'bt_sign'", Button.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'wv_content'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiweiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_sign = null;
    target.wv_content = null;
    target.tv_title = null;
  }
}
