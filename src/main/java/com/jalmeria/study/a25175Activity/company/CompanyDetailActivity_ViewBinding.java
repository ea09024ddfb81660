/*
 * Fills CompanyDetailActivity's eleven view fields with the views found by id in its layout: the
 * tabs, pager, toolbar, app bar, collapsing layout and the six header views. On unbind it sets all
 * eleven back to null.
 */
package com.jalmeria.study.a25175Activity.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalmeria.study.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted text names
    // the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_c, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_c, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.property, "field 'tv_property'", TextView.class);
    target.tv_scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'tv_scale'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'tv_sort'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field on the activity is null, so code that runs later and uses
    // them will fail.
    target.tablayout = null;
    target.viewpager = null;
    target.toolbar = null;
    target.appbar = null;
    target.toolbar_layout = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_property = null;
    target.tv_scale = null;
    target.tv_sort = null;
    target.tv_address = null;
  }
}
