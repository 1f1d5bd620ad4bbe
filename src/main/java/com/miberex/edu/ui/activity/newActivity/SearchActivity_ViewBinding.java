/*
 * Binds the SearchActivity view fields by resource id from a root view, and routes clicks on the
 * back icon, the search button and the delete-history icon to onViewClicked through debounced
 * listeners. unbind undoes this: it nulls every bound field and detaches the three click
 * listeners, and it may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are already cleared.
   */
  private View backView;

  private View searchView;

  private View deleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root or the view has another type;
    // the string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.ic_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Debouncing ignores clicks that arrive in quick succession. All three listeners forward to
    // the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mIcSearch' and method 'onViewClicked'");
    target.mIcSearch = Utils.castView(view, R.id.tv_search, "field 'mIcSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistory'", RelativeLayout.class);
    target.mRaySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'mRaySearch'", LinearLayout.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", RecyclerView.class);
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'mDeleteHistory' and method 'onViewClicked'");
    target.mDeleteHistory = Utils.castView(view, R.id.delete_history, "field 'mDeleteHistory'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swfresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewHistory = null;
    target.mBack = null;
    target.mIcSearch = null;
    target.mHistory = null;
    target.mRaySearch = null;
    target.mSearchResult = null;
    target.mEdSearch = null;
    target.mDeleteHistory = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
