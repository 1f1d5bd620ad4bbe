/*
 * Shows the launch screen and chooses between a one-time image guide and a timed jump to
 * MainActivity. When SPUtils.isFirstLogin() is true, it builds a three-page banner, writes
 * "NoFirst" under the "first" key and hides the static splash image. Otherwise it shows the image
 * and posts a delayed message to mHandler, which opens MainActivity and finishes this activity
 * after WAIT_TIME. onDestroy drops that message if it is still pending, and the back key does
 * nothing on this screen.
 */
package com.miberex.edu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.miberex.edu.util.LogUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.transform.DepthTransformer;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleGuideBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 启动页
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The delay before leaving the splash image is 2 * 1000 ms, that is two seconds.
     */
    private static final int WAIT_TIME = 2 * 1000;

    /**
     * The what-code of the delayed message. handleMessage ignores any other code.
     */
    private static final int MSG_WHAT_INDEX = 10;


    private SimpleGuideBanner mBanner;
    private XUIAlphaTextView mTextView;

    private ImageView mImageView;

    /**
     * The Handler holds a reference to this activity, which is why onDestroy empties its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_WHAT_INDEX == msg.what) {

                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mBanner = findViewById(R.id.spanner);
        mTextView = findViewById(R.id.tv_start);
        mImageView = findViewById(R.id.splash);
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.mipmap.splash_1);
        integerList.add(R.mipmap.splash_2);
        integerList.add(R.mipmap.splash_3);

        if (SPUtils.isFirstLogin()){

            initGuideView(integerList,MainActivity.class);
            // The key is written as soon as the guide is shown, so leaving the guide midway still
            // records it.
            SPUtils.getInstance().put("first","NoFirst");
            mImageView.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
        }else{
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_INDEX, WAIT_TIME);
            mImageView.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes a pending MSG_WHAT_INDEX so that MainActivity is not started after this
            // activity has been destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 首次启动页
     */

    private void firstSplash(List<Integer> mGuideRes, Class<? extends ViewPager.PageTransformer> mTransformerClass, Class<?> clazz) {

        // The corner radius 7 / 2F is 3.5, which rounds the 6 by 6 indicator dots.
        mBanner.setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(7 / 2F)
                .setSelectAnimClass(ZoomInEnter.class)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {


                        LogUtils.d("********", "**" + i);

                        // Index 2 is the third and last of the three images. The start text
                        // appears only on that page and is hidden again if the user swipes back.
                        if (i == 2) {
                            mTextView.setVisibility(View.VISIBLE);
                            // Each visit to the last page sets a new listener that replaces the
                            // old one. A click opens clazz and finishes this activity.
                            mTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    startActivity(new Intent(SplashActivity.this, clazz));
                                    finish();

                                }
                            });

                        } else {
                            mTextView.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                })
                .setTransformerClass(mTransformerClass)
                .barPadding(0f, 0f, 0f, 0f)
                .setSource(mGuideRes)
                .startScroll();
        // The jump control leaves the guide from any page and goes to the same target as the start
        // text.
        mBanner.setOnJumpClickListener(new SimpleGuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                startActivity(new Intent(SplashActivity.this, clazz));
                finish();
            }
        });

    }

    /**
     * 导引页跳转
     */
    public void initGuideView(List<Integer> guideRes, Class<?> clazz) {
        firstSplash(guideRes, DepthTransformer.class, clazz);
    }

    /**
     * Left empty so that the back key cannot close the splash image or the guide.
     */
    @Override
    public void onBackPressed() {
    }
}
