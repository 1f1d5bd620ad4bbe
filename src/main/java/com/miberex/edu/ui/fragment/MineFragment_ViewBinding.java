/*
 * Wires MineFragment's annotated fields and click handler to the views in its layout, and later
 * takes that wiring down. The constructor looks up each required view under source and assigns the
 * eight view fields on the fragment. It also attaches a debouncing click listener to each of
 * twelve clickable views, and every listener forwards to onViewClicked. Each clickable view is
 * also kept in its own field here so that unbind can detach its listener. unbind may be called
 * once; it clears the fragment fields, the listeners and the stored views.
 */
package com.miberex.edu.ui.fragment;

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
     * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
     * null to detect a second call.
     */
    private MineFragment target;

    /**
     * Each of these twelve fields holds one clickable view so unbind can remove its listener.
     */
    private View view2131296854;
    private View view2131296865;
    private View view2131296853;
    private View view2131296851;
    private View view2131296857;
    private View view2131296848;
    private View view2131296849;
    private View view2131296861;
    private View view2131296870;
    private View view2131296869;
    private View view2131296859;
    private View view2131296862;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The user header view is both the mTopLay field and a click target, so one lookup fills
        // mTopLay and view2131296865.
        view = Utils.findRequiredView(source, R.id.frag_mine_user_lay, "field 'mTopLay' and method 'onViewClicked'");
        target.mTopLay = view;
        view2131296865 = view;
        // DebouncingOnClickListener suppresses repeat clicks fired in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which lets onViewClicked branch on its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also casts the found view to the given class and fails if the
        // view is of another type.
        target.mUserIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_iv, "field 'mUserIv'", ImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserMobileTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_phone_tv, "field 'mUserMobileTv'", TextView.class);
        target.mFocusCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_focus_count_tv, "field 'mFocusCountTv'", TextView.class);
        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_fans_count_tv, "field 'mFansCountTv'", TextView.class);
        target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_recommend_count_tv, "field 'mRecommendCountTv'", TextView.class);
        target.mSupportCountTv = Utils.findRequiredViewAsType(source, R.id.frag_mine_support_count_tv, "field 'mSupportCountTv'", TextView.class);
        // From here on, views are bound only for clicks: nothing is set on the fragment, and each
        // view is kept solely in this class's field.
        view = Utils.findRequiredView(source, R.id.frag_mine_msg_iv, "method 'onViewClicked'");
        view2131296854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_focus_lay, "method 'onViewClicked'");
        view2131296853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_fans_lay, "method 'onViewClicked'");
        view2131296851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_recommend_lay, "method 'onViewClicked'");
        view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_class_lay, "method 'onViewClicked'");
        view2131296848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_work_lay, "method 'onViewClicked'");
        view2131296870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_task_lay, "method 'onViewClicked'");
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_video_lay, "method 'onViewClicked'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_collection_lay, "method 'onViewClicked'");
        view2131296849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_treaty_lay, "method 'onViewClicked'");
        view2131296862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_setting_lay, "method 'onViewClicked'");
        view2131296859 = view;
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
        // A second call throws because the first one nulled target. @CallSuper requires any
        // subclass overriding unbind to call this version.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, MineFragment code that touches these view fields will see null.
        target.mTopLay = null;
        target.mUserIv = null;
        target.mUserNameTv = null;
        target.mUserMobileTv = null;
        target.mFocusCountTv = null;
        target.mFansCountTv = null;
        target.mRecommendCountTv = null;
        target.mSupportCountTv = null;

        // Each anonymous listener holds the fragment through the captured target, so removing it
        // stops the views from keeping the fragment reachable; the field is then nulled.
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
        view2131296851.setOnClickListener(null);
        view2131296851 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296870.setOnClickListener(null);
        view2131296870 = null;
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131296862.setOnClickListener(null);
        view2131296862 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
    }
}
