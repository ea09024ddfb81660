/*
 * Wires an EditEducationActivity to its layout: it looks up six views by id, stores them in the
 * activity's fields, and makes four of them forward clicks to activity methods. The constructor
 * must run after the activity's content view is set, because every lookup is required. unbind()
 * reverses all of this once, nulling the activity's fields and detaching the four click listeners.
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

public class EditEducationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null to detect a second call.
   */
  private EditEducationActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind() can still
   * reach them to detach listeners after those fields are nulled.
   */
  private View viewTvEduBg;

  private View viewSave;

  private View viewDate1;

  private View viewDate2;

  @UiThread
  public EditEducationActivity_ViewBinding(EditEducationActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEducationActivity_ViewBinding(final EditEducationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description text in its message;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_eduBg, "field 'tv_eduBg' and method 'tv_eduBg'");
    target.tv_eduBg = Utils.castView(view, R.id.tv_eduBg, "field 'tv_eduBg'", TextView.class);
    viewTvEduBg = view;
    // A debouncing listener drops rapid repeat clicks, so one tap runs target.tv_eduBg() once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_eduBg();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.save, "field 'tv_save'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    // The two edit fields take no clicks, so they are only assigned and no extra reference is
    // kept.
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date1, "field 'tv_date1' and method 'date1'");
    target.tv_date1 = Utils.castView(view, R.id.date1, "field 'tv_date1'", TextView.class);
    viewDate1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date1();
      }
    });
    view = Utils.findRequiredView(source, R.id.date2, "field 'tv_date2' and method 'date2'");
    target.tv_date2 = Utils.castView(view, R.id.date2, "field 'tv_date2'", TextView.class);
    viewDate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEducationActivity target = this.target;
    // Calling unbind() a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_eduBg = null;
    target.tv_save = null;
    target.et_school = null;
    target.et_major = null;
    target.tv_date1 = null;
    target.tv_date2 = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    viewTvEduBg.setOnClickListener(null);
    viewTvEduBg = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDate1.setOnClickListener(null);
    viewDate1 = null;
    viewDate2.setOnClickListener(null);
    viewDate2 = null;
  }
}
