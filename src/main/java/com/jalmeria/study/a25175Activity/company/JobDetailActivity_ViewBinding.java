/*
 * Wires the job-detail screen's views into the fields of a JobDetailActivity and sends two kinds
 * of click back to it. The constructor looks up each required view by id under the source view and
 * assigns it. It also attaches debounced click listeners to the submit and rv_company views.
 * unbind reverses this by nulling the fields and removing both listeners, and it clears target
 * first so it can succeed only once per binding.
 */
package com.jalmeria.study.a25175Activity.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and nulled by unbind, which uses that null
   * to detect a second call.
   */
  private JobDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it attached; this view is not stored in any
   * activity field.
   */
  private View rvCompanyView;

  /**
   * Same view as target.bt_submit, held separately so unbind can still detach its listener after
   * that field is nulled.
   */
  private View submitView;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's whole
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'bt_submit' and method 'submit'");
    target.bt_submit = Utils.castView(view, R.id.submit, "field 'bt_submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps do not call submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.tv_postName = Utils.findRequiredViewAsType(source, R.id.postName, "field 'tv_postName'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'tv_salary'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'tv_address'", TextView.class);
    target.tv_workYears = Utils.findRequiredViewAsType(source, R.id.workYears, "field 'tv_workYears'", TextView.class);
    target.tv_eduRquest = Utils.findRequiredViewAsType(source, R.id.eduRquest, "field 'tv_eduRquest'", TextView.class);
    target.tv_postIntroduce = Utils.findRequiredViewAsType(source, R.id.postIntroduce, "field 'tv_postIntroduce'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.property, "field 'tv_property'", TextView.class);
    target.tv_scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'tv_scale'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'tv_sort'", TextView.class);
    // This view is needed only for its click handler, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.rv_company, "method 'rv_company'");
    rvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rv_company();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bt_submit = null;
    target.tv_postName = null;
    target.tv_salary = null;
    target.tv_address = null;
    target.tv_workYears = null;
    target.tv_eduRquest = null;
    target.tv_postIntroduce = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_property = null;
    target.tv_scale = null;
    target.tv_sort = null;

    // The listeners are removed because each one holds the activity; leaving them would keep it
    // reachable through the views.
    submitView.setOnClickListener(null);
    submitView = null;
    rvCompanyView.setOnClickListener(null);
    rvCompanyView = null;
  }
}
