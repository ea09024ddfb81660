/*
 * Connects the activity's annotated fields and click methods to views found by id in a source
 * view, and undoes that connection in unbind. The constructor first resolves every field, then
 * finds the five buttons. It keeps each button in a field and attaches a debouncing listener that
 * calls the matching method on target. unbind clears target, every bound field and each listener,
 * and a second call throws because target is already null.
 */
package com.jalmeria.study.a25175Activity.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeria.study.R;

public class CompetitionResultActivity_ViewBinding implements Unbinder
{
  private CompetitionResultActivity target;
  private View viewSave;
  private View viewShareQq;
  private View viewShareQzone;
  private View viewShareWx;
  private View viewShareWxMoment;
  @UiThread
  public CompetitionResultActivity_ViewBinding(CompetitionResultActivity target)
  {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public CompetitionResultActivity_ViewBinding(final CompetitionResultActivity target,
      View source)
  {
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.lv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'lv_bottom'", LinearLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RelativeLayout.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", LinearLayout.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.background, "field 'iv_background'", ImageView.class);
    target.tv_gameName = Utils.findRequiredViewAsType(source, R.id.gameName, "field 'tv_gameName'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'tv_userName'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.score, "field 'tv_score'", TextView.class);
    target.tv_badgeName = Utils.findRequiredViewAsType(source, R.id.badgeName, "field 'tv_badgeName'", TextView.class);
    target.iv_badgeUrl = Utils.findRequiredViewAsType(source, R.id.badgeUrl, "field 'iv_badgeUrl'", ImageView.class);
    target.iv_background2 = Utils.findRequiredViewAsType(source, R.id.background2, "field 'iv_background2'", ImageView.class);
    target.tv_gameName2 = Utils.findRequiredViewAsType(source, R.id.gameName2, "field 'tv_gameName2'", TextView.class);
    target.tv_userName2 = Utils.findRequiredViewAsType(source, R.id.userName2, "field 'tv_userName2'", TextView.class);
    target.tv_score2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'tv_score2'", TextView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RelativeLayout.class);
    target.bg_badge = Utils.findRequiredViewAsType(source, R.id.bg_badge, "field 'bg_badge'", ImageView.class);
    // findRequiredView only checks that the view is present, since the buttons are never cast.
    // Each button is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'share_qq'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.share_qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qzone, "method 'share_qzone'");
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.share_qzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'share_wx'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.share_wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxMoment, "method 'share_wxMoment'");
    viewShareWxMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.share_wxMoment();
      }
    });
  }
  @Override
  @CallSuper
  public void unbind()
  {
    // target is copied to a local and the field cleared first, so the null check makes a second
    // unbind fail fast instead of clearing again.
    CompetitionResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.lv_bottom = null;
    target.rv1 = null;
    target.lv2 = null;
    target.iv_background = null;
    target.tv_gameName = null;
    target.tv_userName = null;
    target.tv_score = null;
    target.tv_badgeName = null;
    target.iv_badgeUrl = null;
    target.iv_background2 = null;
    target.tv_gameName2 = null;
    target.tv_userName2 = null;
    target.tv_score2 = null;
    target.rv2 = null;
    target.bg_badge = null;
    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // back into this binding or the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxMoment.setOnClickListener(null);
    viewShareWxMoment = null;
  }
}
