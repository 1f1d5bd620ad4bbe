// Stand-in for SmartRefreshLayout 1.1 (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header shown above the content while it is pulled down and while refreshing.
 */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    View getView();

    /** Called while the user pulls; {@code releaseToRefresh} is true once the pull is far enough. */
    void onPulling(boolean releaseToRefresh);

    /** Called when the refresh starts. */
    void onRefreshing();

    /** Called when the refresh ends. */
    void onFinish(boolean success);
}
