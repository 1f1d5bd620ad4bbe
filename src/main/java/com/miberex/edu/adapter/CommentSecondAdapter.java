/*
 * Binds second-level comment rows. bindSecondComment fills in the author name, time and content,
 * loads the optional picture and the avatar, and sets the thumbs icon from the praise flag. It
 * also wires a tap on the picture to showImagePreview, which opens a preview of that single image
 * starting from the picture's on-screen bounds.
 */
package com.miberex.edu.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.CommentSecondBean;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.vanniktech.emoji.EmojiEditText;

public class CommentSecondAdapter extends BaseQuickAdapter<CommentSecondBean.DataDTO, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentSecondBean.DataDTO item) {
        bindSecondComment(holder, item);
    }

    public CommentSecondAdapter() {
        super(R.layout.item_comment_second);
    }

    protected void bindSecondComment(BaseViewHolder helper, CommentSecondBean.DataDTO bean) {
        // Registering the thumbs view sends taps on it to the adapter's child-click listener,
        // which handles them outside this class.
        helper.addOnClickListener(R.id.iv_thumbs);
        EmojiEditText tvContent = helper.itemView.findViewById(R.id.tv_contents);
        ImageView headUrl = helper.itemView.findViewById(R.id.ic_userHead);
        ImageView commentPic = helper.itemView.findViewById(R.id.commentpic);
        helper.setText(R.id.tv_user_name, bean.getAuthName())
                .setText(R.id.tv_time, bean.getCreateTime());
        // An empty picture URL hides the view with GONE so the row collapses. Otherwise the view
        // is made visible again, which a recycled row needs.
        if(StringUtils.isEmpty(bean.getCommentPic())){
            commentPic.setVisibility(View.GONE);
        } else{
            commentPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageNoTransition(bean.getCommentPic(),commentPic);

        }
        // An empty avatar clears the image, so a recycled row shows no earlier avatar.
        if (StringUtils.isNotEmpty(bean.getAuthAvatar())) {
            ImageLoader.loadCircleImage(bean.getAuthAvatar(), headUrl);
        } else {
            headUrl.setImageDrawable(null);
        }
        tvContent.setText(bean.getContent());
        // A praise value of 1 selects the filled thumbs icon, and any other value selects the
        // outline one.
        helper.setImageResource(R.id.iv_thumbs, bean.getIsPraise().intValue() == 1 ? R.mipmap.thumbs_up_fill : R.mipmap.thumbs_up);
        // A new listener replaces the previous one on each bind, so a recycled row previews this
        // bean's picture.
        commentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImagePreview(bean.getCommentPic(),commentPic);
            }
        });
    }
    /**
     * The global visible rect supplies the preview's starting bounds, and a null view leaves an
     * empty rect. A failed Activity cast or builder error ends in the catch, which only prints the
     * trace.
     */
    private void showImagePreview(String url,ImageView imageView) {
        try {
            ImageViewInfo imageInfo = new ImageViewInfo(url);
            Rect bounds = new Rect();
            if (imageView != null) {
                imageView.getGlobalVisibleRect(bounds);
            }
            imageInfo.setBounds(bounds);
            imageInfo.setUrl(url);
            com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) mContext)
                    .setImg(imageInfo)
                    .setCurrentIndex(0)
                    .setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot)
                    .setSingleFling(false)
                    .start();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
