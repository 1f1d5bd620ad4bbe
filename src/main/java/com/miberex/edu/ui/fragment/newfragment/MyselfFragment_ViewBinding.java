/*
 * Connects MyselfFragment's annotated fields to the views under a given root and sends clicks on
 * eight rows to the fragment's onViewClicked. The constructor looks up each view by id and casts
 * it to the field's type. For each clickable row it keeps the view in a private field and attaches
 * a DebouncingOnClickListener. unbind clears the stored target first, nulls every bound field and
 * detaches every stored listener. It can succeed only once per instance.
 */
package com.miberex.edu.ui.fragment.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalNavItemView;

public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here means the bindings
   * are already cleared.
   */
  private MyselfFragment target;

  /**
   * The eight view fields keep the clickable rows so that unbind can remove their listeners
   * without looking them up again.
   */
  private View view2131296861;

  private View view2131296870;

  private View view2131296862;

  private View view2131296859;

  private View view2131296865;

  private View view2131296848;

  private View view2131297593;

  private View view2131296849;

  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error reported when the id is missing from the layout
    // or the view has another type.
    target.mFragMineRightIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_right_iv, "field 'mFragMineRightIv'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_name_tv, "field 'mUserName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.frag_mine_user_phone_tv, "field 'mPhone'", TextView.class);
    // The lookup and the cast are separate steps so that the uncast View can be stored in a field
    // for removing the listener later.
    view = Utils.findRequiredView(source, R.id.frag_mine_class_lay, "field 'mFragMineClassLay' and method 'onViewClicked'");
    target.mFragMineClassLay = Utils.castView(view, R.id.frag_mine_class_lay, "field 'mFragMineClassLay'", NormalNavItemView.class);
    view2131296848 = view;
    // Each listener drops a repeat click that arrives before it re-enables, so a quick double tap
    // opens a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, because onViewClicked picks its branch from the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_task_lay, "field 'mFragMineTaskLay' and method 'onViewClicked'");
    target.mFragMineTaskLay = Utils.castView(view, R.id.frag_mine_task_lay, "field 'mFragMineTaskLay'", NormalNavItemView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_work_lay, "field 'mFragMineWorkLay' and method 'onViewClicked'");
    target.mFragMineWorkLay = Utils.castView(view, R.id.frag_mine_work_lay, "field 'mFragMineWorkLay'", NormalNavItemView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_collection_lay, "field 'mFragMineCollectionLay' and method 'onViewClicked'");
    target.mFragMineCollectionLay = Utils.castView(view, R.id.frag_mine_collection_lay, "field 'mFragMineCollectionLay'", NormalNavItemView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_treaty_lay, "field 'mFragMineTreatyLay' and method 'onViewClicked'");
    target.mFragMineTreatyLay = Utils.castView(view, R.id.frag_mine_treaty_lay, "field 'mFragMineTreatyLay'", NormalNavItemView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_setting_lay, "field 'mFragMineSettingLay' and method 'onViewClicked'");
    target.mFragMineSettingLay = Utils.castView(view, R.id.frag_mine_setting_lay, "field 'mFragMineSettingLay'", NormalNavItemView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tou_su, "field 'mTouSu' and method 'onViewClicked'");
    target.mTouSu = Utils.castView(view, R.id.tou_su, "field 'mTouSu'", NormalNavItemView.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_user_lay, "field 'mGeRenXinXi' and method 'onViewClicked'");
    target.mGeRenXinXi = Utils.castView(view, R.id.frag_mine_user_lay, "field 'mGeRenXinXi'", ConstraintLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two message image views are bound as fields only and get no click listener.
    target.mFragMineMsgIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_msg_iv, "field 'mFragMineMsgIv'", ImageView.class);
    target.mFragMineMsgTipsIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_msg_tips_iv, "field 'mFragMineMsgTipsIv'", ImageView.class);
  }

  /**
   * The target is moved into a local and the field is nulled before anything else, so a second
   * call fails at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyselfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's asynchronous callbacks detect an unbound view, as
    // onFailed does with mUserName.
    target.mFragMineRightIv = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mFragMineClassLay = null;
    target.mFragMineTaskLay = null;
    target.mFragMineWorkLay = null;
    target.mFragMineCollectionLay = null;
    target.mFragMineTreatyLay = null;
    target.mFragMineSettingLay = null;
    target.mTouSu = null;
    target.mGeRenXinXi = null;
    target.mFragMineMsgIv = null;
    target.mFragMineMsgTipsIv = null;

    // Each anonymous listener captures the target fragment. Removing the listeners keeps the row
    // views from holding the fragment through them.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
