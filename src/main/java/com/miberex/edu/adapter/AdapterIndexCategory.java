/*
 * Renders course categories as a list of selectable names. The entry whose isSelected() is true is
 * drawn bold, larger and in the normal text colour, with its marker view shown, while the others
 * are grey. The two text sizes are read from dimension resources once in the constructor. Taps
 * send code 0 and the position to the OnRvClickListener; the selection flag is only read here,
 * never changed.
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
import com.miberex.edu.listener.OnRvClickListener;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

public class AdapterIndexCategory extends RecyclerView.Adapter<AdapterIndexCategory.AicHolder> {

    private Context mContext;
    private List<CourseCategory> mDataList;
    private OnRvClickListener mClickListener;
    /**
     * Sizes read through WidgetUtils.getXmlDef from the sp_15 and sp_16 resources, and applied
     * later in SP units.
     */
    private int normalSize;
    private int checkedSize;

    public AdapterIndexCategory(Context mContext, List<CourseCategory> mDataList, OnRvClickListener l) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mClickListener = l;
        normalSize = WidgetUtils.getXmlDef(mContext, R.dimen.sp_15);
        checkedSize = WidgetUtils.getXmlDef(mContext, R.dimen.sp_16);
    }

    @NonNull
    @Override
    public AicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AicHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_index_category, parent, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AicHolder holder, int position) {
        CourseCategory data = mDataList.get(position);
        if (data != null) {
            boolean isChecked=data.isSelected();
            String name = data.getCategoryName();
            // Bold, size and colour are each set for both states on every bind, so a recycled row
            // does not keep another row's selected look.
            holder.mNameTv.getPaint().setFakeBoldText(isChecked);
            holder.mNameTv.setText(name);
            // Selected entries use the sp_16 value and all others the sp_15 value.
            holder.mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,isChecked?checkedSize:normalSize);
            holder.mNameTv.setTextColor(mContext.getResources().getColor(isChecked?R.color.color_tv_normal:R.color.color_tv_grey));
            WidgetUtils.setViewVisible(holder.mNameDv,data.isSelected());

        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AicHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;
        private View mNameDv;

        public AicHolder(@NonNull View itemView, OnRvClickListener l) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.adapter_index_category_name_tv);
            mNameDv = itemView.findViewById(R.id.adapter_index_category_name_dv);
            itemView.setOnClickListener(v -> {
                if (l != null) {
                    l.onClick(0, getAdapterPosition());
                }
            });
        }
    }
}
