/*
 * Connects MyselfFragment to its inflated layout and takes that connection apart again. The
 * constructor looks up each required view by id, casts it to the declared type of the matching
 * fragment field and assigns it. For the seventeen ids the fragment handles in onViewClicked(), it
 * keeps the view in its own field and attaches a debouncing listener that forwards to that method.
 * unbind() reverses this: it clears the fragment's twenty view fields, then removes every
 * listener, and it may run only once.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind(), which is how a second unbind is detected.
   */
  private MyselfFragment target;

  /**
   * This field and the sixteen after it keep each clickable view so unbind() can detach its
   * listener even when the fragment holds no field for it.
   */
  private View viewFragMineRightIv;

  private View viewFragMineClassLay;

  private View viewFragMineTaskLay;

  private View viewFragMineWorkLay;

  private View viewFragMineCollectionLay;

  private View viewFragMineTreatyLay;

  private View viewFragMineSettingLay;

  private View viewTouSu;

  private View viewFragMineKeepLay;

  private View viewFragMineUserLay;

  private View viewFragMineFocusLay;

  private View viewFragMineFansLay;

  private View viewDianzan;

  private View viewMyConsultan;

  private View viewMyLike;

  private View viewActivity;

  private View viewDynamic;

  /**
   * Must run on the UI thread with the inflated root as source; Utils.findRequiredView throws if
   * any id is missing, and the description string names the field or method for that error.
   */
  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views with a fragment field go through two steps: find the view, then cast it to
    // the field's type, failing if the layout holds a different widget class.
    view = Utils.findRequiredView(source, R.id.frag_mine_right_iv, "field 'mFragMineRightIv' and method 'onViewClicked'");
    target.mFragMineRightIv = Utils.castView(view, R.id.frag_mine_right_iv, "field 'mFragMineRightIv'", ImageView.class);
    viewFragMineRightIv = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap cannot open two screens;
    // each listener hands the view to onViewClicked(), which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed are found and cast in one call, and no listener is attached.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_name_tv, "field 'mUserName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_phone_tv, "field 'mSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_mine_class_lay, "field 'mFragMineClassLay' and method 'onViewClicked'");
    target.mFragMineClassLay = Utils.castView(view, R.id.frag_mine_class_lay, "field 'mFragMineClassLay'", LinearLayout.class);
    viewFragMineClassLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_task_lay, "field 'mFragMineTaskLay' and method 'onViewClicked'");
    target.mFragMineTaskLay = Utils.castView(view, R.id.frag_mine_task_lay, "field 'mFragMineTaskLay'", LinearLayout.class);
    viewFragMineTaskLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_work_lay, "field 'mFragMineWorkLay' and method 'onViewClicked'");
    target.mFragMineWorkLay = Utils.castView(view, R.id.frag_mine_work_lay, "field 'mFragMineWorkLay'", LinearLayout.class);
    viewFragMineWorkLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_collection_lay, "field 'mFragMineCollectionLay' and method 'onViewClicked'");
    target.mFragMineCollectionLay = Utils.castView(view, R.id.frag_mine_collection_lay, "field 'mFragMineCollectionLay'", LinearLayout.class);
    viewFragMineCollectionLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_treaty_lay, "field 'mFragMineTreatyLay' and method 'onViewClicked'");
    target.mFragMineTreatyLay = Utils.castView(view, R.id.frag_mine_treaty_lay, "field 'mFragMineTreatyLay'", LinearLayout.class);
    viewFragMineTreatyLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_setting_lay, "field 'mFragMineSettingLay' and method 'onViewClicked'");
    target.mFragMineSettingLay = Utils.castView(view, R.id.frag_mine_setting_lay, "field 'mFragMineSettingLay'", LinearLayout.class);
    viewFragMineSettingLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tou_su, "field 'mTouSu' and method 'onViewClicked'");
    target.mTouSu = Utils.castView(view, R.id.tou_su, "field 'mTouSu'", LinearLayout.class);
    viewTouSu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_focus_count_tv, "field 'mFollowCount'", TextView.class);
    target.mFunsCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_fans_count_tv, "field 'mFunsCount'", TextView.class);
    target.mCollectCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_keep_count_tv, "field 'mCollectCount'", TextView.class);
    target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.frag_mine_support_count_tv, "field 'mPraiseCount'", TextView.class);
    target.mVipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'mVipMark'", ImageView.class);
    target.mLaySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'mLaySex'", LinearLayout.class);
    target.mIndict = Utils.findRequiredViewAsType(source, R.id.indict, "field 'mIndict'", TextView.class);
    target.mFragMineUserPhoneIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_phone_iv, "field 'mFragMineUserPhoneIv'", ImageView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_iv, "field 'mHeadImage'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.wei_denglu, "field 'mTextView'", TextView.class);
    // From here on the views have no fragment field; they are only kept in this class for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.frag_mine_keep_lay, "method 'onViewClicked'");
    viewFragMineKeepLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_user_lay, "method 'onViewClicked'");
    viewFragMineUserLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_focus_lay, "method 'onViewClicked'");
    viewFragMineFocusLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_fans_lay, "method 'onViewClicked'");
    viewFragMineFansLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan, "method 'onViewClicked'");
    viewDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_consultan, "method 'onViewClicked'");
    viewMyConsultan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_like, "method 'onViewClicked'");
    viewMyLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity, "method 'onViewClicked'");
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "method 'onViewClicked'");
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once, after the fragment is done with its views; afterwards the fragment's view
   * fields are null until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyselfFragment target = this.target;
    // A second call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields first lets late callbacks in the fragment notice, through
    // their null checks, that the views are gone.
    target.mFragMineRightIv = null;
    target.mUserName = null;
    target.mSex = null;
    target.mFragMineClassLay = null;
    target.mFragMineTaskLay = null;
    target.mFragMineWorkLay = null;
    target.mFragMineCollectionLay = null;
    target.mFragMineTreatyLay = null;
    target.mFragMineSettingLay = null;
    target.mTouSu = null;
    target.mFollowCount = null;
    target.mFunsCount = null;
    target.mCollectCount = null;
    target.mPraiseCount = null;
    target.mVipMark = null;
    target.mLaySex = null;
    target.mIndict = null;
    target.mFragMineUserPhoneIv = null;
    target.mHeadImage = null;
    target.mTextView = null;

    // Removing each listener drops the views' references back to the fragment, after which the
    // stored views are released too.
    viewFragMineRightIv.setOnClickListener(null);
    viewFragMineRightIv = null;
    viewFragMineClassLay.setOnClickListener(null);
    viewFragMineClassLay = null;
    viewFragMineTaskLay.setOnClickListener(null);
    viewFragMineTaskLay = null;
    viewFragMineWorkLay.setOnClickListener(null);
    viewFragMineWorkLay = null;
    viewFragMineCollectionLay.setOnClickListener(null);
    viewFragMineCollectionLay = null;
    viewFragMineTreatyLay.setOnClickListener(null);
    viewFragMineTreatyLay = null;
    viewFragMineSettingLay.setOnClickListener(null);
    viewFragMineSettingLay = null;
    viewTouSu.setOnClickListener(null);
    viewTouSu = null;
    viewFragMineKeepLay.setOnClickListener(null);
    viewFragMineKeepLay = null;
    viewFragMineUserLay.setOnClickListener(null);
    viewFragMineUserLay = null;
    viewFragMineFocusLay.setOnClickListener(null);
    viewFragMineFocusLay = null;
    viewFragMineFansLay.setOnClickListener(null);
    viewFragMineFansLay = null;
    viewDianzan.setOnClickListener(null);
    viewDianzan = null;
    viewMyConsultan.setOnClickListener(null);
    viewMyConsultan = null;
    viewMyLike.setOnClickListener(null);
    viewMyLike = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
  }
}
