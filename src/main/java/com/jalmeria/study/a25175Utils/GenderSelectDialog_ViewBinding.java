/*
 * Binds the dialog's rgGender field to the view with id rg_gender, looked up in the dialog's decor
 * view unless another source view is given; unbind clears the field again.
 */
package com.jalmeria.study.a25175Utils;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class GenderSelectDialog_ViewBinding implements Unbinder {
  private GenderSelectDialog target;

  @UiThread
  public GenderSelectDialog_ViewBinding(GenderSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderSelectDialog_ViewBinding(GenderSelectDialog target, View source) {
    this.target = target;

    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderSelectDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgGender = null;
  }
}
