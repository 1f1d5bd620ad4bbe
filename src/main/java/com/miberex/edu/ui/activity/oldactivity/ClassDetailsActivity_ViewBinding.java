/*
 * Binds ClassDetailsActivity's views. The thumbnail, name, lesson period and both collection views
 * become fields only. The lecturer name, avatar and submit views become fields and also get click
 * listeners. The collection layout gets a listener with no field. Every listener forwards to
 * onViewClick through a debouncing listener, and unbind reverses all of this once.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class ClassDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Lets unbind detect a second call and reach the activity's fields.
     */
    private ClassDetailsActivity target;

    /**
     * Views carrying listeners are kept so unbind can detach those listeners without another
     * lookup.
     */
    private View userIconView;
    private View userNameView;
    private View submitView;
    private View collectionView;

    @UiThread
    public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassDetailsActivity_ViewBinding(final ClassDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
        // naming the field in the error.
        target.mThumbIv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_thumb_iv, "field 'mThumbIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_name_tv, "field 'mNameTv'", TextView.class);
        target.mLessonPeriodTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_lesson_period_tv, "field 'mLessonPeriodTv'", TextView.class);


        // For views that are both a field and a click target, one lookup serves both.
        // findRequiredView fetches the view, castView checks its type for the field, and the same
        // view then gets the listener.
        view = Utils.findRequiredView(source, R.id.act_class_dt_user_name_tv, "field 'mAutherNameTv' and method 'onViewClick'");
        target.mAutherNameTv = Utils.castView(view, R.id.act_class_dt_user_name_tv, "field 'mAutherNameTv'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.act_class_dt_user_iv, "field 'mAutherIv' and method 'onViewClick'");
        target.mAutherIv = Utils.castView(view, R.id.act_class_dt_user_iv, "field 'mAutherIv'", ImageView.class);
        userIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.act_class_dt_submit_tv, "field 'mSubmitTv' and method 'onViewClick'");
        target.mSubmitTv = Utils.castView(view, R.id.act_class_dt_submit_tv, "field 'mSubmitTv'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });



        target.mCollectionIv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_collection_iv, "field 'mCollectionIv'", ImageView.class);
        target.mCollectionTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_collection_tv, "field 'mCollectionTv'", TextView.class);


        // Taps anywhere on this layout reach onViewClick, separately from the icon and text fields
        // bound inside it.
        view = Utils.findRequiredView(source, R.id.act_class_dt_collection_lay, "method 'onViewClick'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the activity's view
        // fields can still be nulled afterwards.
        ClassDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbIv = null;
        target.mNameTv = null;
        target.mLessonPeriodTv = null;


        target.mAutherNameTv = null;

        target.mAutherIv = null;

        target.mSubmitTv = null;

        target.mCollectionIv = null;

        target.mCollectionTv = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the activity.
        userNameView.setOnClickListener(null);
        userNameView = null;
        userIconView.setOnClickListener(null);
        userIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
    }
}
