/*
 * Binds MessageClassReminderActivity's recycler view, empty label, refresh layout and trash icon
 * into its fields, and sends clicks on the icon to onViewClicked(). unbind() nulls those fields,
 * detaches the icon's listener through a kept reference, and may run only once per binding.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageClassReminderActivity_ViewBinding implements Unbinder {
    private MessageClassReminderActivity target;
    /**
     * Kept only so unbind() can detach the icon's listener after the activity field has been
     * nulled.
     */
    private View viewIvRight;

    @UiThread
    public MessageClassReminderActivity_ViewBinding(MessageClassReminderActivity messageClassReminderActivity) {
        // Searches from the decor view, so the activity's content view must be set before binding.
        this(messageClassReminderActivity, messageClassReminderActivity.getWindow().getDecorView());
    }

    @UiThread
    public MessageClassReminderActivity_ViewBinding(final MessageClassReminderActivity messageClassReminderActivity, View view) {
        this.target = messageClassReminderActivity;
        messageClassReminderActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        messageClassReminderActivity.mZanwu = Utils.findRequiredViewAsType(view, R.id.zanwu, "field 'mZanwu'", TextView.class);
        messageClassReminderActivity.mRefresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        // If the id is missing from the layout, this throws an IllegalStateException at bind time
        // carrying the given description.
        View rightView = Utils.findRequiredView(view, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        messageClassReminderActivity.mIvRight = Utils.castView(rightView, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        this.viewIvRight = rightView;
        // The debouncing listener drops a click that follows too closely on another before handing
        // off to the activity.
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                messageClassReminderActivity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageClassReminderActivity messageClassReminderActivity = this.target;
        // A second unbind() fails here because the first one cleared target.
        if (messageClassReminderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        messageClassReminderActivity.mRecyclerView = null;
        messageClassReminderActivity.mZanwu = null;
        messageClassReminderActivity.mRefresh = null;
        messageClassReminderActivity.mIvRight = null;
        this.viewIvRight.setOnClickListener(null);
        this.viewIvRight = null;
    }
}
