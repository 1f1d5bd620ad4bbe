/*
 * Builds a video fragment: the factory methods store a type and an optional name in the arguments
 * Bundle, and getLayoutId supplies fragment_video. initViews binds nothing. createPresenter
 * delegates to createVideoPresenter, a hook for subclasses whose base version returns null.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.os.Bundle;
import android.view.View;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.utils.ArgKeys;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {
    private int page = 1;
    private List<VideoList> videoList = new ArrayList<>();
    private boolean refreshing = false;
    private boolean hasMore = false;
    private int pageSize = 1;
    private boolean firstLoad = true;


    @Override
    protected BasePresenter createPresenter(){
        return createVideoPresenter();
    }

    public static VideoFragment newInstance(int type) {
        // The name is stored as null under KEY_NAME.
        return newInstanceWithName(type, null);
    }

    public static VideoFragment newInstanceWithName(int type, String name) {
        VideoFragment fragment = new VideoFragment();

        Bundle params = new Bundle();
        params.putString(ArgKeys.KEY_NAME, name);
        params.putInt(ArgKeys.KEY_TYPE, type);
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initViews(View rootView) {

    }

    /**
     * Subclasses override this to supply the presenter that createPresenter returns.
     */
    protected VideoPresenter createVideoPresenter() {
        return null;
    }

}
