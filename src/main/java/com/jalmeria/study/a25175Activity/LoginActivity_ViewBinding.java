/*
 * Connects LoginActivity's annotated fields and click methods to the views in its layout, and
 * undoes this on unbind. The constructor looks up each required view by id, assigns it to the
 * activity field and attaches debouncing listeners that call send_code and wx. It keeps the two
 * clickable views so unbind can detach them.
 */
package com.jalmeria.study.a25175Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeView;

  private View wxView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'bt_send_code' and method 'send_code'");
    target.bt_send_code = Utils.castView(view, R.id.send_code, "field 'bt_send_code'", ImageButton.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_code();
      }
    });
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'tv_bottom'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wx, "method 'wx'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.bt_send_code = null;
    target.tv_bottom = null;

    // Detaching the listeners drops their references to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
