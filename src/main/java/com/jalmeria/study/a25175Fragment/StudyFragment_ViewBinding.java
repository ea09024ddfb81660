/*
 * Connects StudyFragment to its layout. The constructor finds each required view by id in source,
 * casts it, stores it in the fragment's package-visible fields, and hooks six views to fragment
 * methods through click listeners. The first_in_show view is both the rv_first_in_show field and
 * the click target for first_in_show(). unbind reverses all of this, nulling every field and
 * listener, and may run only once. Construction happens on the UI thread after the layout is
 * inflated, which StudyFragment does in onCreateView through ButterKnife.bind.
 */
package com.jalmeria.study.a25175Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Views that carry click listeners are kept so unbind can detach those listeners.
   */
  private View viewFirstInShow;

  private View viewLvCollect;

  private View viewErrorList;

  private View viewRv2;

  private View viewRv1;

  private View viewRvChange;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.first_in_show, "field 'rv_first_in_show' and method 'first_in_show'");
    target.rv_first_in_show = Utils.castView(view, R.id.first_in_show, "field 'rv_first_in_show'", RelativeLayout.class);
    viewFirstInShow = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.first_in_show();
      }
    });
    // findRequiredViewAsType both looks up and casts, and fails with the quoted field name if the
    // view is absent or of another type.
    target.tv_kindName = Utils.findRequiredViewAsType(source, R.id.kindName, "field 'tv_kindName'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'tv_introduce'", TextView.class);
    target.tv_testCount = Utils.findRequiredViewAsType(source, R.id.testCount, "field 'tv_testCount'", TextView.class);
    target.tv_doneCount = Utils.findRequiredViewAsType(source, R.id.doneCount, "field 'tv_doneCount'", TextView.class);
    target.tv_questionTotalCount = Utils.findRequiredViewAsType(source, R.id.questionTotalCount, "field 'tv_questionTotalCount'", TextView.class);
    target.tv_collectCount = Utils.findRequiredViewAsType(source, R.id.collectCount, "field 'tv_collectCount'", TextView.class);
    target.tv_preScore = Utils.findRequiredViewAsType(source, R.id.preScore, "field 'tv_preScore'", TextView.class);
    target.tv_HighestScore = Utils.findRequiredViewAsType(source, R.id.HighestScore, "field 'tv_HighestScore'", TextView.class);
    target.tv_errorCount = Utils.findRequiredViewAsType(source, R.id.errorCount, "field 'tv_errorCount'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'tv_name1'", TextView.class);
    target.lv_kindlist = Utils.findRequiredViewAsType(source, R.id.lv_kindlist, "field 'lv_kindlist'", LinearLayout.class);
    target.rv_kindList = Utils.findRequiredViewAsType(source, R.id.kindList, "field 'rv_kindList'", RecyclerView.class);
    target.rv_detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rv_detail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_change, "method 'rv_change'");
    viewRvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_change();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv1, "method 'rv1'");
    viewRv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv2, "method 'rv2'");
    viewRv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv2();
      }
    });
    view = Utils.findRequiredView(source, R.id.errorList, "method 'errorList'");
    viewErrorList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.errorList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_collect, "method 'lv_collect'");
    viewLvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_collect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the fragment held.
    target.rv_first_in_show = null;
    target.tv_kindName = null;
    target.tv_introduce = null;
    target.tv_testCount = null;
    target.tv_doneCount = null;
    target.tv_questionTotalCount = null;
    target.tv_collectCount = null;
    target.tv_preScore = null;
    target.tv_HighestScore = null;
    target.tv_errorCount = null;
    target.tv_name1 = null;
    target.lv_kindlist = null;
    target.rv_kindList = null;
    target.rv_detail = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    viewFirstInShow.setOnClickListener(null);
    viewFirstInShow = null;
    viewRvChange.setOnClickListener(null);
    viewRvChange = null;
    viewRv1.setOnClickListener(null);
    viewRv1 = null;
    viewRv2.setOnClickListener(null);
    viewRv2 = null;
    viewErrorList.setOnClickListener(null);
    viewErrorList = null;
    viewLvCollect.setOnClickListener(null);
    viewLvCollect = null;
  }
}
