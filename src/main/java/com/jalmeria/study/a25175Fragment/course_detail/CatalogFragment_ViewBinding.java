/*
 * Binds the catalog list of CatalogFragment from its inflated view, and nulls it on unbind.
 */
package com.jalmeria.study.a25175Fragment.course_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.jalmeria.study.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    // Throws if R.id.catalog_list is missing or is not a MaxHeightRecyclerView. The quoted name
    // only labels that error.
    target.rv_catalog_list = Utils.findRequiredViewAsType(source, R.id.catalog_list, "field 'rv_catalog_list'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // Clearing target before the field makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_catalog_list = null;
  }
}
