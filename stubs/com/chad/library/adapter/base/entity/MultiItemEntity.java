// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@code BaseMultiItemQuickAdapter}; its type picks the row's layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
