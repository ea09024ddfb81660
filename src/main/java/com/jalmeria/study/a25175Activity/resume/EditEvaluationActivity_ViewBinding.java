/*
 * Wires an EditEvaluationActivity to its layout by looking up its edit field and save button, and
 * routes save-button clicks to the activity's save(). unbind() may run only once; it nulls both
 * fields and detaches the listener.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class EditEvaluationActivity_ViewBinding implements Unbinder {
  private EditEvaluationActivity target;

  private View viewSave;

  @UiThread
  public EditEvaluationActivity_ViewBinding(EditEvaluationActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEvaluationActivity_ViewBinding(final EditEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails right here, during binding, instead of
    // later when the field is used.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.save, "field 'tv_save'", TextView.class);
    viewSave = view;
    // Debouncing keeps a quick double tap from starting two uploads through save().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEvaluationActivity target = this.target;
    // A second unbind() throws instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_save = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
