/*
 * Shows two pages for one course, a live list and a replay list, in a ViewPager, with two tab
 * buttons and two underline views above them. The course id from the Intent goes to both fragment
 * classes through static setters before either fragment is created. Tab clicks move the pager.
 * Page changes check the matching button, tell the fragments which one is visible, and move the
 * underline. fragments and tabButtons are matched by index, so page i belongs to button i.
 * onDestroy posts a number on RxBus2 for other parts of the app.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.adapter.MainFragmentPagerAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.ui.fragment.dianbofragment.ClassLuBoFragment;
import com.miberex.edu.ui.fragment.dianbofragment.ClassZhiBoFragment;
import com.miberex.edu.widget.BadgeRadioButton;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class ClassifyActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Index 0 is the live fragment and index 1 the replay fragment, matching the order of
     * tabButtons.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<BadgeRadioButton> tabButtons;

    @BindView(R.id.act_play_type_live_tv)
    BadgeRadioButton mActPlayTypeLiveLay;//直播按钮

    @BindView(R.id.act_play_type_replay_tv)
    BadgeRadioButton mActPlayTypeReplayLay;//录播按钮

    @BindView(R.id.act_play_list_vp)
    ViewPager mViewPager;

    @BindView(R.id.act_play_type_live_dv)
    View mActPlayTypeLiveDv;

    @BindView(R.id.act_play_type_replay_dv)
    View mActPlayTypeReplayDv;

    private String classId;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    protected void initData() {
        CrashReport.setUserSceneTag(context,165783);
        // The extra keys "ckassName" and "classId" must match the keys used by the code that
        // launches this screen.
        String ckassName = getIntent().getStringExtra("ckassName");
        classId = getIntent().getStringExtra("classId");
        // The course id is stored through a static setter before newInstance, so both fragments
        // read it when they are created.
        ClassZhiBoFragment.setCourseId(classId);
        ClassLuBoFragment.setCourseId(classId);
        setTitleText(StringUtils.convertNull(ckassName));
        fragments = new ArrayList<>();
        tabButtons = new ArrayList<>();
        ClassZhiBoFragment instance = ClassZhiBoFragment.newInstance();
        fragments.add(instance);
        if (mActPlayTypeLiveLay != null) {
            tabButtons.add(mActPlayTypeLiveLay);
        }
        ClassLuBoFragment classLuBoFragment = ClassLuBoFragment.newInstance();
        fragments.add(classLuBoFragment);
        if (mActPlayTypeReplayLay != null) {
            tabButtons.add(mActPlayTypeReplayLay);
        }
        // 适配器
        MainFragmentPagerAdapter mMainAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mMainAdapter.setFragments(fragments);
        mViewPager.setAdapter(mMainAdapter);
        // 显示页
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({
            R.id.act_play_type_live_tv,                 // 直播
            R.id.act_play_type_replay_tv,               // 录播
    })
    public void onViewClicked(View v) {
        // indexOf returns -1 for a view that is not in tabButtons, and then the pager is left
        // unchanged.
        int indexOf = tabButtons.indexOf(v);
        if (indexOf != -1) {
            if (mViewPager.getCurrentItem() != indexOf) {
                // Changing the page also calls onPageSelected, which checks the button and sets
                // the underline as well.
                mViewPager.setCurrentItem(indexOf, true);
                ((BadgeRadioButton) v).setChecked(true);
            }
        }

        // The underline views are switched by the clicked view's id, even when the pager is
        // already on that page.
        int i = v.getId();
        if (i == R.id.act_play_type_live_tv) {
            mActPlayTypeLiveDv.setVisibility(View.VISIBLE);
            mActPlayTypeReplayDv.setVisibility(View.INVISIBLE);
        } else if (i == R.id.act_play_type_replay_tv) {
            mActPlayTypeLiveDv.setVisibility(View.INVISIBLE);
            mActPlayTypeReplayDv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // This relies on tabButtons having an entry for every page index; the two buttons cover
        // pages 0 and 1.
        RadioButton button = tabButtons.get(i);
        if (!button.isChecked()) {
            button.setChecked(true);
        }
        // The fragments' own onResume and onPause are called directly to say which one is visible:
        // selecting page 1 resumes the replay fragment and pauses the live one.
        for (int j = 0; j < fragments.size(); j++) {
            if (j == i) {
                fragments.get(j).onResume();
            } else {
                fragments.get(j).onPause();
            }
        }
        switch (i) {
            case 0:
                mActPlayTypeLiveDv.setVisibility(View.VISIBLE);
                mActPlayTypeReplayDv.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mActPlayTypeLiveDv.setVisibility(View.INVISIBLE);
                mActPlayTypeReplayDv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected void onDestroy() {
        LogUtils.logDebug(className,"==》：onDestroy");
        // The event is posted before super.onDestroy, while this activity is still being torn
        // down, and reaches whatever listens on RxBus2.
        RxBus2.getInstance().post(3545);
        super.onDestroy();
    }
}
