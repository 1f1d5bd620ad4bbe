/*
 * Reorders a list for display in pages of rows × columns cells, padding with nulls up to whole
 * pages. Within a page, output slot k takes input offset k / rows + (k % rows) * columns, so items
 * laid out row by row come out column by column; with 3 columns and 2 rows one page reads 0, 3, 1,
 * 4, 2, 5. An empty list still yields one full page of nulls.
 */
package com.miberex.edu.util;

import java.util.ArrayList;
import java.util.List;

public class GridArranger<T> {


    private static final int DEFAULT_ROW = 1;
    private static final int DEFAULT_COLUMN = 1;

    private int rows = DEFAULT_ROW;
    private int columns = DEFAULT_COLUMN;

    /**
     * Arguments are column first, then row; both must be positive.
     */
    public GridArranger(int column, int row) {
        if (row <= 0 || column <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }
        this.rows = row;
        this.columns = column;
    }

    public List<T> arrange(List<T> items) {
        List<T> adjusts = new ArrayList<>();
        //每一屏的item数量
        int pageSize = rows * columns;
        int size = items.size();
        //总数向上补齐为整页的数量
        int total = size < pageSize ? pageSize
                : 0 == (size % pageSize) ? size : (size / pageSize + 1) * pageSize;
        for (int i = 0; i < total; i++) {
            //i所在页的第一个item 坐标
            int page = (i / pageSize) * pageSize;
            //  将行按照列优先的排列重新下坐标
            int row = (i - page) / rows + (i - page) % rows * columns;
            //超出范围的位置用 null 补齐
            int index = page + row;
            if (0 <= index && index < size) {
                adjusts.add(items.get(index));
            } else {
                adjusts.add(null);
            }

        }
        return adjusts;
    }
}
