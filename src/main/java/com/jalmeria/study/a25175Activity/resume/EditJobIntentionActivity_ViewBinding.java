/*
 * Connects EditJobIntentionActivity to its layout. The constructor looks up each required view by
 * id under a root view and stores it in the activity's fields. For five of those views it also
 * installs debounced click listeners that call the matching activity method, and keeps the views
 * here. unbind uses those kept views to detach the listeners, then clears the activity's fields
 * and this binder's references; it may run only once per binding.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class EditJobIntentionActivity_ViewBinding implements Unbinder {
  private EditJobIntentionActivity target;

  private View saveView;

  private View date1View;

  private View date2View;

  private View deleteView;

  private View save1View;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window. Call it after the content view is set, or the required lookups throw.
   */
  @UiThread
  public EditJobIntentionActivity_ViewBinding(EditJobIntentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJobIntentionActivity_ViewBinding(final EditJobIntentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, when the id is
    // absent. castView throws when the view is not a TextView. The same view serves as both the
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.save, "field 'tv_save'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap normally calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
    target.et_workContent = Utils.findRequiredViewAsType(source, R.id.et_workContent, "field 'et_workContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date1, "field 'tv_date1' and method 'date1'");
    target.tv_date1 = Utils.castView(view, R.id.date1, "field 'tv_date1'", TextView.class);
    date1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date1();
      }
    });
    view = Utils.findRequiredView(source, R.id.date2, "field 'tv_date2' and method 'date2'");
    target.tv_date2 = Utils.castView(view, R.id.date2, "field 'tv_date2'", TextView.class);
    date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date2();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save1, "field 'tv_save1' and method 'tv_save1'");
    target.tv_save1 = Utils.castView(view, R.id.tv_save1, "field 'tv_save1'", TextView.class);
    save1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save1();
      }
    });
    target.lv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'lv_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditJobIntentionActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of writing
    // to a missing activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_save = null;
    target.et_companyName = null;
    target.et_workContent = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_title = null;
    target.tv_delete = null;
    target.tv_save1 = null;
    target.lv_bottom = null;

    // The anonymous listeners hold the activity. Removing them from the kept views lets those
    // views drop that reference.
    saveView.setOnClickListener(null);
    saveView = null;
    date1View.setOnClickListener(null);
    date1View = null;
    date2View.setOnClickListener(null);
    date2View = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    save1View.setOnClickListener(null);
    save1View = null;
  }
}
