/*
 * Binds the reply screen's views by looking each one up in a source view and storing it in the
 * activity's fields, and routes taps on seven of them to onViewClicked. The constructor must run
 * on the UI thread after the layout is set. unbind reverses the work by nulling the fields,
 * removing the listeners and dropping the activity, and it throws if it runs a second time.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vanniktech.emoji.EmojiEditText;

public class HuiFuActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HuiFuActivity2 target;

  /**
   * This and the following view fields are kept only so that unbind can remove their click
   * listeners.
   */
  private View mIcUserHeadView;

  private View tvUserNameView;

  private View tvTimeView;

  private View addCommentView;

  private View ivThumbsView;

  private View commentPicView;

  private View edCommentView;

  @UiThread
  public HuiFuActivity2_ViewBinding(HuiFuActivity2 target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiFuActivity2_ViewBinding(final HuiFuActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has a different type.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swfresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_userHead, "field 'mIcUserHead' and method 'onViewClicked'");
    target.mIcUserHead = Utils.castView(view, R.id.ic_userHead, "field 'mIcUserHead'", ImageView.class);
    mIcUserHeadView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not open two screens or send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comment, "field 'mAddComment' and method 'onViewClicked'");
    target.mAddComment = Utils.castView(view, R.id.add_comment, "field 'mAddComment'", ImageView.class);
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumbs, "field 'mIvThumbs' and method 'onViewClicked'");
    target.mIvThumbs = Utils.castView(view, R.id.iv_thumbs, "field 'mIvThumbs'", ImageView.class);
    ivThumbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The content text and the root layout are bound without click handling; the root layout hosts
    // the comment and emoji popups.
    target.mTvContents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'mTvContents'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.commentpic, "field 'mCommentpic' and method 'onViewClicked'");
    target.mCommentpic = Utils.castView(view, R.id.commentpic, "field 'mCommentpic'", ImageView.class);
    commentPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_comment, "field 'mEdComment' and method 'onViewClicked'");
    target.mEdComment = Utils.castView(view, R.id.ed_comment, "field 'mEdComment'", TextView.class);
    edCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiFuActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mIcUserHead = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mAddComment = null;
    target.mIvThumbs = null;
    target.mTvContents = null;
    target.mCommentpic = null;
    target.mEdComment = null;
    target.mParent = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // the anonymous classes.
    mIcUserHeadView.setOnClickListener(null);
    mIcUserHeadView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    ivThumbsView.setOnClickListener(null);
    ivThumbsView = null;
    commentPicView.setOnClickListener(null);
    commentPicView = null;
    edCommentView.setOnClickListener(null);
    edCommentView = null;
  }
}
