/*
 * Binds CourseDetailActivity's tabs, pager, toolbar, cover image, study button, video player, and
 * collect and share icons to their layout ids. The study view is stored in tv_study and given a
 * debouncing click listener that calls study(). It is also kept in viewStudy so unbind can remove
 * that listener. unbind nulls every bound field and throws if called again.
 */
package com.jalmeria.study.a25175Activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Utils.SampleControlVideo;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View viewStudy;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_c, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_c, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'iv_cover'", ImageView.class);
    // Looked up as a plain View first because it serves both as a field and as a click target;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.study, "field 'tv_study' and method 'study'");
    target.tv_study = Utils.castView(view, R.id.study, "field 'tv_study'", TextView.class);
    viewStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.study();
      }
    });
    // SampleControlVideo is the expected player type; a mismatch fails here like the other
    // lookups.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SampleControlVideo.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'iv_collect'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.toolbar = null;
    target.iv_cover = null;
    target.tv_study = null;
    target.video_player = null;
    target.iv_collect = null;
    target.iv_share = null;

    // Removing the listener drops the reference to target held by the anonymous listener.
    viewStudy.setOnClickListener(null);
    viewStudy = null;
  }
}
