/*
 * Looks up the WebView by id and stores it in EducationPromotionFragment's field when the layout
 * is bound; unbind() clears that field. target is nulled first, so a second unbind() throws.
 */
package com.jalmeria.study.a25175Fragment.found;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class EducationPromotionFragment_ViewBinding implements Unbinder {
  private EducationPromotionFragment target;

  @UiThread
  public EducationPromotionFragment_ViewBinding(EducationPromotionFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationPromotionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
