/*
 * Binds EditNameActivity's name field, counter, save button and line view by id, and routes clicks
 * on the save view to target.save(). unbind nulls these fields and detaches the click listener
 * kept in saveView.
 */
package com.jalmeria.study.a25175Activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds the activity.
   */
  private View saveView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'et_name'", EditText.class);
    target.tv_ends = Utils.findRequiredViewAsType(source, R.id.ends, "field 'tv_ends'", TextView.class);
    View view;
    // Looked up once as a plain View because it serves both as the tv_save field and as the click
    // source for save.
    view = Utils.findRequiredView(source, R.id.save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.save, "field 'tv_save'", TextView.class);
    saveView = view;
    // The debouncing listener drops a click that arrives right after one already handled, so a
    // quick double tap does not call save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_ends = null;
    target.tv_save = null;
    target.line = null;

    // Removing the listener stops the view from reaching the activity through target.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
