/*
 * Hosts the works tab: a ViewPager with one WorkListFragment page, an add icon, and an ArcMenu
 * whose entries open submission screens. initView finds the views, sets the status bar handling
 * for the top layout, builds the pager and then calls initDate to attach the click listeners. A
 * ButterKnife binding is created in onCreateView and released in onDestroyView, while the views
 * themselves are found with findViewById.
 */
package com.miberex.edu.ui.fragment.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miberex.edu.R;
import com.miberex.edu.adapter.MainFragmentPagerAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.SubmitTaskActivity;
import com.miberex.edu.ui.activity.newActivity.SubmitWorkActivity;
import com.miberex.edu.ui.fragment.workfragment.WorkListFragment;
import com.miberex.edu.util.StatusBarUtil;
import com.miberex.edu.widget.ArcMenu;

import java.util.ArrayList;

public class WorkFragment extends BaseFragment {
    ViewPager mViewPager;
    RadioButton mRbStudy;
    RadioButton mRbWork;
    RadioButton mRbMainMy;
    ImageView mFragWorksAddIv;
    private ArcMenu mArcMenu;
    Unbinder unbinder;
    /**
     * Only one page, a WorkListFragment, is ever added.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Receives only mRbMainMy, and only when that view exists in the layout.
     */
    private ArrayList<RadioButton> mRadioButtons;
    public static WorkFragment getInstance() {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initView(View view) {
        mViewPager=view.findViewById(R.id.frag_works_vp);
        mRbStudy =view.findViewById(R.id.rb_study);
        mRbWork =view.findViewById(R.id.rb_work);
        mRbMainMy =view.findViewById(R.id.rb_main_my);
        mArcMenu =view.findViewById(R.id.arc_view);
        mFragWorksAddIv =view.findViewById(R.id.frag_works_add_iv);
        RelativeLayout mRelTopLay =view.findViewById(R.id.frag_works_top_lay);
        StatusBarUtil.setTransparentForImageView(mActivity, mRelTopLay);
        StatusBarUtil.setStatusBarLightMode(mActivity, true);
        mFragments = new ArrayList<>();
        mRadioButtons = new ArrayList<>();
        mFragments.add(WorkListFragment.getInstance());
        // If the layout has no rb_main_my view, no radio button is checked or collected.
        if (mRbMainMy != null) {
            mRbMainMy.setChecked(true);
            mRadioButtons.add(mRbMainMy);
        }

        // The same list is passed both to the constructor and to setList.
        MainFragmentPagerAdapter pagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        pagerAdapter.setList(mFragments);
        mViewPager.setAdapter(pagerAdapter);
        //默认显示第一页
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        initDate();
    }

    private void initDate() {
        mFragWorksAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When SPUtils.isLogin() returns true the add icon opens LoginAcivitys; otherwise
                // it opens SubmitTaskActivity.
                if(SPUtils.isLogin()) {
                    startActivity(new Intent(mActivity, LoginAcivitys.class));
                }else {
                    startActivity(new Intent(mActivity, SubmitTaskActivity.class));
                }
            }
        });

        mArcMenu.setOnMenuClickListener(new ArcMenu.onMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                // Menu items other than fabu_zuoye and fabu_zuopin are ignored.
                switch (view.getId()){
                    case R.id.fabu_zuoye:
                        startActivity(new Intent(mActivity, SubmitWorkActivity.class));
                        break;
                    case R.id.fabu_zuopin:
                        startActivity(new Intent(mActivity, SubmitTaskActivity.class));
                        break;
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds ButterKnife to the view returned by BaseFragment and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so it is non-null whenever that method ran for this
        // view.
        unbinder.unbind();
    }

}
