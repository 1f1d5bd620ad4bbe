/*
 * Binds the views of TaskBaiDuFragment by id and routes clicks on the case image and both section
 * layouts to its onViewClicked. The constructor fills the fragment's fields and keeps the three
 * clickable views so unbind can detach their listeners; unbind may run only once, and it clears
 * every field the constructor set.
 */
package com.miberex.edu.ui.fragment.dianbofragment;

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

public class TaskBaiDuFragment_ViewBinding implements Unbinder {
    private TaskBaiDuFragment target;
    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View taskCaseView;
    private View taskLayView;
    private View materialLayView;

    @UiThread
    public TaskBaiDuFragment_ViewBinding(final TaskBaiDuFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with the given description if the id is absent from source, so a
        // layout missing any of these ids fails here rather than later.
        view = Utils.findRequiredView(source, R.id.taskCase, "field 'mTaskCase' and method 'onViewClicked'");
        target.mTaskCase = Utils.castView(view, R.id.taskCase, "field 'mTaskCase'", ImageView.class);
        taskCaseView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.mTaskBt = Utils.findRequiredViewAsType(source, R.id.task_bt, "field 'mTaskBt'", ImageView.class);
        target.mTaskUrl = Utils.findRequiredViewAsType(source, R.id.task_url, "field 'mTaskUrl'", TextView.class);
        target.mWorkTiqu = Utils.findRequiredViewAsType(source, R.id.work_tiqu, "field 'mWorkTiqu'", TextView.class);
        target.mTaskPwd = Utils.findRequiredViewAsType(source, R.id.task_pwd, "field 'mTaskPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.task_lay, "field 'mTaskLay' and method 'onViewClicked'");
        target.mTaskLay = Utils.castView(view, R.id.task_lay, "field 'mTaskLay'", LinearLayout.class);
        taskLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMaterialBt = Utils.findRequiredViewAsType(source, R.id.material_bt, "field 'mMaterialBt'", ImageView.class);
        target.mMaterialBaiduUrl = Utils.findRequiredViewAsType(source, R.id.material_baidu_url, "field 'mMaterialBaiduUrl'", TextView.class);
        target.mMaterialBaiduPwd = Utils.findRequiredViewAsType(source, R.id.material_baidu_pwd, "field 'mMaterialBaiduPwd'", TextView.class);
        target.mMaterialPwd = Utils.findRequiredViewAsType(source, R.id.material_pwd, "field 'mMaterialPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.material_lay, "field 'mMaterialLay' and method 'onViewClicked'");
        target.mMaterialLay = Utils.castView(view, R.id.material_lay, "field 'mMaterialLay'", LinearLayout.class);
        materialLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskBaiDuFragment target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTaskCase = null;
        target.mTaskBt = null;
        target.mTaskUrl = null;
        target.mWorkTiqu = null;
        target.mTaskPwd = null;
        target.mTaskLay = null;
        target.mMaterialBt = null;
        target.mMaterialBaiduUrl = null;
        target.mMaterialBaiduPwd = null;
        target.mMaterialPwd = null;
        target.mMaterialLay = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // reach the fragment through the anonymous listeners.
        taskCaseView.setOnClickListener(null);
        taskCaseView = null;
        taskLayView.setOnClickListener(null);
        taskLayView = null;
        materialLayView.setOnClickListener(null);
        materialLayView = null;
    }
}
