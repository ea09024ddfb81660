/*
 * Connects the annotated fields and click methods of TuijianFragment to views in its inflated
 * layout. The constructor looks up each required id, assigns the fields and attaches debouncing
 * click listeners that call show_company, show_job, lv_course and all. It keeps each clicked view
 * so unbind can later detach the listener, clear every field and release the fragment; unbind may
 * run only once.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Utils.MyViewPager;
import com.youth.banner.Banner;

public class TuijianFragment_ViewBinding implements Unbinder {
  private TuijianFragment target;

  /**
   * These four views receive click listeners and are kept only so unbind can remove those
   * listeners.
   */
  private View showCompanyView;

  private View showJobView;

  private View lvCourseView;

  private View allView;

  @UiThread
  public TuijianFragment_ViewBinding(final TuijianFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong type,
    // and the quoted text names the field or method affected. show_company and show_job are both a
    // field and a click target, so each is looked up once and then cast.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tablayout_course = Utils.findRequiredViewAsType(source, R.id.tablayout_course, "field 'tablayout_course'", TabLayout.class);
    target.viewpager_course = Utils.findRequiredViewAsType(source, R.id.viewpager_course, "field 'viewpager_course'", MyViewPager.class);
    target.viewpager_company = Utils.findRequiredViewAsType(source, R.id.viewpager_company, "field 'viewpager_company'", MyViewPager.class);
    target.viewpager_work = Utils.findRequiredViewAsType(source, R.id.viewpager_work, "field 'viewpager_work'", MyViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_company, "field 'tv_show_company' and method 'show_company'");
    target.tv_show_company = Utils.castView(view, R.id.show_company, "field 'tv_show_company'", TextView.class);
    showCompanyView = view;
    // DebouncingOnClickListener ignores clicks that follow another one in quick succession, so a
    // double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show_company();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_job, "field 'tv_show_job' and method 'show_job'");
    target.tv_show_job = Utils.castView(view, R.id.show_job, "field 'tv_show_job'", TextView.class);
    showJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show_job();
      }
    });
    target.rv_study_list = Utils.findRequiredViewAsType(source, R.id.study_list, "field 'rv_study_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_course, "method 'lv_course'");
    lvCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_course();
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'all'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws. Fields are nulled so the fragment keeps
    // no view references, and listeners are removed so the views no longer point back into this
    // binding.
    TuijianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tablayout_course = null;
    target.viewpager_course = null;
    target.viewpager_company = null;
    target.viewpager_work = null;
    target.viewGroup = null;
    target.tv_show_company = null;
    target.tv_show_job = null;
    target.rv_study_list = null;
    target.refreshLayout = null;

    showCompanyView.setOnClickListener(null);
    showCompanyView = null;
    showJobView.setOnClickListener(null);
    showJobView = null;
    lvCourseView.setOnClickListener(null);
    lvCourseView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
