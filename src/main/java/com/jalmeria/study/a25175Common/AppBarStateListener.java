package com.jalmeria.study.a25175Common;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 把 AppBarLayout 的偏移换成展开、折叠、中间三种状态，状态变化时回调
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarState state = verticalOffset == 0 ? AppBarState.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? AppBarState.COLLAPSED
                : AppBarState.IDLE;
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
