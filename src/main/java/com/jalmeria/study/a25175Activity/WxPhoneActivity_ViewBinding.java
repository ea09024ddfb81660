/*
 * Binds WxPhoneActivity's phone field and send-code button, and sends debounced taps on the button
 * to send_code(). unbind() nulls both fields and removes the listener. A second call to unbind()
 * throws.
 */
package com.jalmeria.study.a25175Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class WxPhoneActivity_ViewBinding implements Unbinder {
  private WxPhoneActivity target;

  /**
   * Kept only so unbind() can remove the click listener.
   */
  private View sendCodeView;

  @UiThread
  public WxPhoneActivity_ViewBinding(WxPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPhoneActivity_ViewBinding(final WxPhoneActivity target, View source) {
    this.target = target;

    View view;
    // et_phone must be an EditText; a view of another type throws here.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'bt_send_code' and method 'send_code'");
    target.bt_send_code = Utils.castView(view, R.id.send_code, "field 'bt_send_code'", ImageButton.class);
    sendCodeView = view;
    // The listener is debounced, so taps that arrive almost together make only one send_code()
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_code();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.bt_send_code = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
