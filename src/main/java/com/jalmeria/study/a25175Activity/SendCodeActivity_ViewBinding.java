/*
 * Binds SendCodeActivity's views from a view tree into its fields and sends clicks on the send and
 * send-code views to its send() and send_code() methods. The one-argument constructor searches the
 * window's decor view. unbind() clears the fields and the listeners, and it may run only once for
 * each binding.
 */
package com.jalmeria.study.a25175Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Utils.PhoneCode;

public class SendCodeActivity_ViewBinding implements Unbinder {
  /**
   * unbind() uses this reference to null the activity's fields. Setting it to null marks the
   * binding as cleared.
   */
  private SendCodeActivity target;

  /**
   * Kept so unbind() can remove the click listener from the send view.
   */
  private View sendView;

  private View sendCodeView;

  @UiThread
  public SendCodeActivity_ViewBinding(SendCodeActivity target) {
    // The search root is the whole window, so the layout must already be set with setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.send is missing. The description string names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.send, "field 'bt_send' and method 'send'");
    target.bt_send = Utils.castView(view, R.id.send, "field 'bt_send'", ImageButton.class);
    sendView = view;
    // The listener is debounced, so taps that arrive almost together call send() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    // Finds and casts in one step. A view of another type throws here instead of leaving a wrongly
    // typed field.
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", PhoneCode.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'tv_send_code' and method 'send_code'");
    target.tv_send_code = Utils.castView(view, R.id.send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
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
    SendCodeActivity target = this.target;
    // A second unbind() stops here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_send = null;
    target.phone_code = null;
    target.tv_phone = null;
    target.tv_send_code = null;

    // The listeners refer to the activity. Removing them stops these views from keeping it
    // reachable.
    sendView.setOnClickListener(null);
    sendView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
