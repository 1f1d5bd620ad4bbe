/*
 * Entry screen that either shows a three-page guide banner on first launch or waits two seconds
 * before opening MainActivity. SPUtils.isFirstLogin picks the path, and the guide path stores
 * "first" as "NoFirst". The delayed path posts a message to messageHandler, and onDestroy removes
 * it so a destroyed screen cannot open MainActivity. On the guide path, the user leaves through
 * the start button on the last page or the banner's jump button. Both open the target class and
 * finish this screen, and the back key does nothing.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.SPUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.transform.DepthTransformer;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleGuideBanner;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity{

    /**
     * The only message code handleMessage acts on; other what values are ignored.
     */
    private static final int MSG_GO_MAIN = 10;
    /**
     * Delay in milliseconds before MainActivity opens on the non-first-launch path.
     */
    private static final int SPLASH_DELAY_MS = 2000;
    private SimpleGuideBanner guideBanner;
    private XUIAlphaTextView skipButton;
    private ImageView splashImage;


    /**
     * Anonymous Handler that references the activity. onDestroy removes its pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_GO_MAIN == msg.what) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        guideBanner = (SimpleGuideBanner) findViewById(R.id.spanner);
        skipButton = (XUIAlphaTextView) findViewById(R.id.tv_start);
        splashImage = (ImageView) findViewById(R.id.splash);
        // Three guide images in order. onPageSelected treats index 2 as the last page, so adding
        // or removing images also needs that check changed.
        List<Integer> handbillLists = new ArrayList<Integer>();
        handbillLists.add(R.mipmap.splash_1);
        handbillLists.add(R.mipmap.splash_2);
        handbillLists.add(R.mipmap.splash_3);
        /**
         * 首次加载
         */
        if (SPUtils.isFirstLogin()) {
            showGuideBannerDefault(handbillLists, MainActivity.class);
            // The preference is written as soon as the guide appears, before the user finishes it.
            SPUtils.getInstance().put("first", "NoFirst");
            splashImage.setVisibility(View.GONE);
            guideBanner.setVisibility(View.VISIBLE);
        } else {
            // Schedules MSG_GO_MAIN; handleMessage then opens MainActivity and finishes this
            // screen.
            messageHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY_MS);
            splashImage.setVisibility(View.VISIBLE);
            guideBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Back is swallowed, so the user cannot leave the splash or the guide with the back key.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Drops a pending MSG_GO_MAIN so a screen destroyed within the delay does not start
            // MainActivity.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets the banner's indicator dots, page listener, page transformer and images, then starts
     * scrolling. Both ways out open mClass and finish.
     */
    private void showGuideBanner(List<Integer> guideLists, Class<? extends ViewPager.PageTransformer> transformerClass, final Class<?> mClass) {
        guideBanner.setIndicatorWidth(6).setIndicatorHeight(6).setIndicatorGap(12).setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        LogUtils.logDebug("********", "**" + position);
                        // Index 2 is the third and last image. Only there is the start button
                        // visible; on any other page it is hidden.
                        if (position == 2) {
                            skipButton.setVisibility(View.VISIBLE);
                            // Selecting the last page again installs a new listener in place of
                            // the old one.
                            skipButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(SplashActivity.this, mClass));
                                    finish();
                                }
                            });
                        } else {
                            skipButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setTransformerClass(transformerClass)
                .barPadding(0, 0, 0, 0)
                .setSource(guideLists)
                .startScroll();
        // The jump button leaves the guide from any page.
        guideBanner.setOnJumpClickListener(new SimpleGuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                startActivity(new Intent(SplashActivity.this, mClass));
                finish();
            }
        });
    }

    /**
     * Same as showGuideBanner with DepthTransformer as the page animation.
     */
    public void showGuideBannerDefault(List<Integer> guideLists, Class<?> mClass) {
        showGuideBanner(guideLists, DepthTransformer.class, mClass);
    }
}
