/*
 * Shows an emoji grid: the emoji map's key set is copied into a list at construction, and each
 * position inflates one image item and binds the drawable looked up for the key at that position.
 * The nested decoration spaces grid items evenly for a fixed column count, with or without outer
 * margins.
 */
package com.easefun.polyv.cloudclassdemo.watch.chat.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easefun.polyv.cloudclass.chat.send.custom.PolyvCustomEvent;
import com.easefun.polyv.commonui.R;
import com.easefun.polyv.commonui.adapter.BaseRecyclerAdapter;
import com.easefun.polyv.commonui.adapter.itemview.IPolyvCustomMessageBaseItemView;
import com.easefun.polyv.commonui.adapter.viewholder.BaseViewHolder;
import com.easefun.polyv.commonui.utils.EmoUtils;

import java.util.ArrayList;
import java.util.List;

public class EmoAdapter extends BaseRecyclerAdapter {
    public List<String> emoKeys;

    public EmoAdapter(RecyclerView parentView) {
        super(parentView);
        // Keys are copied once; positions index this list, so the item count and order follow the
        // map's key-set iteration at construction, and keys added to the map later are not shown.
        emoKeys = new ArrayList<>(EmoUtils.getInstance().getEmoMap().keySet());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createEmoViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createEmoViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context because bindData reads resources through getContext().
        setContext(parent.getContext());
        return new EmoAdapter.EmoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.polyv_chat_emo_item, parent, false), this);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        // Only emoji holders are bound; bindData ignores its data argument and works from
        // position, so null is passed.
        if (holder instanceof EmoViewHolder) {
            holder.bindData(null, position);
            super.onBindHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return emoKeys.size();
    }

    /**
     * Inner, not static, so bindData can read the enclosing adapter's key list and context.
     */
    public class EmoViewHolder extends BaseViewHolder<Object, EmoAdapter> {
        private ImageView emoImage;

        public EmoViewHolder(View itemView, EmoAdapter emoAdapter) {
            super(itemView, emoAdapter);
            emoImage = (ImageView) findViewById(R.id.iv_emo);
        }

        @Override
        public void bindData(Object messageVO, int position) {
            // Resolves the key at this position to a drawable resource id; position must be below
            // emoKeys.size().
            int imgId = EmoUtils.getInstance().getDrawableId(EmoAdapter.this.emoKeys.get(position));
            Drawable drawable = EmoAdapter.this.getContext().getResources().getDrawable(imgId);
            emoImage.setImageDrawable(drawable);
        }


        @Override
        public <T> IPolyvCustomMessageBaseItemView createCustomItemView(PolyvCustomEvent<T> customEvent) {
            // Emoji items carry no custom messages, so no custom view is built and custom events
            // are ignored.
            return null;
        }

        @Override
        public void processCustomEvent(PolyvCustomEvent customEvent, int position) {

        }
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount; // 列数
        private int spacing; // 间距
        private boolean includeEdge; //是否包含边缘

        // 构造函数，参数：列数、间隔宽度、是否包含边缘
        public SpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column index within the row, e.g. position 7 in a 3-column grid is column 1 of the
            // third row.
            int column = position % spanCount;
            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30,
                // so both outer edges equal spacing and each gap between neighbours sums to 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top spacing while every row gets bottom spacing, so
                // vertical gaps also equal spacing.
                if (position < spanCount) { // 第一行
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item的底部间隔
            } else {
                // With spanCount 3 and spacing 30, columns get 0/20, 10/10 and 20/0, so the outer
                // edges stay flush and each inner gap still sums to 30.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Rows after the first get top spacing only, leaving no space above the first row
                // or below the last.
                if (position >= spanCount) { // 非第一行
                    outRect.top = spacing; // item之间的相隔间距
                }
            }
        }
    }
}
