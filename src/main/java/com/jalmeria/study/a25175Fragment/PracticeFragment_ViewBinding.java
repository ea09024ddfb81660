/*
 * Connects a practice fragment's layout views to its fields and attaches click handlers to the
 * collect and confirm views, then releases both in unbind. The constructor resolves every id
 * against the source view and throws on any missing or wrongly typed view. unbind must follow the
 * constructor exactly once.
 */
package com.jalmeria.study.a25175Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;

public class PracticeFragment_ViewBinding implements Unbinder {
  private PracticeFragment fragment;

  private View collectView;

  private View confirmView;

  @UiThread
  public PracticeFragment_ViewBinding(final PracticeFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // The view at this id must be a MaxHeightRecyclerView, or the typed lookup throws.
    fragment.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", MaxHeightRecyclerView.class);
    fragment.tv_answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'tv_answer'", TextView.class);
    fragment.tv_your_answer = Utils.findRequiredViewAsType(source, R.id.your_answer, "field 'tv_your_answer'", TextView.class);
    // Bound as a plain View because no cast type is requested.
    fragment.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Content is bound as a WebView; any other view type at this id would throw.
    fragment.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'iv_collect' and method 'collect'");
    fragment.iv_collect = Utils.castView(view, R.id.collect, "field 'iv_collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.collect();
      }
    });
    fragment.tv_kindName = Utils.findRequiredViewAsType(source, R.id.kindName, "field 'tv_kindName'", TextView.class);
    // The id, the field and the click method share one name, so this view is both a fragment field
    // and a click target.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'tv_confirm'");
    fragment.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.tv_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment fragment = this.fragment;
    // A second unbind call throws rather than touching fields that are already null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rv_list = null;
    fragment.tv_answer = null;
    fragment.tv_your_answer = null;
    fragment.line = null;
    fragment.tv_content = null;
    fragment.iv_collect = null;
    fragment.tv_kindName = null;
    fragment.tv_confirm = null;

    // Only these two views carry listeners, so detaching them is enough to drop the captured
    // fragment.
    collectView.setOnClickListener(null);
    collectView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
