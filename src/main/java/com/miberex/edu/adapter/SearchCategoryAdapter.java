/*
 * Renders course categories as selectable labels, whose background drawable and text color switch
 * on each category's selected flag. A tap on a row sends (0, row position) to the
 * IntPairClickListener. The adapter never changes the flag, so the click handler must update the
 * data and refresh the list for a new selection to show.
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
import com.miberex.edu.listener.IntPairClickListener;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.SearchCategoryViewHolder> {
    private Context context;                    // 上下文
    private List<CourseCategory> categories;    // 课程分类
    private IntPairClickListener listener;      // 点击事件监听

    public SearchCategoryAdapter(Context context, List<CourseCategory> categories, IntPairClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_category, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCategoryViewHolder holder, int position) {
        // 获取分类
        CourseCategory category = categories.get(position);
        // A null category skips binding, so a recycled holder keeps its previous label and
        // styling.
        if (category != null) {
            // 是否选中
            boolean isSelected = category.isSelected();
            // 名称
            String name = category.getCategoryName();
            // 显示名称
            holder.nameText.setText(name);
            // 显示背景
            holder.nameText.setBackground(context.getResources().getDrawable(isSelected ? R.drawable.bg_search_cate_selected : R.drawable.bg_search_cate_normal));
            // 文字颜色
            holder.nameText.setTextColor(context.getResources().getColor(isSelected ? R.color.color_search_cate_checked : R.color.color_search_cate_normal));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return categories == null ? 0 : categories.size();
    }

    static class SearchCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;      // 名称文字

        public SearchCategoryViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            // 名称
            nameText = itemView.findViewById(R.id.adapter_search_category_name_tv);
            // 点击事件
            itemView.setOnClickListener(v -> notifyClick(listener, v));
        }

        // 点击事件通知
        private void notifyClick(IntPairClickListener listener, View v) {
            if (listener != null) {
                // Example: tapping the first label sends (0, 0). The position is -1 if the row is
                // mid-removal.
                listener.onClick(0, getAdapterPosition());
            }
        }
    }
}
