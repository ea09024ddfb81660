/*
 * Connects SignUpActivity's annotated fields to views inside the given root and routes taps on the
 * description view to the activity's phone() method. Construction fills all four fields and
 * installs the listener. unbind clears the fields and removes the listener, and it may be called
 * only once.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View descView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The view is looked up once and serves both as the field and as the click target, which is
    // why the error text names both.
    view = Utils.findRequiredView(source, R.id.desc, "field 'tv_desc' and method 'phone'");
    target.tv_desc = Utils.castView(view, R.id.desc, "field 'tv_desc'", TextView.class);
    descView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls phone() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.et_phone = null;
    target.et_name = null;
    target.tv_desc = null;

    // Removing the listener drops the view's reference to the activity.
    descView.setOnClickListener(null);
    descView = null;
  }
}
