package com.jalmeria.study.a25175Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Utils.MyViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Connects JobFragment's annotated fields to views in its layout and routes clicks on seven views
 * to its handler methods. unbind undoes both.
 */
public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  private View viewSearch;

  private View viewNewest;

  private View viewHotest;

  private View viewAllCompany;

  private View viewJobCollect;

  private View viewJobSubmit;

  private View viewMyResume;

  @UiThread
  public JobFragment_ViewBinding(final JobFragment target, View source) {
    this.target = target;

    View view;
    target.tv_resume_content = Utils.findRequiredViewAsType(source, R.id.resume_content, "field 'tv_resume_content'", TextView.class);
    target.tv_submit_content = Utils.findRequiredViewAsType(source, R.id.submit_content, "field 'tv_submit_content'", TextView.class);
    target.tv_collect_content = Utils.findRequiredViewAsType(source, R.id.collect_content, "field 'tv_collect_content'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tv_tip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'tv_search' and method 'search'");
    target.tv_search = Utils.castView(view, R.id.search, "field 'tv_search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.newest, "field 'tv_newest' and method 'newest'");
    target.tv_newest = Utils.castView(view, R.id.newest, "field 'tv_newest'", TextView.class);
    viewNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newest();
      }
    });
    view = Utils.findRequiredView(source, R.id.hotest, "field 'tv_hotest' and method 'hotest'");
    target.tv_hotest = Utils.castView(view, R.id.hotest, "field 'tv_hotest'", TextView.class);
    viewHotest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotest();
      }
    });
    target.rv_job_list = Utils.findRequiredViewAsType(source, R.id.job_list, "field 'rv_job_list'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewpager_company = Utils.findRequiredViewAsType(source, R.id.viewpager_company, "field 'viewpager_company'", MyViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_company, "method 'all_company'");
    viewAllCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_company();
      }
    });
    view = Utils.findRequiredView(source, R.id.job_collect, "method 'job_collect'");
    viewJobCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.job_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.job_submit, "method 'job_submit'");
    viewJobSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.job_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resume, "method 'my_resume'");
    viewMyResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_resume();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_resume_content = null;
    target.tv_submit_content = null;
    target.tv_collect_content = null;
    target.tv_tip = null;
    target.refreshLayout = null;
    target.tv_search = null;
    target.tv_newest = null;
    target.tv_hotest = null;
    target.rv_job_list = null;
    target.banner = null;
    target.viewpager_company = null;
    target.viewGroup = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNewest.setOnClickListener(null);
    viewNewest = null;
    viewHotest.setOnClickListener(null);
    viewHotest = null;
    viewAllCompany.setOnClickListener(null);
    viewAllCompany = null;
    viewJobCollect.setOnClickListener(null);
    viewJobCollect = null;
    viewJobSubmit.setOnClickListener(null);
    viewJobSubmit = null;
    viewMyResume.setOnClickListener(null);
    viewMyResume = null;
  }
}
