/*
 * Looks up the title TextView and the content WebView under the given root and assigns them to a
 * CompetitionNewsDetailActivity. unbind nulls both fields and refuses a second call. No click
 * listeners are attached, so there is nothing else to release.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class CompetitionNewsDetailActivity_ViewBinding implements Unbinder {
  private CompetitionNewsDetailActivity target;

  @UiThread
  public CompetitionNewsDetailActivity_ViewBinding(CompetitionNewsDetailActivity target) {
    // The decor view spans the whole window, so the views from the activity's layout are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionNewsDetailActivity_ViewBinding(CompetitionNewsDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'wv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the check above.
    this.target = null;

    target.tv_title = null;
    target.wv_content = null;
  }
}
