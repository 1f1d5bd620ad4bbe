/*
 * Shows one course image from the "url" argument, loaded as a bitmap through Glide with the
 * application context, and resizes the image view so the picture spans the screen width at its own
 * aspect ratio. BaseFragment supplies the layout from getLayoutId and calls initViews once the
 * views are bound. The loading indicator goes on before the request and off once the bitmap is
 * laid out, or when starting the request throws.
 */
package com.miberex.edu.ui.fragment.courseIntroduction;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.util.ViewUtils;

/**
 * 课程详情
 */
public class CourseDetailsFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView mImage;

    /**
     * Attaches the given bundle as the fragment's arguments; initViews reads its "url" key, so the
     * bundle must carry it.
     */
    public static CourseDetailsFragment newInstance(Bundle bundle) {
        CourseDetailsFragment fragment = new CourseDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        try {
            String url = getArguments().getString("url");
            setLoadingVisible(true);

            Glide.with(MyApp.getAppContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                mImage.setImageBitmap(resource);
                                // scale the image to the screen width, keeping its aspect ratio
                                int normalWidth = ViewUtils.getScreenWidth();
                                float bitWidth = resource.getWidth();
                                // For example, a 540×960 bitmap on a 1080-pixel-wide screen gives
                                // a ratio of 2.0 and a 1080×1920 view; a narrower screen gives a
                                // ratio below 1 and shrinks both sides by the same factor.
                                float ratio = (float) normalWidth / bitWidth;

                                int imgWidth = (int) (resource.getWidth() * ratio);
                                int imgHeight = (int) (resource.getHeight() * ratio);

                                ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
                                layoutParams.width = imgWidth;
                                layoutParams.height = imgHeight;
                                mImage.setLayoutParams(layoutParams);
                                setLoadingVisible(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            setLoadingVisible(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursedetails;
    }
}
