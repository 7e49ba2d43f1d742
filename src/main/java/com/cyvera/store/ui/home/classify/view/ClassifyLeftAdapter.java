/*
 * Left-column adapter for top-level categories in a vertical list. It paints the selected row with
 * red text on white and the others with gray text on gray. The selection is a plain index set by
 * the owner, which must refresh the adapter itself afterwards.
 */
package com.cyvera.store.ui.home.classify.view;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;

import res.ColorUtils;

import java.util.List;

public class ClassifyLeftAdapter extends BaseRecycleAdapter<ClassifyBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row shows as selected before any tap. The setter stores the
     * index without redrawing anything.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ClassifyLeftAdapter(@Nullable List<ClassifyBean> data) {
        super(R.layout.item_text_large, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.item_large_tv, item.getName());

        // Compares the row's item position with the selection to pick colours. Both branches set
        // text and background, because rows are recycled and would otherwise keep stale colours.
        if (selectedPosition == getItemPosition(item)) {
            helper.setTextColor(R.id.item_large_tv, ColorUtils.getColor(R.color.main_red));
            helper.setBackgroundColor(R.id.item_large_tv, ColorUtils.getColor(R.color.white));
        } else {
            helper.setTextColor(R.id.item_large_tv, ColorUtils.getColor(R.color.font_gray));
            helper.setBackgroundColor(R.id.item_large_tv, ColorUtils.getColor(R.color.main_gray));
        }
    }
}
