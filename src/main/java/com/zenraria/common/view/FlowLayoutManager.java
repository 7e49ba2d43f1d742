/*
 * On every layout pass, scraps the current views, then measures and places every adapter item. It
 * never scrolls, because canScrollVertically is not overridden. Auto-measure lets a wrap_content
 * RecyclerView grow to the rows' total height.
 */
package com.zenraria.common.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and starts a new row when the next one does not fit.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition hand back the same views for positions that did
        // not change.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Wraps only when the item overflows and the row already holds an item. With right
            // 300, x 250 and width 80, it wraps; an item wider than the row starting at the left
            // padding stays there and overflows.
            if (x + width > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                // The next row starts below the tallest item of the row just finished.
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(view, x, y, x + width, y + height);
            x += width;
            // Items in a row share its top edge, and the row is as tall as its tallest item.
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
