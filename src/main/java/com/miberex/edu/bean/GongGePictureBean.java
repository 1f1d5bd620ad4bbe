package com.miberex.edu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One row of the picture grid: the item type is the number of pictures (1 to 9).
 */
public class GongGePictureBean implements MultiItemEntity {

    private int itemType;
    private List<String> pictureList;

    public GongGePictureBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }
}
