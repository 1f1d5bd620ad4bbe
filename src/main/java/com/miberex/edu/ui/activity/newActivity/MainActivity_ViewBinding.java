/*
 * Binds MainActivity's layout views into its fields and sends clicks on five of them to its
 * onViewClicked(View). The two-argument constructor looks up each view by id under the given root
 * and assigns it to the matching activity field. For each clickable view it also keeps a private
 * reference and installs a debouncing listener. unbind() reverses this: it nulls the activity
 * fields, detaches the listeners through the kept references and drops them. unbind() therefore
 * has to run after construction and only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.BadgeRadioButton;
import com.miberex.edu.widget.NoSlidingViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind() sets it to null and checks it to detect a
     * second call.
     */
    private MainActivity target;
    /**
     * These five views are kept only so unbind() can remove their click listeners, because by then
     * the matching activity fields have already been nulled.
     */
    private View viewAddWork;
    private View viewMessage;
    private View viewRbMainMy;
    private View viewRbStudy;
    private View viewRbWork;

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this constructor runs.
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        this.target = mainActivity;
        mainActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager_main, "field 'mViewPager'", NoSlidingViewPager.class);
        // findRequiredView throws an IllegalStateException that includes this description if the
        // id is not in the layout. A layout missing any of these views therefore fails at bind
        // time rather than later with a null field.
        View studyView = Utils.findRequiredView(view, R.id.rb_study, "field 'mRbStudr' and method 'onViewClicked'");
        mainActivity.mRbStudr = Utils.castView(studyView, R.id.rb_study, "field 'mRbStudr'", BadgeRadioButton.class);
        this.viewRbStudy = studyView;
        // Every clickable view calls the same activity handler with itself as the argument, so
        // that handler has to tell them apart by id. ButterKnife's debouncing listener drops a
        // click that follows too closely on another.
        studyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        View workView = Utils.findRequiredView(view, R.id.rb_work, "field 'mRbWork' and method 'onViewClicked'");
        mainActivity.mRbWork = Utils.castView(workView, R.id.rb_work, "field 'mRbWork'", BadgeRadioButton.class);
        this.viewRbWork = workView;
        workView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        View mainMyView = Utils.findRequiredView(view, R.id.rb_main_my, "field 'mRbMainMy' and method 'onViewClicked'");
        mainActivity.mRbMainMy = Utils.castView(mainMyView, R.id.rb_main_my, "field 'mRbMainMy'", BadgeRadioButton.class);
        this.viewRbMainMy = mainMyView;
        mainMyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        // The radio group and the view pager get fields but no listener.
        mainActivity.mRadiogroup = Utils.findRequiredViewAsType(view, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
        View addWorkView = Utils.findRequiredView(view, R.id.add_work, "field 'mAddWork' and method 'onViewClicked'");
        mainActivity.mAddWork = Utils.castView(addWorkView, R.id.add_work, "field 'mAddWork'", ImageView.class);
        this.viewAddWork = addWorkView;
        addWorkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
        View messageView = Utils.findRequiredView(view, R.id.message, "field 'mMessage' and method 'onViewClicked'");
        mainActivity.mMessage = Utils.castView(messageView, R.id.message, "field 'mMessage'", BadgeRadioButton.class);
        this.viewMessage = messageView;
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mainActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local first lets a second unbind() fail fast with
        // IllegalStateException instead of touching already cleared views.
        MainActivity mainActivity = this.target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mainActivity.mViewPager = null;
        mainActivity.mRbStudr = null;
        mainActivity.mRbWork = null;
        mainActivity.mRbMainMy = null;
        mainActivity.mRadiogroup = null;
        mainActivity.mAddWork = null;
        mainActivity.mMessage = null;
        // Listeners are removed through the kept views because the activity's own fields were
        // nulled just above.
        this.viewRbStudy.setOnClickListener(null);
        this.viewRbStudy = null;
        this.viewRbWork.setOnClickListener(null);
        this.viewRbWork = null;
        this.viewRbMainMy.setOnClickListener(null);
        this.viewRbMainMy = null;
        this.viewAddWork.setOnClickListener(null);
        this.viewAddWork = null;
        this.viewMessage.setOnClickListener(null);
        this.viewMessage = null;
    }
}
