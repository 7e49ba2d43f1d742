/*
 * Grid adapter that shows each tab title, coloring the one at selectedPosition red and every other
 * one gray.
 */
package com.zenraria.common.base.tabactivity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.R;

import res.ColorUtils;

import java.util.List;

public class StaggeredTextAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {

    /**
     * Starts at 0. Changing it does not repaint rows by itself, so callers follow it with
     * notifyDataSetChanged, as TabPopupWindow does.
     */
    private int selectedPosition = 0;

    public StaggeredTextAdapter(@Nullable List<TabItem> data) {
        super(R.layout.item_staggered_text, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TabItem item) {
        baseViewHolder.setText(R.id.item_staggered_tv, item.getTitle());
        // The row's position is looked up from its item; for example, with selectedPosition 2 only
        // the third title turns red.
        if(selectedPosition == getItemPosition(item)){
            baseViewHolder.setTextColor(R.id.item_staggered_tv, ColorUtils.getColor(R.color.main_red));
        }else{
            baseViewHolder.setTextColor(R.id.item_staggered_tv, ColorUtils.getColor(R.color.font_gray));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
