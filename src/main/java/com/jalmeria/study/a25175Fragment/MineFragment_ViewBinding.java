/*
 * Binds views from a fragment's inflated layout to the fragment's fields and wires their click
 * handlers, then undoes both in unbind. The constructor looks up each id in the source view. Views
 * that take clicks are also kept in this object's fields so their listeners can be removed later.
 * The constructor runs once on the UI thread, and unbind may follow it only once.
 */
package com.jalmeria.study.a25175Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already released.
   */
  private MineFragment fragment;

  /**
   * Each of these seven views holds a listener that captures the fragment, so it is kept here only
   * so unbind can remove that listener.
   */
  private View loginOrRegistView;

  private View personalView;

  private View messageView;

  private View setView;

  private View studyRecordView;

  private View myGoldView;

  private View suggestionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent, so a missing
    // view fails when binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.login_or_regist, "field 'rv_login_or_regist' and method 'login_or_regist'");
    // castView throws if the view found is not a RelativeLayout.
    fragment.rv_login_or_regist = Utils.castView(view, R.id.login_or_regist, "field 'rv_login_or_regist'", RelativeLayout.class);
    loginOrRegistView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run the fragment
    // callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.login_or_regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal, "field 'rv_personal' and method 'personal'");
    fragment.rv_personal = Utils.castView(view, R.id.personal, "field 'rv_personal'", RelativeLayout.class);
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.personal();
      }
    });
    // These three views have no click handler, so one typed lookup finds and casts each, and
    // nothing is kept for unbind.
    fragment.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    fragment.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    fragment.tv_study = Utils.findRequiredViewAsType(source, R.id.study, "field 'tv_study'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'iv_message' and method 'message'");
    fragment.iv_message = Utils.castView(view, R.id.message, "field 'iv_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.message();
      }
    });
    // Only a click handler is bound for this id and the next three; the fragment gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.set, "method 'set'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.study_record, "method 'study_record'");
    studyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.study_record();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_gold, "method 'my_gold'");
    myGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.my_gold();
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestion, "method 'suggestion'");
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.suggestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment fragment = this.fragment;
    // A second unbind call fails here instead of dereferencing view fields that are already null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected while the
    // fragment lives on.
    fragment.rv_login_or_regist = null;
    fragment.rv_personal = null;
    fragment.tv_name = null;
    fragment.iv_img = null;
    fragment.tv_study = null;
    fragment.iv_message = null;

    // Removing each listener ends the view's hold on the fragment captured by the anonymous
    // listener.
    loginOrRegistView.setOnClickListener(null);
    loginOrRegistView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    setView.setOnClickListener(null);
    setView = null;
    studyRecordView.setOnClickListener(null);
    studyRecordView = null;
    myGoldView.setOnClickListener(null);
    myGoldView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
  }
}
