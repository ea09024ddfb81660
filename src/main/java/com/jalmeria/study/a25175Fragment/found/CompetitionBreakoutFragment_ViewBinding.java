/*
 * Connects CompetitionBreakoutFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's fields, and attaches click listeners that call rv_sign(),
 * my_gold() and rv_my_competition(). A required lookup fails at once if the id is missing or the
 * view has the wrong type, and the error names the field. unbind() clears those fields and
 * listeners and works only once; a second call throws.
 */
package com.jalmeria.study.a25175Fragment.found;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class CompetitionBreakoutFragment_ViewBinding implements Unbinder {
  private CompetitionBreakoutFragment target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View rvSignView;

  private View myGoldView;

  private View rvMyCompetitionView;

  @UiThread
  public CompetitionBreakoutFragment_ViewBinding(final CompetitionBreakoutFragment target,
      View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.tv_competition_num = Utils.findRequiredViewAsType(source, R.id.competition_num, "field 'tv_competition_num'", TextView.class);
    target.tv_badgeCount = Utils.findRequiredViewAsType(source, R.id.badgeCount, "field 'tv_badgeCount'", TextView.class);
    target.tv_gameName = Utils.findRequiredViewAsType(source, R.id.gameName, "field 'tv_gameName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'tv_totalTime'", TextView.class);
    // rv_sign is both a bound field and a click target, so it is looked up once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.rv_sign, "field 'rv_sign' and method 'rv_sign'");
    target.rv_sign = Utils.castView(view, R.id.rv_sign, "field 'rv_sign'", RelativeLayout.class);
    rvSignView = view;
    // The debouncing wrapper drops rapid repeat taps, so one tap does not start the activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_sign();
      }
    });
    target.lv_sign = Utils.findRequiredViewAsType(source, R.id.lv_sign, "field 'lv_sign'", LinearLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'tv_sign'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // my_gold and rv_my_competition get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.my_gold, "method 'my_gold'");
    myGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_gold();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_my_competition, "method 'rv_my_competition'");
    rvMyCompetitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_my_competition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionBreakoutFragment target = this.target;
    // target is nulled just below, so a second unbind() fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_competition_num = null;
    target.tv_badgeCount = null;
    target.tv_gameName = null;
    target.tv_time = null;
    target.tv_totalTime = null;
    target.rv_sign = null;
    target.lv_sign = null;
    target.tv_sign = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    rvSignView.setOnClickListener(null);
    rvSignView = null;
    myGoldView.setOnClickListener(null);
    myGoldView = null;
    rvMyCompetitionView.setOnClickListener(null);
    rvMyCompetitionView = null;
  }
}
