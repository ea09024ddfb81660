/*
 * Binds the introduction TextView of CompanyIntroductionFragment from an inflated layout, and
 * clears it again on unbind.
 */
package com.jalmeria.study.a25175Fragment.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class CompanyIntroductionFragment_ViewBinding implements Unbinder {
  private CompanyIntroductionFragment target;

  @UiThread
  public CompanyIntroductionFragment_ViewBinding(CompanyIntroductionFragment target, View source) {
    this.target = target;

    // Looks up R.id.introduce in source and casts it to TextView. The quoted field name only
    // labels the error thrown when the view is absent.
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'tv_introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyIntroductionFragment target = this.target;
    // Clearing target before nulling the field makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_introduce = null;
  }
}
