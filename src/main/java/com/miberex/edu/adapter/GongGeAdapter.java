/*
 * Shows a set of one to nine pictures in a multi-type list, giving each picture count its own grid
 * layout. The view type of each bean picks both the layout inflated by the base adapter and the
 * branch in bindPictures, so type N means a layout with N image cells filled from the first N
 * entries of the bean's picture list. Every cell is registered as a clickable child view, so the
 * adapter's child-click listener learns which picture was tapped from the view id. Picture loads
 * run inside a try block, so a short or missing picture list does not stop the list from binding.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.GongGePictureBean;
import com.miberex.edu.util.ImageLoader;

import java.util.List;

class GongGeAdapter extends BaseMultiItemQuickAdapter<GongGePictureBean, BaseViewHolder> {

    /**
     * Registers nine layouts under types 1 to 9, each holding that many image cells. Only these
     * nine types have a layout here, and bindPictures also handles only 1 to 9, so a bean
     * reporting any other type gets no branch in the switch below.
     */
    public GongGeAdapter(List<GongGePictureBean> data) {
        super(data);
        addItemType(1, R.layout.gongge_one);
        addItemType(2, R.layout.gongge_two);
        addItemType(3, R.layout.gongge_three);
        addItemType(4, R.layout.gongge_four);
        addItemType(5, R.layout.gongge_five);
        addItemType(6, R.layout.gongge_six);
        addItemType(7, R.layout.gongge_seven);
        addItemType(8, R.layout.gongge_eight);
        addItemType(9, R.layout.gongge_nine);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGePictureBean item) {
        // Called by the base adapter each time a row is bound or rebound, so all child clicks and
        // image loads are redone for the current bean.
        bindPictures(helper, item);
    }

    /**
     * Picks the branch from the holder's view type, registers a click id for each cell, then loads
     * picture i into cell i + 1. For example, type 3 loads entries 0, 1 and 2 into image_one,
     * image_two and image_three. It is protected, so a subclass can replace the binding while
     * keeping the registered layouts.
     */
    protected void bindPictures(BaseViewHolder holder, GongGePictureBean item) {
        // The holder's view type matches the type of the bean it was created for, so the branch
        // always fits the cell count of the inflated layout.
        switch (holder.getItemViewType()) {
            case 1:
                // Registering the id lets a tap on this cell reach the adapter's item-child click
                // listener, with the view id telling the listener which picture was tapped.
                holder.addOnClickListener(R.id.image_one);
                // If getPictureList() returns null or has too few entries, get throws. The catch
                // below then ends this case, and the loads after the failing index are skipped.
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                } catch (Exception e) {
                    // The exception is only printed. The click ids registered above stay in place,
                    // so an empty cell still reports taps.
                    e.printStackTrace();
                }
                break;
            // Two cells, loaded from entries 0 and 1. A list with one entry loads image_one and
            // then throws before image_two is loaded.
            case 2:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Three cells, loaded from entries 0 to 2 in order.
            case 3:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Four cells, loaded from entries 0 to 3. Click registration always comes before
            // loading, so every cell is clickable even when loading stops early.
            case 4:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                holder.addOnClickListener(R.id.image_four);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(3), (ImageView) holder.itemView.findViewById(R.id.image_four));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Five cells, loaded from entries 0 to 4.
            case 5:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                holder.addOnClickListener(R.id.image_four);
                holder.addOnClickListener(R.id.image_five);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(3), (ImageView) holder.itemView.findViewById(R.id.image_four));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(4), (ImageView) holder.itemView.findViewById(R.id.image_five));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Six cells, loaded from entries 0 to 5. A list longer than six is only read up to
            // index 5, so any extra entries are not shown.
            case 6:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                holder.addOnClickListener(R.id.image_four);
                holder.addOnClickListener(R.id.image_five);
                holder.addOnClickListener(R.id.image_six);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(3), (ImageView) holder.itemView.findViewById(R.id.image_four));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(4), (ImageView) holder.itemView.findViewById(R.id.image_five));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(5), (ImageView) holder.itemView.findViewById(R.id.image_six));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Seven cells, loaded from entries 0 to 6.
            case 7:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                holder.addOnClickListener(R.id.image_four);
                holder.addOnClickListener(R.id.image_five);
                holder.addOnClickListener(R.id.image_six);
                holder.addOnClickListener(R.id.image_seven);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(3), (ImageView) holder.itemView.findViewById(R.id.image_four));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(4), (ImageView) holder.itemView.findViewById(R.id.image_five));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(5), (ImageView) holder.itemView.findViewById(R.id.image_six));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(6), (ImageView) holder.itemView.findViewById(R.id.image_seven));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Eight cells, loaded from entries 0 to 7.
            case 8:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                holder.addOnClickListener(R.id.image_four);
                holder.addOnClickListener(R.id.image_five);
                holder.addOnClickListener(R.id.image_six);
                holder.addOnClickListener(R.id.image_seven);
                holder.addOnClickListener(R.id.image_eight);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(3), (ImageView) holder.itemView.findViewById(R.id.image_four));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(4), (ImageView) holder.itemView.findViewById(R.id.image_five));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(5), (ImageView) holder.itemView.findViewById(R.id.image_six));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(6), (ImageView) holder.itemView.findViewById(R.id.image_seven));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(7), (ImageView) holder.itemView.findViewById(R.id.image_eight));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Nine cells, the largest registered layout. With an eight-entry list, entries 0 to 7
            // load and get(8) throws, so image_nine gets no picture.
            case 9:
                holder.addOnClickListener(R.id.image_one);
                holder.addOnClickListener(R.id.image_two);
                holder.addOnClickListener(R.id.image_three);
                holder.addOnClickListener(R.id.image_four);
                holder.addOnClickListener(R.id.image_five);
                holder.addOnClickListener(R.id.image_six);
                holder.addOnClickListener(R.id.image_seven);
                holder.addOnClickListener(R.id.image_eight);
                holder.addOnClickListener(R.id.image_nine);
                try {
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(0), (ImageView) holder.itemView.findViewById(R.id.image_one));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(1), (ImageView) holder.itemView.findViewById(R.id.image_two));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(2), (ImageView) holder.itemView.findViewById(R.id.image_three));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(3), (ImageView) holder.itemView.findViewById(R.id.image_four));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(4), (ImageView) holder.itemView.findViewById(R.id.image_five));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(5), (ImageView) holder.itemView.findViewById(R.id.image_six));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(6), (ImageView) holder.itemView.findViewById(R.id.image_seven));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(7), (ImageView) holder.itemView.findViewById(R.id.image_eight));
                    ImageLoader.loadImageNoTransition(item.getPictureList().get(8), (ImageView) holder.itemView.findViewById(R.id.image_nine));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No default branch exists, so a view type outside 1 to 9 binds nothing and
                // registers no clicks.
                break;
        }
    }
}
