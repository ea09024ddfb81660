/*
 * Connects a `PreviewResumeActivity` to nine required views under a root by writing them into the
 * activity's fields, and adds no click listeners. Constructing it fills the fields; `unbind()`
 * nulls them and can succeed only once.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;

public class PreviewResumeActivity_ViewBinding implements Unbinder {
  private PreviewResumeActivity target;

  @UiThread
  public PreviewResumeActivity_ViewBinding(PreviewResumeActivity target) {
    // Searches from the window's decor view, so the ids are resolved across the activity's full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewResumeActivity_ViewBinding(PreviewResumeActivity target, View source) {
    this.target = target;

    // Each lookup throws an `IllegalStateException` naming the quoted field if the id is missing
    // or the view has another type.
    target.rv_educational_experience_list = Utils.findRequiredViewAsType(source, R.id.educational_experience_list, "field 'rv_educational_experience_list'", MaxHeightRecyclerView.class);
    target.rv_job_intention_list = Utils.findRequiredViewAsType(source, R.id.job_intention_list, "field 'rv_job_intention_list'", MaxHeightRecyclerView.class);
    target.rv_award_list = Utils.findRequiredViewAsType(source, R.id.award_list, "field 'rv_award_list'", MaxHeightRecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tv_desc'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tv_phone'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'tv_mail'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    // The id here is `tv_self_evaluation_content`, not the `self_evaluation_content` used by the
    // edit screen, so the two layouts name this view differently.
    target.tv_self_evaluation_content = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluation_content, "field 'tv_self_evaluation_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewResumeActivity target = this.target;
    // `target` is cleared on the next line, so any call after the first ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_educational_experience_list = null;
    target.rv_job_intention_list = null;
    target.rv_award_list = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_phone = null;
    target.tv_mail = null;
    target.iv_img = null;
    target.tv_self_evaluation_content = null;
  }
}
