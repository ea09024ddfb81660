/*
 * Binds YSZCActivity's wv_content field, which must be a WebView with id content, or binding
 * throws. unbind() nulls the field and will not run twice.
 */
package com.jalmeria.study.a25175Activity.agreements;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class YSZCActivity_ViewBinding implements Unbinder {
  private YSZCActivity target;

  @UiThread
  public YSZCActivity_ViewBinding(YSZCActivity target) {
    // The whole window is the search root, so call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSZCActivity_ViewBinding(YSZCActivity target, View source) {
    this.target = target;

    target.wv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'wv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YSZCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
  }
}
