/*
 * Binds each like notification into one row of the item_message_like2 layout. BaseQuickAdapter
 * calls convert for every row it shows, and convert hands the work to fillItem. fillItem is
 * protected, so a subclass can replace the filling step while convert stays the same.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.MessageLikeBean2;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;

public class MessageLikeAdapter extends BaseQuickAdapter<MessageLikeBean2.DataDTO, BaseViewHolder> {
    public MessageLikeAdapter(){
        super(R.layout.item_message_like2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageLikeBean2.DataDTO item) {
        fillItem(helper,item);
    }

    protected void fillItem(BaseViewHolder helper, MessageLikeBean2.DataDTO item){
        ImageView image = helper.itemView.findViewById(R.id.iv_head);
        // A like row has no comment text, so this hides that view; with false, setGone makes it
        // GONE.
        helper.setGone(R.id.comment_content, false);
        // The avatar is loaded only for a non-empty URL; otherwise the ImageView is cleared.
        if (StringUtils.isNotEmpty(item.getHeadPortrait())) {
            ImageLoader.loadCircleImage(item.getHeadPortrait(),image);
        } else {
            image.setImageDrawable(null);
        }
        // The praise time is shown as a relative phrase built by DateUtils2.friendlyTimeAgo.
        helper.setText(R.id.time, DateUtils2.friendlyTimeAgo(item.getPraiseTime()));
        helper.setText(R.id.count,item.getStudentOpusContent());
        // The count is joined to a fixed suffix, so a count of 3 shows "3 喜欢".
        helper.setText(R.id.comment_like,item.getPraiseCount() + " 喜欢");
        helper.setText(R.id.name,item.getUsername());
    }
}
