/*
 * Shows one event's details and lets a logged-in user join it. start puts the event id in the "id"
 * extra. initData reads it and fetches the details with the user's token. On success the title is
 * set and the topic image is loaded and scaled to the screen width. The join tap needs a login,
 * then uses eventDetails, which stays null until the fetch succeeds, so a tap before that does
 * nothing.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.EventDateilsBean;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;

import java.util.HashMap;

/**
 * 活动详情页面
 */

public class EventsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_details)
    ImageView mIvDateils;
    private int eventId;
    private EventDateilsBean eventDetails;

    /**
     * Entry point that sets the "id" extra initData expects.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, EventsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_details;
    }

    @Override
    protected void initData() {
        // A missing extra becomes 0, and that 0 is still sent in the request.
        eventId = getIntent().getIntExtra("id", 0);
        initView();

    }


    private void initView() {
        setLoadingVisible(true);
        HashMap params = new HashMap<>();
        params.put("id", eventId);
        requestDataWithToken("https://api.app.example/api/free/activity/detail", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String message, String jsonStr) {
                setLoadingVisible(false);
                // The bean is built from the message argument of the callback.
                eventDetails = (EventDateilsBean) GsonUtil.fromJson2(message, EventDateilsBean.class);
                setTitleText(eventDetails.getTitle());
                // Loaded with the application context, so the request follows the app's lifecycle
                // and not this activity's.
                Glide.with(MyApp.getContext()).asBitmap()
                        .load(eventDetails.getTopic())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                setLoadingVisible(true);
                                mIvDateils.setImageBitmap(bitmap);
                                // Scale makes the image fill the screen width and keeps its aspect
                                // ratio. Example: screen 1080 px wide, bitmap 540×800 gives scale
                                // 2.0, so the view becomes 1080×1600.
                                float scale = (float) ViewUtils.getScreenWidth() / bitmap.getWidth();
                                int width = (int) (bitmap.getWidth()*scale);
                                int  height= (int) (bitmap.getHeight()*scale);
                                //根据图片的大小设置布局的大小
                                ViewGroup.LayoutParams layoutParams = mIvDateils.getLayoutParams();
                                layoutParams.height = height;
                                layoutParams.width = width;
                                mIvDateils.setLayoutParams(layoutParams);

                                setLoadingVisible(false);
                            }
                        });
            }

            @Override
            public void onFailed(String message, int i) {
                // Only the loader is hidden, so the title and image stay empty.
                setLoadingVisible(false);
            }
        });
    }

    @OnClick({ R.id.join})
    public void onViewClicked() {
        // The login check comes first, so a logged-out user is sent to login even before the
        // details have loaded.
        if (SPUtils.isNotLogin()) {
            startActivity(new Intent(activity, LoginAcivitys.class));
            return;
        }
        if (eventDetails != null) {
            // Passes the event title, its id and 3 as the last argument, where
            // ExperienceWorkListActivity passes 2.
            PublishEveryActivity.start(context, eventDetails.getTitle(), eventId, 3);
        }
    }

    @Override
    protected String getTitleText() {
        // No fixed title; the real one is set from the loaded details.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
