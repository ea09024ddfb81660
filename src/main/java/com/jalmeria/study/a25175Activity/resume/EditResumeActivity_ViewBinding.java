/*
 * Connects an `EditResumeActivity` to its laid-out views and click handlers. The constructor looks
 * up each required view under a root, stores it in the activity's matching field, and attaches a
 * click listener to nine of them. Each listener calls one of the activity's handler methods. The
 * clickable views are also kept in this object's own fields so that `unbind()` can detach their
 * listeners later. The expected order is one constructor call, then at most one `unbind()`; a
 * second `unbind()` throws.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;

public class EditResumeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by `unbind()`, and that null is how
   * a repeated unbind is detected.
   */
  private EditResumeActivity target;

  /**
   * These nine fields hold the views that got a click listener, so `unbind()` can remove exactly
   * those listeners.
   */
  private View rvPersonalView;

  private View rvEvaluationView;

  private View awardsView;

  private View lvPersonalView;

  private View lvEducationView;

  private View lvAwardsView;

  private View lvIntentionView;

  private View lvEvaluationView;

  private View jobIntentionView;

  /**
   * Uses the activity window's decor view as the search root, so every id below is looked up
   * across the whole window content.
   */
  @UiThread
  public EditResumeActivity_ViewBinding(EditResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `target` is final because the anonymous listeners below capture it and call its methods when a
   * view is tapped.
   */
  @UiThread
  public EditResumeActivity_ViewBinding(final EditResumeActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it is looked up once, cast into the
    // field, saved for unbinding, then given its listener.
    View view;
    // ButterKnife's `findRequiredViewAsType` throws an `IllegalStateException` if the id is absent
    // or the view has another type; the quoted description is used in that error message.
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.resume, "field 'tv_resume'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rv_educational_experience_list = Utils.findRequiredViewAsType(source, R.id.educational_experience_list, "field 'rv_educational_experience_list'", MaxHeightRecyclerView.class);
    target.rv_job_intention_list = Utils.findRequiredViewAsType(source, R.id.job_intention_list, "field 'rv_job_intention_list'", MaxHeightRecyclerView.class);
    target.rv_award_list = Utils.findRequiredViewAsType(source, R.id.award_list, "field 'rv_award_list'", MaxHeightRecyclerView.class);
    // Clickable views are bound in two steps. `findRequiredView` checks that the view exists, then
    // `castView` checks it is a `RelativeLayout`, so a wrong type fails here rather than on a
    // later click.
    view = Utils.findRequiredView(source, R.id.rv_personal, "field 'rv_personal' and method 'updateName'");
    target.rv_personal = Utils.castView(view, R.id.rv_personal, "field 'rv_personal'", RelativeLayout.class);
    rvPersonalView = view;
    // ButterKnife's `DebouncingOnClickListener` ignores taps that arrive while a previous click is
    // still being dispatched, so a quick double tap triggers `updateName()` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName();
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tv_desc'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tv_phone'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'tv_mail'", TextView.class);
    target.rv_education = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rv_education'", RelativeLayout.class);
    target.rv_awards = Utils.findRequiredViewAsType(source, R.id.rv_awards, "field 'rv_awards'", RelativeLayout.class);
    target.rv_intention = Utils.findRequiredViewAsType(source, R.id.rv_intention, "field 'rv_intention'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_evaluation, "field 'rv_evaluation' and method 'rv_evaluation'");
    target.rv_evaluation = Utils.castView(view, R.id.rv_evaluation, "field 'rv_evaluation'", RelativeLayout.class);
    rvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_evaluation();
      }
    });
    target.tv_self_evaluation_content = Utils.findRequiredViewAsType(source, R.id.self_evaluation_content, "field 'tv_self_evaluation_content'", TextView.class);
    // The view with id `awards` is stored in `tv_awards` and its clicks go to `awards()`. The
    // field name, the id and the method name do not all match, so look at the id when editing this
    // line.
    view = Utils.findRequiredView(source, R.id.awards, "field 'tv_awards' and method 'awards'");
    target.tv_awards = Utils.castView(view, R.id.awards, "field 'tv_awards'", TextView.class);
    awardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.awards();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_personal, "field 'lv_personal' and method 'lv_personal'");
    target.lv_personal = Utils.castView(view, R.id.lv_personal, "field 'lv_personal'", LinearLayout.class);
    lvPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_personal();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_education, "field 'lv_education' and method 'lv_education'");
    target.lv_education = Utils.castView(view, R.id.lv_education, "field 'lv_education'", LinearLayout.class);
    lvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_education();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_awards, "field 'lv_awards' and method 'lv_awards'");
    target.lv_awards = Utils.castView(view, R.id.lv_awards, "field 'lv_awards'", LinearLayout.class);
    lvAwardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_awards();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_intention, "field 'lv_intention' and method 'lv_intention'");
    target.lv_intention = Utils.castView(view, R.id.lv_intention, "field 'lv_intention'", LinearLayout.class);
    lvIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_intention();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_evaluation, "field 'lv_evaluation' and method 'lv_evaluation'");
    target.lv_evaluation = Utils.castView(view, R.id.lv_evaluation, "field 'lv_evaluation'", LinearLayout.class);
    lvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_evaluation();
      }
    });
    target.lv_preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'lv_preview'", LinearLayout.class);
    // `job_intention` is bound for its click only. No activity field receives it, so `unbind()`
    // clears just its listener and this object's reference.
    view = Utils.findRequiredView(source, R.id.job_intention, "method 'job_intention'");
    jobIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.job_intention();
      }
    });
  }

  /**
   * Releases everything the constructor attached. After this call neither the activity nor this
   * object still holds the bound views.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditResumeActivity target = this.target;
    // Because `target` is nulled on the next line before any cleanup runs, a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the activity no longer
    // keeps the view tree reachable through them.
    target.tv_resume = null;
    target.progress = null;
    target.rv_educational_experience_list = null;
    target.rv_job_intention_list = null;
    target.rv_award_list = null;
    target.rv_personal = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_phone = null;
    target.tv_mail = null;
    target.rv_education = null;
    target.rv_awards = null;
    target.rv_intention = null;
    target.rv_evaluation = null;
    target.tv_self_evaluation_content = null;
    target.tv_awards = null;
    target.lv_personal = null;
    target.lv_education = null;
    target.lv_awards = null;
    target.lv_intention = null;
    target.lv_evaluation = null;
    target.lv_preview = null;

    // Each listener captures the activity, so removing it stops a surviving view from keeping the
    // activity reachable. Every one of these fields was set in the constructor, so none is null
    // here on the first unbind.
    rvPersonalView.setOnClickListener(null);
    rvPersonalView = null;
    rvEvaluationView.setOnClickListener(null);
    rvEvaluationView = null;
    awardsView.setOnClickListener(null);
    awardsView = null;
    lvPersonalView.setOnClickListener(null);
    lvPersonalView = null;
    lvEducationView.setOnClickListener(null);
    lvEducationView = null;
    lvAwardsView.setOnClickListener(null);
    lvAwardsView = null;
    lvIntentionView.setOnClickListener(null);
    lvIntentionView = null;
    lvEvaluationView.setOnClickListener(null);
    lvEvaluationView = null;
    jobIntentionView.setOnClickListener(null);
    jobIntentionView = null;
  }
}
