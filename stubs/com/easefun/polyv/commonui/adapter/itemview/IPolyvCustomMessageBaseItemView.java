package com.easefun.polyv.commonui.adapter.itemview;

/**
 * Plain stand-in for the Polyv demo module "commonui" custom-message item view (not rebuilt here).
 * The app only names it as the return type of BaseViewHolder.createCustomItemView.
 */
public interface IPolyvCustomMessageBaseItemView {
}
