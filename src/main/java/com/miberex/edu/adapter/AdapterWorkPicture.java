/*
 * Binds the picture grid shown in a work row that has more than one picture, loading each URL into
 * a square cell. The cell side is computed once in the constructor and handed to every holder.
 * Each click reports code 10 with the parent row's position and the tapped picture's index, the
 * same code AdapterWorkList sends for its single picture.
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
import com.miberex.edu.listener.OnRvMoreClickListener;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

/**
 * 描述说明：图片的多宫格列表适配器
 */
public class AdapterWorkPicture extends RecyclerView.Adapter<AdapterWorkPicture.AwpHolder> {

    private Context mContext;
    private List<String> mDataList;
    /**
     * Row position in the outer feed, fixed when the adapter is created; AdapterWorkList makes a
     * new instance on each bind, so the value matches that bind.
     */
    private int mParentPosition;

    private int mImageWidHei;

    private OnRvMoreClickListener mClickListener;

    public AdapterWorkPicture(Context context, int parentPosition, List<String> dataList, OnRvMoreClickListener clickListener) {
        mContext = context;
        mParentPosition = parentPosition;
        mDataList = dataList;

        mClickListener = clickListener;

        // The screen width minus twice the dp_65 margin and twice the dp_7 gap, split into three
        // equal columns. With a 1080 px screen and those dimensions at 195 px and 21 px, the cell
        // side is (1080 - 390 - 42) / 3 = 216. The same side is used when the grid has two
        // columns.
        mImageWidHei = (int) ((WidgetUtils.getScreenWidth() - WidgetUtils.dip2px(WidgetUtils.getXmlDef(context, R.dimen.dp_65)) * 2
                - WidgetUtils.dip2px(WidgetUtils.getXmlDef(context, R.dimen.dp_7)) * 2) / 3.0f);
    }

    @NonNull
    @Override
    public AwpHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_work_picture, viewGroup, false);
        return new AwpHolder(rootView, mParentPosition, mImageWidHei, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AwpHolder awpHolder, int i) {
        GlideUtils.loader(mDataList.get(i), true, awpHolder.mIv);
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static class AwpHolder extends RecyclerView.ViewHolder {
        private ImageView mIv;

        public AwpHolder(@NonNull View itemView, int parentPosition, int imageWidHei, OnRvMoreClickListener clickListener) {
            super(itemView);

            mIv = itemView.findViewById(R.id.adapter_work_picture_iv);
            // Width and height both take the same value, so every cell is square.
            mIv.getLayoutParams().width = imageWidHei;
            mIv.getLayoutParams().height = imageWidHei;

            itemView.setOnClickListener(v -> {
                if (null != clickListener) {
                    clickListener.onClick(10, parentPosition, getAdapterPosition());
                }
            });
        }

    }

}
