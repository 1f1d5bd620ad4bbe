/*
 * Binds MineFragment's views. It finds the header, avatar, name, phone and four count views and
 * writes them into the fragment's public fields. It attaches a debouncing click listener to each
 * of the twelve clickable entries, and every listener forwards to onViewClicked. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. unbind clears the
 * fragment's fields and all of these listeners, and may run only once per binding.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses the null to detect a repeated call and throw.
     */
    private MineFragment target;

    /**
     * These twelve fields exist only so that unbind can remove the listeners set here. userLayView
     * is the same object as the fragment's mTopLay.
     */
    private View userLayView;
    private View msgView;
    private View focusLayView;
    private View fansLayView;
    private View recommendLayView;
    private View classLayView;
    private View workLayView;
    private View taskLayView;
    private View videoLayView;
    private View collectionLayView;
    private View treatyLayView;
    private View settingLayView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, and copied into the matching field before the
        // next lookup.
        View view;
        // The header is both a bound field and a click target, so a single lookup serves both. The
        // description names both in case the id is missing.
        view = Utils.findRequiredView(source, R.id.frag_mine_user_lay, "field 'mTopLay' and method 'onViewClicked'");
        target.mTopLay = view;
        userLayView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. onViewClicked then applies its
        // own ClickUtils check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target, so it keeps a reference to the fragment
                // until unbind removes it.
                target.onViewClicked(p0);
            }
        });
        // These views take no clicks, so only the typed lookup is done, and it fails if the id has
        // another type.
        target.mUserIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_iv, "field 'mUserIv'", ImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserMobileTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_phone_tv, "field 'mUserMobileTv'", TextView.class);
        target.mFocusCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_focus_count_tv, "field 'mFocusCountTv'", TextView.class);
        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_fans_count_tv, "field 'mFansCountTv'", TextView.class);
        target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_recommend_count_tv, "field 'mRecommendCountTv'", TextView.class);
        target.mSupportCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_support_count_tv, "field 'mSupportCountTv'", TextView.class);
        // From here on each view is bound for clicks only. Its type is not checked, since only
        // View methods are used on it.
        view = Utils.findRequiredView(source, R.id.frag_mine_msg_iv, "method 'onViewClicked'");
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_focus_lay, "method 'onViewClicked'");
        focusLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_fans_lay, "method 'onViewClicked'");
        fansLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_recommend_lay, "method 'onViewClicked'");
        recommendLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order of binding does not change behaviour, because onViewClicked picks the action
        // by view id.
        view = Utils.findRequiredView(source, R.id.frag_mine_class_lay, "method 'onViewClicked'");
        classLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_work_lay, "method 'onViewClicked'");
        workLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_task_lay, "method 'onViewClicked'");
        taskLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like every entry above, this listener passes the clicked view itself, so onViewClicked
        // can tell the entries apart by id.
        view = Utils.findRequiredView(source, R.id.frag_mine_video_lay, "method 'onViewClicked'");
        videoLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_collection_lay, "method 'onViewClicked'");
        collectionLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_treaty_lay, "method 'onViewClicked'");
        treatyLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last of the twelve click bindings. Any entry added to the @OnClick list needs its
        // own lookup, field and unbind step here.
        view = Utils.findRequiredView(source, R.id.frag_mine_setting_lay, "method 'onViewClicked'");
        settingLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A repeated call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later failure in this method still leaves the binding marked as
        // released.
        this.target = null;

        // After this the fragment's view fields are null, so code running later in the fragment
        // must not touch them.
        target.mTopLay = null;
        target.mUserIv = null;
        target.mUserNameTv = null;
        target.mUserMobileTv = null;
        target.mFocusCountTv = null;
        target.mFansCountTv = null;
        target.mRecommendCountTv = null;
        target.mSupportCountTv = null;
        // Removing each listener stops a view that is still referenced elsewhere from calling back
        // into the fragment that the listener captured.
        userLayView.setOnClickListener(null);
        userLayView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        focusLayView.setOnClickListener(null);
        focusLayView = null;
        fansLayView.setOnClickListener(null);
        fansLayView = null;
        recommendLayView.setOnClickListener(null);
        recommendLayView = null;
        classLayView.setOnClickListener(null);
        classLayView = null;
        workLayView.setOnClickListener(null);
        workLayView = null;
        taskLayView.setOnClickListener(null);
        taskLayView = null;
        videoLayView.setOnClickListener(null);
        videoLayView = null;
        collectionLayView.setOnClickListener(null);
        collectionLayView = null;
        treatyLayView.setOnClickListener(null);
        treatyLayView = null;
        settingLayView.setOnClickListener(null);
        // Every stored view is now released. These fields are not null-checked here because the
        // constructor sets all of them or fails.
        settingLayView = null;
    }
}
