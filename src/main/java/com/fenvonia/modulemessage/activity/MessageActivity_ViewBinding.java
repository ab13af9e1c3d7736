/*
 * Connects MessageActivity's views to its fields and sends clicks on the message-type row to
 * llActivityMessageTypeOnclick, using ButterKnife's lookup helpers. The constructor fills every
 * field at once and fails if any id is missing or has the wrong type. unbind clears the fields and
 * the one click listener, and may be called only once.
 */
package com.fenvonia.modulemessage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulemessage.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity activity;

    /**
     * Kept so unbind can remove the click listener. It is the only view here that gets one.
     */
    private View messageTypeView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity activity) {
        // With only the activity given, lookups start from the window's decor view, so
        // setContentView must already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity activity, View view) {
        this.activity = activity;
        activity.tbActivityMessage = Utils.findRequiredViewAsType(view, R.id.tb_activity_message, "field 'tbActivityMessage'", Toolbar.class);
        activity.tvMessageType = Utils.findRequiredViewAsType(view, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
        View messageTypeView = Utils.findRequiredView(view, R.id.ll_message_type, "field 'llMessageType' and method 'llActivityMessageTypeOnclick'");
        activity.llMessageType = Utils.castView(messageTypeView, R.id.ll_message_type, "field 'llMessageType'", LinearLayout.class);
        this.messageTypeView = messageTypeView;
        // The debouncing listener collapses rapid repeat taps, so one burst opens a single type
        // dialog.
        messageTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.llActivityMessageTypeOnclick();
            }
        });
        activity.llActivityMessage = Utils.findRequiredViewAsType(view, R.id.ll_activity_message, "field 'llActivityMessage'", LinearLayout.class);
        activity.rvActivityMessage = Utils.findRequiredViewAsType(view, R.id.rv_activity_message, "field 'rvActivityMessage'", RecyclerView.class);
        activity.llActivityMessageNoData = Utils.findRequiredViewAsType(view, R.id.ll_activity_message_no_data, "field 'llActivityMessageNoData'", LinearLayout.class);
        activity.srlActivityMessage = Utils.findRequiredViewAsType(view, R.id.srl_activity_message, "field 'srlActivityMessage'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity activity = this.activity;
        // A null activity means unbind already ran, so a second call throws rather than clearing
        // the fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tbActivityMessage = null;
        activity.tvMessageType = null;
        activity.llMessageType = null;
        activity.llActivityMessage = null;
        activity.rvActivityMessage = null;
        activity.llActivityMessageNoData = null;
        activity.srlActivityMessage = null;

        messageTypeView.setOnClickListener(null);
        messageTypeView = null;
    }
}
