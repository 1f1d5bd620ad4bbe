/*
 * Lists course categories as single text rows whose background and text colour follow each
 * category's selected flag. A tapped row reports code 0 and its adapter position to the listener.
 * The look is only set during binding, so a change to the selected flags in the shared list shows
 * only after a notify call rebinds the rows.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.listener.OnRvClickListener;

import java.util.List;

/**
 * 搜索分类
 */
public class AdapterSearchCategory extends RecyclerView.Adapter<AdapterSearchCategory.AicHolder> {
    private Context mContext;
    private List<CourseCategory> mDataList;
    private OnRvClickListener mClickListener;

    public AdapterSearchCategory(Context context, List<CourseCategory> dataList, OnRvClickListener clickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public AicHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false; RecyclerView attaches it itself.
        return new AicHolder(LayoutInflater.from(mContext).
                inflate(R.layout.adapter_search_category, viewGroup, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AicHolder aicHolder, int i) {
        final CourseCategory courseCategory = mDataList.get(i);
        if (courseCategory != null) {
            // The flag picks a matching pair, so selected=true gives bg_search_cate_selected with
            // color_search_cate_checked and false gives bg_search_cate_normal with
            // color_search_cate_normal.
            final boolean selected = courseCategory.isSelected();
            final String categoryName = courseCategory.getCategoryName();

            aicHolder.mNameTv.setText(categoryName);
            aicHolder.mNameTv.setBackground(mContext.getResources().getDrawable(
                    selected ? R.drawable.bg_search_cate_selected : R.drawable.bg_search_cate_normal));
            aicHolder.mNameTv.setTextColor(mContext.getResources().getColor(
                    selected ? R.color.color_search_cate_checked : R.color.color_search_cate_normal));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AicHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;

        public AicHolder(@NonNull View itemView, OnRvClickListener onRvClickListener) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.adapter_search_category_name_tv);
            // The reported position can be NO_POSITION (-1) during removal, so the receiver must
            // check it before use.
            itemView.setOnClickListener(v -> {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(0, getAdapterPosition());
                }
            });
        }
    }
}
