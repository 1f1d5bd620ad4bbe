/*
 * Shows a bottom-anchored dialog with two tabs over a ViewPager: one holds a VideoPingLunFragment
 * and the other a VideoDianZanFragment, and both get the same video id. onCreateView reads the id
 * and the two count strings from the arguments, builds each tab label by appending its count to
 * its title, links the pager to the tab bar and then registers a callback on the comment fragment.
 * onStart later sizes the window to full width and two thirds of the screen height. Each change
 * reported by the comment fragment increments the stored comment count, rebuilds the first tab's
 * label and passes the new number to the listener given through setCountListener.
 */
package com.miberex.edu.ui.fragment.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.util.ScreenUtils2;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.ui.fragment.videofragment.VideoDianZanFragment;
import com.miberex.edu.ui.fragment.videofragment.VideoPingLunFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class DialogFragmentPingLun extends DialogFragment {
    private ViewPager viewPager;
    private TabSegment tabSegment;
    /**
     * Index 0 is the comment tab and index 1 the like tab, both for the labels and for the
     * adapter, so the tab order must match the order in which fragments are added to the adapter.
     */
    static String[] tabTitles = new String[]{"评论", "点赞"};
    /**
     * Kept as text but parsed as an integer in the change callback, so it must hold a decimal
     * number.
     */
    private String pingLunNum;
    private VideoPingLunFragment pingLunFragment;
    /**
     * Static, so every instance shares it and each onCreateView overwrites it.
     */
    private static String videoId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String dianZanNum;
        // Requires arguments carrying the keys "id", "PingLunNum" and "DianZanNum", because
        // getArguments() is dereferenced directly.
        videoId = getArguments().getString("id");
        pingLunNum = getArguments().getString("PingLunNum");
        dianZanNum = getArguments().getString("DianZanNum");
        LogUtils.logDebug("DialogFragmentPingLun", "dianZanNum==>" + dianZanNum + "id==" + videoId + "pingLunNum==>" + pingLunNum);
        // Runs before the view is returned, while the dialog can still drop its title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_video_pinglun, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        tabSegment = view.findViewById(R.id.easy_indicator);
        FragmentAdapter mAdapter = new FragmentAdapter<>(getChildFragmentManager());
        // No separator is added, so a count of "12" gives the title immediately followed by 12.
        TabSegment.Tab pingLunTab = new TabSegment.Tab(tabTitles[0] + pingLunNum);
        TabSegment.Tab dianZanTab = new TabSegment.Tab(tabTitles[1] + dianZanNum);
        tabSegment.addTab(pingLunTab);
        tabSegment.addTab(dianZanTab);
        // The same bundle, holding only the id, is passed to both child fragments.
        Bundle bundle = new Bundle();
        bundle.putString("id", videoId);
        pingLunFragment = VideoPingLunFragment.newInstance(bundle);
        mAdapter.addFragment(pingLunFragment, tabTitles[0]);
        mAdapter.addFragment(VideoDianZanFragment.newInstance(bundle), tabTitles[1]);
        viewPager.setAdapter(mAdapter);
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setMode(0);
        // Must run after pingLunFragment is assigned above, since the callback is set on that
        // instance.
        bindPingLunCallback();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.defout));
            window.setBackgroundDrawable(drawable);
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();

                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Integer arithmetic, for example a 1920-pixel screen gives 1920 * 2 / 3 =
                    // 1280.
                    params.height = ScreenUtils2.getScreenHeight(MyApp.getAppContext()) * 2 / 3;
                    window.setWindowAnimations(R.style.dialogStyle);
                    window.setAttributes(params);
                }
            }
        }
    }

    /**
     * Package-private and assigned only through setCountListener.
     */
    OnCountChangeListener countListener;

    private void bindPingLunCallback() {
        pingLunFragment.setListener(new VideoPingLunFragment.OnPingLunChangedListener() {
            @Override
            public void onPingLunChanged() {
                // Example: "12" is parsed, incremented and stored back as "13".
                pingLunNum = String.valueOf(Integer.valueOf(pingLunNum) + 1);
                tabSegment.updateTabText(0, tabTitles[0] + pingLunNum);
                // The listener is called without a check, so setCountListener has to be called
                // before the comment fragment can report a change.
                countListener.onCountChanged(Integer.parseInt(pingLunNum));
            }
        });

    }

    public void setCountListener(OnCountChangeListener listener) {
        countListener = listener;
    }

    /**
     * Receives the comment count after each increment, as an int.
     */
    public interface OnCountChangeListener {
        void onCountChanged(int num);
    }
}
