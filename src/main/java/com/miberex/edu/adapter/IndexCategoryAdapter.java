/*
 * Renders course categories. The selected one is drawn bold, at the sp_16 size instead of sp_15,
 * in color_tv_normal instead of color_tv_grey, and with its indicator view shown. Both sizes are
 * resolved once in the constructor. Each bind then picks between them by the category's selected
 * flag. A tap sends (0, row position) to the IntPairClickListener, and the adapter itself never
 * changes which category is selected.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.listener.IntPairClickListener;
import com.miberex.edu.util.ViewUtils;

import java.util.List;

public class IndexCategoryAdapter extends RecyclerView.Adapter<IndexCategoryAdapter.IndexCategoryViewHolder> {
    private Context context;                    // 上下文
    private List<CourseCategory> categories;    // 课程分类
    private IntPairClickListener listener;      // 点击事件监听

    /**
     * Later passed to setTextSize as SP units, so the integer read from the dimen resource is
     * applied as an sp count.
     */
    private int normalTextSize;                 // 普通文字尺寸
    private int selectedTextSize;               // 选中文字尺寸

    public IndexCategoryAdapter(Context context, List<CourseCategory> categories, IntPairClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;

        // Resolved once here rather than on every bind.
        this.normalTextSize = ViewUtils.getIntFromResource(this.context, R.dimen.sp_15);
        this.selectedTextSize = ViewUtils.getIntFromResource(this.context, R.dimen.sp_16);
    }

    @NonNull
    @Override
    public IndexCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_index_category, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexCategoryViewHolder holder, int position) {
        // 获取分类
        CourseCategory category = categories.get(position);
        // A null category skips binding and leaves the recycled holder's previous look.
        if (category != null) {
            // 选中状态
            boolean isSelected = category.isSelected();
            // 名称
            String name = category.getCategoryName();
            // 加粗文字
            holder.nameText.getPaint().setFakeBoldText(isSelected);
            // 文字
            holder.nameText.setText(name);
            // 文字尺寸
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSize : normalTextSize);
            // 文字颜色
            holder.nameText.setTextColor(context.getResources().getColor(isSelected ? R.color.color_tv_normal : R.color.color_tv_grey));
            // 指示图标
            ViewUtils.setVisibleOrGone(holder.divider, category.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return categories == null ? 0 : categories.size();
    }

    static class IndexCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;  // 名称
        private View divider;       // 指示器

        public IndexCategoryViewHolder(@NonNull View itemView, IntPairClickListener listener) {
            super(itemView);
            // 名称
            nameText = itemView.findViewById(R.id.adapter_index_category_name_tv);
            // 指示器
            divider = itemView.findViewById(R.id.adapter_index_category_name_dv);
            // 点击事件
            itemView.setOnClickListener(v -> notifyClick(listener, v));
        }

        // 点击事件通知
        private void notifyClick(IntPairClickListener listener, View v) {
            if (listener != null) {
                // Example: tapping the third category sends (0, 2). The position is -1 if the row
                // is mid-removal.
                listener.onClick(0, getAdapterPosition());
            }
        }
    }
}
