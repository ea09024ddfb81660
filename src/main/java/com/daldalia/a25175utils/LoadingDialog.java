/*
 * Shows a modal loading indicator, a ring animation with an optional message, on a transparent
 * window that ignores touches outside. The layout is inflated in the constructor so the message
 * can be set before the first show. onCreate attaches the layout and finds the ring, and
 * showWithMessage starts the ring after super.show().
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LoadingDialog extends Dialog {

    View contentView;
    LVCircularRing loadingRing;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
    }

    public static final LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * Whitespace-only text counts as no text, which hides the message view.
     */
    private final boolean hasText(String text) {
        return text != null && !text.trim().equals("");
    }

    private void setMessageText(String msg) {
        if (hasText(msg)) {
            contentView.findViewById(R.id.tv_loading_message).setVisibility(View.VISIBLE);
            ((TextView)contentView.findViewById(R.id.tv_loading_message)).setText(msg);
        }else {
            contentView.findViewById(R.id.tv_loading_message).setVisibility(View.GONE);
        }
    }

    public void showWithMessage(String message) {
        setMessageText(message);
        super.show();
        // On the first show, onCreate runs inside super.show(), so loadingRing has been looked up
        // by this point.
        if (loadingRing != null) {
            loadingRing.startAnim(loadingRing.getWidth(), loadingRing.getHeight());
        }
    }

    @Override
    public void show() { showWithMessage("");  }

    @Override
    public void dismiss() { super.dismiss(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A zero color is fully transparent, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);

        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        loadingRing = (LVCircularRing) findViewById(R.id.loading_ring);
    }

}
