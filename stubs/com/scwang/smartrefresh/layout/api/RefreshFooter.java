// Stand-in for SmartRefreshLayout 1.1 (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A footer shown below the content while it is pulled up and while loading more.
 */
public interface RefreshFooter {

    /** The view the layout places below its content. */
    View getView();

    /** Called while the user pulls up; {@code releaseToLoad} is true once the pull is far enough. */
    void onPulling(boolean releaseToLoad);

    /** Called when loading starts. */
    void onLoading();

    /** Called when loading ends. */
    void onFinish();

    /** Shows (or stops showing) that there is no more data; returns true when the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
