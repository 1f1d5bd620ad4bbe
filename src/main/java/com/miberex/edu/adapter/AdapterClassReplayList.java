/*
 * Binds course chapters as expandable rows, each with a header giving the name and period count
 * above a nested RecyclerView of its periods. Expansion state lives in each ChapterList bean
 * through isOpened(). Every bind reads that state to set the toggle label, arrow icon and child
 * list visibility, then builds a fresh AdapterClassReplayChildList for the periods. Header taps
 * and child play taps both go to the same OnRvMoreClickListener and are told apart by the code and
 * positions passed.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.ChapterList;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.listener.OnRvMoreClickListener;
import com.miberex.edu.util.WidgetUtils;

import java.util.List;

public class AdapterClassReplayList extends RecyclerView.Adapter<AdapterClassReplayList.AcrlHolder> {

    private Context mContext;
    private List<ChapterList> mDataList;
    private OnRvMoreClickListener mClickListener;

    public AdapterClassReplayList(Context context, List<ChapterList> list, OnRvMoreClickListener l) {
        mContext = context;
        mDataList = list;
        mClickListener = l;
    }

    @NonNull
    @Override
    public AcrlHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AcrlHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_class_replay_list, parent, false), mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AcrlHolder holder, int position) {
        ChapterList data = mDataList.get(position);
        if (data != null) {
            String itemName = data.getName();
            List<ChapterPeriodList> itemList = data.getCourseChapterPeriodList();
            // The period count is appended to the chapter name; a chapter with 5 periods shows its
            // name followed by the count label holding 5.
            String amount = " 共：" + itemList.size() + "节课";
            holder.mNameTv.setText(itemName + amount);
            // The state is read from the bean on every bind, so a change to it shows only after
            // this row is rebound.
            boolean isExpand = data.isOpened();
            holder.mOpenTv.setText(isExpand ? "折叠" : "展开");
            holder.mOpenIv.setImageDrawable(mContext.getResources().getDrawable(isExpand ? R.mipmap.ic_arrow_up_small : R.mipmap.ic_arrow_down_small));
            // Collapsed chapters hide the child list but still get an adapter below, so expanding
            // needs only a rebind of this row.
            WidgetUtils.setViewVisible(holder.mChildRv, isExpand);
            // A new child adapter is made on every bind so that it carries this row's current
            // position as the parent position for its play taps.
            AdapterClassReplayChildList listAdapter = new AdapterClassReplayChildList(mContext, position, itemList, mClickListener);
            holder.mChildRv.setAdapter(listAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class AcrlHolder extends RecyclerView.ViewHolder {

        private TextView mOpenTv;
        private ImageView mOpenIv;
        private TextView mNameTv;
        private RecyclerView mChildRv;

        public AcrlHolder(@NonNull View itemView, OnRvMoreClickListener l) {
            super(itemView);
            View nameLays = itemView.findViewById(R.id.adapter_class_replay_name_lay);
            mOpenTv = itemView.findViewById(R.id.adapter_class_replay_expand_tv);
            mOpenIv = itemView.findViewById(R.id.adapter_class_replay_expand_iv);
            mNameTv = itemView.findViewById(R.id.adapter_class_replay_name_tv);
            mChildRv = itemView.findViewById(R.id.adapter_class_replay_child_rv);

            // The inner list hands scrolling to the outer list, cannot take focus, and gets its
            // vertical layout manager once per holder rather than once per bind.
            mChildRv.setNestedScrollingEnabled(false);
            mChildRv.setFocusable(false);
            mChildRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Header taps report code 0 with 0 as the second argument and this row's position as
            // the third, whereas child taps put the row position second.
            nameLays.setOnClickListener(v -> {
                if (l != null) {
                    l.onClick(0, 0, getAdapterPosition());
                }
            });
        }
    }
}
