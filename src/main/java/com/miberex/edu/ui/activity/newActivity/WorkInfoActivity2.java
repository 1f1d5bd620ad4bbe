/*
 * Shows one work's detail screen. The work id arrives as the "id" Intent extra; initData reads it,
 * links the tab strip to the pager, starts an authenticated detail request, and builds a comment
 * tab and a like tab for the same id. When the request succeeds, the parsed data object is kept in
 * workInfo, and showWorkInfo fills in the author, time, text, source label, round avatar and a
 * picture banner. A failed request is only logged, so the page stays empty apart from the tabs.
 * The back icon closes the screen.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.WorkInfoBean2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.ui.fragment.workfragment.CommentFragment;
import com.miberex.edu.ui.fragment.workfragment.PraiseFragment;
import com.miberex.edu.widget.SignViewPager;
import com.miberex.edu.widget.TabPageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专门用来显示作品详情的
 */

public class WorkInfoActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.banner)
    Banner mSibSimpleUsage;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.view_pager)
    SignViewPager mViewPager;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.form_where)
    TextView mFromeWhere;
    @BindView(R.id.neckName)
    TextView mNeckName;
    @BindView(R.id.creatTime)
    TextView mCreatTime;
    @BindView(R.id.pictureNum)
    TextView mPictureNum;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;

    /**
     * Set from the Intent in initData. It is sent as the id to the detail request and, parsed as
     * an int, to both tab fragments.
     */
    private String workId;
    /**
     * Tab titles, in the same order as the fragments list built in initView: comments first, likes
     * second.
     */
    String[] titles = {"评论","喜欢"};
    private ArrayList<Fragment> fragments;

    /**
     * Passes the id in the Intent, so each screen reads its own id, also after recreation.
     */
    public static void start(Context context,String id) {
        Intent intent = new Intent(context, WorkInfoActivity2.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_info2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // This must run first, because both requestWorkInfo and initView read workId.
        workId = getIntent().getStringExtra("id");
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Linking the tab strip before any adapter exists still works: TabLayout listens for
        // adapter changes on the pager and fills its tabs once setAdapter runs in initView.
        mTabLayout.setupWithViewPager(mViewPager);

        requestWorkInfo();
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();

        Bundle bundle = new Bundle();
        // parseInt throws NumberFormatException when the extra is missing or is not a decimal
        // integer, so callers of start must pass a numeric id. For example, "42" reaches both
        // fragments as the int 42.
        bundle.putInt("id",Integer.parseInt(workId));
        CommentFragment commentFragment = CommentFragment.newInstance(bundle);
        PraiseFragment praiseFragment = PraiseFragment.newInstance(bundle);
        fragments.add(commentFragment);
        fragments.add(praiseFragment);
        mViewPager.setObjectForPosition(fragments);

        for (CharSequence title:titles) {
            mTabLayout.newTab().setText(title);
        }
        // The adapter takes the fragments and titles as parallel lists: index 0 is the comment tab
        // and index 1 is the like tab.
        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Null until the first successful response. showWorkInfo is only called after this field is
     * set, so it always reads a non-null value.
     */
    private WorkInfoBean2.DataBean workInfo;

    private void requestWorkInfo() {
        HashMap<String,String> params = new HashMap<>();
        params.put("id",workId);
        // The work id is the only request parameter. The observer's callbacks receive a message
        // and the raw JSON body.
        requestDataWithToken("https://api.example/api/free/square/detail", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String result) {
                LogUtils.logDebug(className,"getWorkInfo" + result);
                Gson gson = new Gson();
                // If the response has no data object, nothing is shown.
                WorkInfoBean2.DataBean data = gson.fromJson(result, WorkInfoBean2.class).getData();
                if (data == null) {
                    return;
                }
                workInfo = data;
                showWorkInfo();
            }

            @Override
            public void onFailed(String message, int code) {
                LogUtils.logDebug(className,"getWorkInfo" + message);
            }
        });


    }

    private void showWorkInfo() {

        // Any exception here skips the rest of this block, including the avatar load.
        try {
            mNeckName.setText(workInfo.getAuthName());
            mCreatTime.setText(workInfo.getCreateTime());
            mTvContent.setText(workInfo.getIntroduce());
            mFromeWhere.setText(workInfo.getPeriodName());
            mFromeWhere.setVisibility("1".equals(workInfo.getIdentity()) ? View.GONE : View.VISIBLE);
            // This later call decides the final visibility: the label shows only when the period
            // name is non-empty and the identity is not "1".
            mFromeWhere.setVisibility(!"1".equals(workInfo.getIdentity()) && !TextUtils.isEmpty(workInfo.getPeriodName()) ? View.VISIBLE : View.GONE);

            ImageLoader.loadCircleImage(workInfo.getAuthAvatar(),mHeadImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read outside the try block, so the banner is still built even when a text or avatar step
        // above threw.
        List<String> pictureUrlList = workInfo.getPictureUrlList();
        mSibSimpleUsage.setBannerStyle(0);
        mSibSimpleUsage.setImages(pictureUrlList);
        mSibSimpleUsage
                .setImageLoader(new com.youth.banner.loader.ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, final ImageView imageView) {
                        // Loads through the application context, so Glide ties each request to the
                        // app rather than to this screen and does not cancel it when the screen
                        // stops.
                        Glide.with(MyApp.getContext())
                                .asBitmap()
                                .load(path)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource,
                                                                  Transition<? super Bitmap> transition) {
                                        // The scale type is set only once the bitmap arrives, so
                                        // each banner page shows the whole picture fitted inside
                                        // its bounds.
                                        imageView.setImageBitmap(resource);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }

                                });
                    }
                });
        //轮播自动播放开关
        mSibSimpleUsage.isAutoPlay(false);
        //开始调用banner
        mSibSimpleUsage.start();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
