/*
 * Binds CommentFragment's eight view fields to the views in its inflated layout by id, and nulls
 * them again on unbind. Each lookup is required: if an id is missing or has the wrong type, it
 * throws with the field name in the message.
 */
package com.miberex.edu.ui.fragment.workfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.vanniktech.emoji.EmojiEditText;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    // The target is kept so that unbind can clear the same fragment's fields.
    this.target = target;

    target.mNoDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'mNoDate'", ImageView.class);
    target.mCommentRecycle = Utils.findRequiredViewAsType(source, R.id.rec_comment, "field 'mCommentRecycle'", RecyclerView.class);
    target.mLayTeacher = Utils.findRequiredViewAsType(source, R.id.lay_teacher, "field 'mLayTeacher'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTeacherName'", TextView.class);
    target.mTeacherHeader = Utils.findRequiredViewAsType(source, R.id.ic_teacherHead, "field 'mTeacherHeader'", ImageView.class);
    target.mTeacherCount = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'mTeacherCount'", EmojiEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // Unbinding works once: a second call finds target null and throws. Afterward the fragment's
    // view fields are null, which is the case showTeacherComment checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDate = null;
    target.mCommentRecycle = null;
    target.mLayTeacher = null;
    target.mTime = null;
    target.mTeacherName = null;
    target.mTeacherHeader = null;
    target.mTeacherCount = null;
    target.mRecyclerView = null;
  }
}
