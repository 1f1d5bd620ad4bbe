// Stand-in for SmartRefreshLayout 1.1 (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

/**
 * One listener for both a pull-down refresh and a load of more data.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
