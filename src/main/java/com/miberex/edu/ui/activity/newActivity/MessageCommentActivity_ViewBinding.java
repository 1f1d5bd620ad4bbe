/*
 * Binds MessageCommentActivity's recycler view, refresh layout, trash icon and empty label into
 * its fields, and sends icon clicks to onViewClicked(). unbind() nulls the four fields, removes
 * the icon's listener through a kept reference, and throws if called a second time.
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

public class MessageCommentActivity_ViewBinding implements Unbinder {
    private MessageCommentActivity target;
    /**
     * Kept only so unbind() can detach the icon's listener after the activity field has been
     * nulled.
     */
    private View viewIvRight;

    @UiThread
    public MessageCommentActivity_ViewBinding(MessageCommentActivity messageCommentActivity) {
        // Searches from the decor view, so the content view must be set before binding.
        this(messageCommentActivity, messageCommentActivity.getWindow().getDecorView());
    }

    @UiThread
    public MessageCommentActivity_ViewBinding(final MessageCommentActivity messageCommentActivity, View view) {
        this.target = messageCommentActivity;
        messageCommentActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        messageCommentActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // If the id is missing from the layout, this throws an IllegalStateException at bind time
        // naming the field and method.
        View rightView = Utils.findRequiredView(view, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        messageCommentActivity.mIvRight = Utils.castView(rightView, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        this.viewIvRight = rightView;
        // The debouncing listener drops a click that follows too closely on another.
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                messageCommentActivity.onViewClicked();
            }
        });
        // The empty label is bound after the icon. The order makes no difference, since each
        // lookup is independent.
        messageCommentActivity.mZanwu = Utils.findRequiredViewAsType(view, R.id.zanwu, "field 'mZanwu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCommentActivity messageCommentActivity = this.target;
        // The first unbind() nulls target, so a repeat call fails here.
        if (messageCommentActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        messageCommentActivity.mRecyclerView = null;
        messageCommentActivity.mRefreshLayout = null;
        messageCommentActivity.mIvRight = null;
        messageCommentActivity.mZanwu = null;
        this.viewIvRight.setOnClickListener(null);
        this.viewIvRight = null;
    }
}
