/*
 * Connects SuggestionActivity's view fields to views found inside a source view and sends clicks
 * on the save view to target.save() through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the view fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.jalmeria.study.a25175Activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View viewSave;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired* helpers throw if the id is not in the layout; the quoted text
    // names the field in that error message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The save view is looked up once and used both for the tv_save field and for the click
    // listener. It is kept in viewSave so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.save, "field 'tv_save'", TextView.class);
    viewSave = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate save() calls and
    // so duplicate uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // A null target means bindings were already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_num = null;
    target.tv_save = null;
    target.rv_list = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
