/*
 * Renders FriendsDetailBean rows with the item_glod_detail layout and supports paging through
 * BaseLoadMoreModule. When attached to a RecyclerView, it installs a vertical linear layout
 * manager and an ItemDriver divider itself, so the host only has to set the adapter. Each row
 * shows the name, the total coins and the time. The fourth text view carries a fixed label instead
 * of per-row data.
 */
package com.zenraria.coins.friends_detail.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.coins.R;
import com.zenraria.coins.friends_detail.model.FriendsDetailBean;
import com.zenraria.common.view.ItemDriver;

import res.ColorUtils;

import java.util.List;

public class FriendsDetailAdapter extends BaseQuickAdapter<FriendsDetailBean, FriendsDetailAdapter.ViewHolder> implements LoadMoreModule {
    public FriendsDetailAdapter(@Nullable List<FriendsDetailBean> data) {
        super(R.layout.item_glod_detail, data);
    }

    @Override
    @NonNull
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // The module returned here is what getLoadMoreModule hands to FriendsDetailFragment for
        // its load-more listener and its complete, end and fail calls.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager and the divider are set here, on attach, so any RecyclerView given
        // this adapter gets both without further setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider has a height of 1 and a margin of 20, and uses the line_gray color.
        recyclerView.addItemDecoration(ItemDriver.builder()
                .setHeight(1)
                .setMargin(20)
                .setColor(ColorUtils.getColor(R.color.line_gray))
                .build()
        );
    }

    @Override
    protected void convert(ViewHolder viewHolder, FriendsDetailBean data) {
        viewHolder.bindBean(data);
    }

    /**
     * Looks up the four text views once per holder, so binding a recycled row only sets text.
     */
    public class ViewHolder extends BaseViewHolder {

        private final TextView descView;
        private final TextView amountView;
        private final TextView timeView;
        private final TextView totalView;

        public ViewHolder(View view) {
            super(view);
            descView = view.findViewById(R.id.item_income_tv_desc);
            amountView = view.findViewById(R.id.item_income_tv_amount);
            timeView = view.findViewById(R.id.item_income_tv_time);
            totalView = view.findViewById(R.id.item_income_tv_total);
            // The label is the same for every row, so it is set once here. bindBean never touches
            // totalView, so recycled holders keep the label.
            totalView.setText(ColorUtils.getString(R.string.leijijinbi));
        }

        public void bindBean(FriendsDetailBean data) {
            descView.setText(data.getName());
            // The empty-string concatenation makes the number text rather than a resource id
            // passed to setText.
            amountView.setText(data.getTotal_coins() + "");
            timeView.setText(data.getTime());
        }
    }
}
