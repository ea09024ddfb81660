/*
 * Binds the views of an UpdateUserInfoActivity layout to that activity's fields and routes clicks
 * on five views to its methods, then undoes both in unbind. The constructor finds each view by id
 * in the given root and stores it on the target. Where a click handler is needed, it also keeps
 * the view in one of the private view fields so that unbind can detach the listener later. unbind
 * may run only once after construction, because a second call throws.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  private View viewSave;

  private View viewWoman;

  private View viewMan;

  /**
   * lv_icon and lv_date are bound only for clicks and have no field on the activity, so these two
   * references are the only way unbind can reach them.
   */
  private View viewLvIcon;

  private View viewLvDate;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    // The save view is used twice, as the tv_save field and as a click target, and the error text
    // names both so a missing id reports every binding that depended on it.
    view = Utils.findRequiredView(source, R.id.save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.save, "field 'tv_save'", TextView.class);
    viewSave = view;
    // The debouncing listener suppresses rapid repeated clicks, so a burst of taps does not call
    // save several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.woman, "field 'tv_woman' and method 'woman'");
    target.tv_woman = Utils.castView(view, R.id.woman, "field 'tv_woman'", TextView.class);
    viewWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woman();
      }
    });
    view = Utils.findRequiredView(source, R.id.man, "field 'tv_man' and method 'man'");
    target.tv_man = Utils.castView(view, R.id.man, "field 'tv_man'", TextView.class);
    viewMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_icon, "method 'lv_icon'");
    viewLvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_icon();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_date, "method 'date'");
    viewLvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then nulling the field makes any later unbind throw at the
    // check below.
    UpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_save = null;
    target.et_name = null;
    target.tv_woman = null;
    target.tv_man = null;
    target.et_phone = null;
    target.et_mail = null;
    target.tv_date = null;

    // Removing the listeners stops later clicks from calling into the activity after it has been
    // unbound.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewWoman.setOnClickListener(null);
    viewWoman = null;
    viewMan.setOnClickListener(null);
    viewMan = null;
    viewLvIcon.setOnClickListener(null);
    viewLvIcon = null;
    viewLvDate.setOnClickListener(null);
    viewLvDate = null;
  }
}
