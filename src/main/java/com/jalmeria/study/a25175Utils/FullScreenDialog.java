package com.jalmeria.study.a25175Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog shown over fullscreen video: showing it keeps the status and navigation bars hidden.
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
