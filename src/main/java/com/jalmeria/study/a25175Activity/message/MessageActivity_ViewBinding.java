/*
 * Looks up MessageActivity's views by id, stores them in the activity's fields, and routes clicks
 * on the close, open and readAllSend views to the activity methods of the same names. The three
 * clickable views are also kept in fields here because unbind has to remove their listeners; the
 * other views only need the activity's fields cleared. Construction performs the binding, and
 * unbind undoes it exactly once.
 */
package com.jalmeria.study.a25175Activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Kept only so unbind can detach the click listener; openView and readAllSendView serve the
     * same purpose.
     */
    private View closeView;

    private View openView;

    private View readAllSendView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the decor view as the search root, so the whole activity layout is searched; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.rv_message_list = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'rv_message_list'", RecyclerView.class);
        // Fetched as a plain View first so the same reference can be cast into the field and given
        // the listener. The lookup fails with the given description if the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.close, "field 'iv_close' and method 'close'");
        target.iv_close = Utils.castView(view, R.id.close, "field 'iv_close'", ImageView.class);
        closeView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // burst of taps calls close once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.lv_notification = Utils.findRequiredViewAsType(source, R.id.lv_notification, "field 'lv_notification'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.open, "field 'tv_open' and method 'open'");
        target.tv_open = Utils.castView(view, R.id.open, "field 'tv_open'", TextView.class);
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.text, "field 'tv_text'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.readAllSend, "field 'iv_readAllSend' and method 'readAllSend'");
        target.iv_readAllSend = Utils.castView(view, R.id.readAllSend, "field 'iv_readAllSend'", ImageView.class);
        readAllSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readAllSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_message_list = null;
        target.iv_close = null;
        target.lv_notification = null;
        target.tv_open = null;
        target.refreshLayout = null;
        target.tv_text = null;
        target.tv_empty = null;
        target.iv_readAllSend = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // callbacks into the unbound activity.
        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;
        readAllSendView.setOnClickListener(null);
        readAllSendView = null;
    }
}
