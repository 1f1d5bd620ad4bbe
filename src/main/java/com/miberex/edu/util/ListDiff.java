/*
 * Compares two lists of DataBean by category name. Each method first swaps the lists so that
 * oldList is the longer one; with equal sizes no swap happens. The markers 1 and 2 therefore mean
 * "from the longer list" and "from the shorter list", not old and new. Categories go into a
 * HashMap, set to 1 for the longer list and overwritten with 2 when the shorter list has them, so
 * entries left at 1 are categories missing from the shorter list.
 */
package com.miberex.edu.util;

import com.miberex.edu.bean.XmlyListItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ListDiff {

    /**
     * True if the shorter list has an item with a null category or the longer list has a category
     * the shorter lacks. A category only in the shorter list does not count: longer [A, A],
     * shorter [A, B] leaves no 1 entry, so false.
     */
    public static boolean hasDifferentCategories(List<XmlyListItemBean.DataBean> oldList, List<XmlyListItemBean.DataBean> newList){
        System.nanoTime();
        List<String> diffs = new ArrayList<>();
        if(newList.size() > oldList.size()){
            List<XmlyListItemBean.DataBean> temp = oldList;
            oldList = newList;
            newList = temp;
        }
        Map<String, Integer> diff = new HashMap<>(oldList.size());
        for (int i = 0; i < oldList.size(); i++) {
            diff.put(oldList.get(i).getCategoryName(),1);
        }
        for (int i = 0; i < newList.size(); i++) {
            String category = newList.get(i).getCategoryName();
            if(category != null){
                diff.put(category,2);
            }else{
                diffs.add(category);
            }
        }
        for (Map.Entry<String,Integer> entry:diff.entrySet()){

            if(entry.getValue() == 1){
                diffs.add(entry.getKey());
            }
        }
        if(diffs.size() > 0){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Returns shorter-list items with a null category marked 2, and every longer-list item whose
     * category the shorter list lacks marked 1. Keys are DataBean objects, so entries depend on
     * that class's equals and hashCode.
     */
    public static Map<XmlyListItemBean.DataBean,Integer> getCategoryDiffMap(List<XmlyListItemBean.DataBean> oldList, List<XmlyListItemBean.DataBean> newList){
        System.nanoTime();
        List<String> diffs = new ArrayList<>();
        if(newList.size() > oldList.size()){
            List<XmlyListItemBean.DataBean> temp = oldList;
            oldList = newList;
            newList = temp;
        }
        Map<String, Integer> diff = new HashMap<>(oldList.size());
        Map<XmlyListItemBean.DataBean, Integer> result = new HashMap<>(oldList.size());
        for (int i = 0; i < oldList.size(); i++) {
            diff.put(oldList.get(i).getCategoryName(),1);
        }
        for (int i = 0; i < newList.size(); i++) {
            String category = newList.get(i).getCategoryName();
            if(category != null){
                diff.put(category,2);
            }else{
                result.put(newList.get(i),2);
                diffs.add(category);
            }
        }
        for (Map.Entry<String,Integer> entry:diff.entrySet()){
            if(entry.getValue() == 1){
                // Scans the whole longer list for each unmatched category, so the cost grows with
                // categories times items.
                for(int i=0;i<oldList.size();i++){
                    String key = entry.getKey();
                    if(Objects.equals(key, oldList.get(i).getCategoryName())){
                        result.put(oldList.get(i),1);
                    }
                }
                diffs.add(entry.getKey());

            }
        }
        return result;
    }



    /**
     * Marks with 2 every shorter-list item whose category is absent from the longer list, and with
     * 1 every longer-list item whose category is absent from the shorter list. Example: old [A, B,
     * B], new [A, C], equal-size rule not triggered, gives both B items 1 and the C item 2.
     */
    public static Map<XmlyListItemBean.DataBean,Integer> getCategoryDiffMapWithItems(List<XmlyListItemBean.DataBean> oldList, List<XmlyListItemBean.DataBean> newList){
        System.nanoTime();
        List<XmlyListItemBean.DataBean> diffs = new ArrayList<>();
        if(newList.size() > oldList.size()){
            List<XmlyListItemBean.DataBean> temp = oldList;
            oldList = newList;
            newList = temp;
        }
        Map<String, Integer> diff = new HashMap<>(oldList.size());
        // Distinct categories of the longer list, possibly including null; ArrayList.contains
        // handles null.
        ArrayList<String> listTag = new ArrayList<>();
        Map<XmlyListItemBean.DataBean, Integer> result = new HashMap<>(oldList.size());
        //  1：标记老list的item的category
        for (int i = 0; i < oldList.size(); i++) {
            diff.put(oldList.get(i).getCategoryName(),1);
        }
        for(String name:diff.keySet()){
            listTag.add(name);
        }
        //  2：标记新list的item的category
        for (int i = 0; i < newList.size(); i++) {
            String category = newList.get(i).getCategoryName();
            if(!listTag.contains(category)){
                // Re-marks all items sharing the category each time it is met; the repeated puts
                // just overwrite.
                for(int j=0;j<newList.size();j++){
                    if(Objects.equals(category, newList.get(j).getCategoryName())){
                        diffs.add(newList.get(j));
                        result.put(newList.get(j),2);
                    }
                }
            }
            if(category != null){
                diff.put(category,2);
            }
        }


        for (Map.Entry<String,Integer> entry:diff.entrySet()){
            if(entry.getValue() == 1){
                for(int i=0;i<oldList.size();i++){
                    String key = entry.getKey();
                    if(Objects.equals(key, oldList.get(i).getCategoryName())){
                        diffs.add(oldList.get(i));
                        result.put(oldList.get(i),1);
                    }
                }

            }
        }
        return result;
    }

}
