/*
 * Binds each string into the item_flow_tv text view of an item_flow_text row. When attached, it
 * installs a FlowLayoutManager on the RecyclerView and adds a decoration that pads every item by
 * 5dp on each side.
 */
package com.cyvera.store.ui.store.search_input.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.view.FlowLayoutManager;
import com.zenraria.store.R;

import java.util.List;

public class GvHistoryAdapter extends BaseRecycleAdapter<String, BaseViewHolder> {
    public GvHistoryAdapter(List<String> strs) {
        // SearchInputActivity constructs it with null and fills it later through setList.
        super(R.layout.item_flow_text, strs);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new FlowLayoutManager());
        // Each item contributes its own 5dp, so two neighbouring words end up 10dp apart while the
        // outer edge keeps 5dp. A new decoration is added on every attach.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.top = DensityUtils.dpToPx(5);
                outRect.left = DensityUtils.dpToPx(5);
                outRect.right = DensityUtils.dpToPx(5);
                outRect.bottom = DensityUtils.dpToPx(5);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String history) {
        helper.setText(R.id.item_flow_tv, history);
    }
}
