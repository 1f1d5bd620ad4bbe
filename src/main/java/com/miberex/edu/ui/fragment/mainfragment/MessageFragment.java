/*
 * Creates the messages page from arguments that carry a name and registers the fragment itself as
 * the click listener of the five rows. A single onClick serves every row: it checks the login
 * first, then picks the screen to open by the tapped view's id.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MessageClassReminderActivity;
import com.miberex.edu.ui.activity.newActivity.MessageCommentActivity;
import com.miberex.edu.ui.activity.newActivity.MessageLikeActivity;
import com.miberex.edu.ui.activity.newActivity.MessageWorkActivity;
import com.miberex.edu.ui.activity.newActivity.MessageWorkReminderActivity;
import com.miberex.edu.util.LogUtils;

/**
 * 消息: one row per kind of message, each opening its list.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * args must not be null; its "name" is logged like the other main pages do.
     */
    public static MessageFragment newInstance(Bundle args) {
        MessageFragment fragment = new MessageFragment();
        // Arguments set here are kept by the framework and restored when the fragment is
        // recreated.
        fragment.setArguments(args);
        LogUtils.logDebug("MessageFragment", "getArguments:" + args.getString("name"));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews(View rootView) {
        // All five rows share this one listener; onClick tells them apart by view id.
        rootView.findViewById(R.id.message_like).setOnClickListener(this);
        rootView.findViewById(R.id.message_comment).setOnClickListener(this);
        rootView.findViewById(R.id.message_work).setOnClickListener(this);
        rootView.findViewById(R.id.message_work_reminder).setOnClickListener(this);
        rootView.findViewById(R.id.message_class_reminder).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A signed-out user is sent to login instead, as on the other pages.
        if (SPUtils.isNotLogin()) {
            LoginAcivitys.launch(context);
            return;
        }
        // Ids not listed fall through to default and do nothing, so a new row needs both a
        // listener in initViews and a case here.
        switch (view.getId()) {
            case R.id.message_like:
                startActivity(new Intent(context, MessageLikeActivity.class));
                break;
            case R.id.message_comment:
                startActivity(new Intent(context, MessageCommentActivity.class));
                break;
            case R.id.message_work:
                startActivity(new Intent(context, MessageWorkActivity.class));
                break;
            case R.id.message_work_reminder:
                startActivity(new Intent(context, MessageWorkReminderActivity.class));
                break;
            case R.id.message_class_reminder:
                startActivity(new Intent(context, MessageClassReminderActivity.class));
                break;
            default:
                break;
        }
    }
}
