/*
 * Fills the nested picture grid of one feed row. Each cell loads one URL from the list into a
 * square ImageView whose side is computed once in the constructor. The row position given at
 * construction is passed to every holder, so a cell click reports code 10 with that row and the
 * cell's index.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miberex.edu.R;
import com.miberex.edu.listener.IntTripleClickListener;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class WorkPictureAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> pictures;
    /**
     * Fixed for this adapter's lifetime; WorkListAdapter builds a new one on each bind, so it
     * matches the row.
     */
    private int rowPosition;
    private int itemSize;

    private IntTripleClickListener listener;

    public WorkPictureAdapter(Context context, int rowPosition, List<String> pictures, IntTripleClickListener listener) {
        this.context = context;
        this.rowPosition = rowPosition;
        this.pictures = pictures;
        this.listener = listener;
        int screenWidth = ViewUtils.getScreenWidth();
        int parentLeftMargin = ViewUtils.getIntFromResource(this.context, R.dimen.dp_65);
        int itemSpacing = ViewUtils.getIntFromResource(this.context, R.dimen.dp_7);
        // Side length of each square cell: screen width minus twice the left margin and two
        // spacings, split three ways. Example: with a 1080 px screen, the margin at 195 px and the
        // spacing at 21 px, (1080 - 390 - 42) / 3 = 216. The same size is used in the two-column
        // layout too.
        this.itemSize = (int) ((screenWidth - ViewUtils.dpToPx(parentLeftMargin) * 2 - ViewUtils.dpToPx(itemSpacing) * 2) / (float) 3);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createPictureViewHolder(viewGroup, i);
    }

    @NonNull
    public PictureViewHolder createPictureViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_picture, viewGroup, false), rowPosition, itemSize, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindPicture((PictureViewHolder) viewHolder, i);
    }

    public void bindPicture(@NonNull PictureViewHolder holder, int position) {
        String pictureUrl = this.pictures.get(position);
        ImageLoader.loadImage(pictureUrl, true, holder.pictureImage);
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureImage;

        public PictureViewHolder(@NonNull View itemView, int rowPosition, int size, IntTripleClickListener listener) {
            super(itemView);
            pictureImage = itemView.findViewById(R.id.adapter_work_picture_iv);
            // Writes the size onto the existing layout params before the view is first laid out.
            pictureImage.getLayoutParams().width = size;
            pictureImage.getLayoutParams().height = size;
            itemView.setOnClickListener(v -> onItemClick(listener, rowPosition, v));
        }

        // Action code 10: picture clicked
        private void onItemClick(IntTripleClickListener listener, int rowPosition, View v) {
            if (null != listener) {
                // The row comes from construction; the index is the holder's current adapter
                // position.
                listener.onClick(10, rowPosition, getAdapterPosition());
            }
        }
    }
}
