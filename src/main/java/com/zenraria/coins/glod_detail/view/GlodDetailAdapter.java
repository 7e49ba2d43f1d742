/*
 * Renders GlodDetailBean rows with the same item_glod_detail layout the friends list uses, and
 * supports paging through BaseLoadMoreModule. On attach it installs a vertical linear layout
 * manager and an ItemDriver divider, so the host activity only sets the adapter. Each row binds
 * all four text views: name, coins, time and balance. No view keeps a fixed label.
 */
package com.zenraria.coins.glod_detail.view;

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
import com.zenraria.coins.glod_detail.model.GlodDetailBean;
import com.zenraria.common.view.ItemDriver;

import res.ColorUtils;

import java.util.List;

public class GlodDetailAdapter extends BaseQuickAdapter<GlodDetailBean, GlodDetailAdapter.ViewHolder> implements LoadMoreModule {

    public GlodDetailAdapter(@Nullable List<GlodDetailBean> data) {
        super(R.layout.item_glod_detail, data);
    }

    @Override
    @NonNull
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // GoldDetailActivity reaches this module through getLoadMoreModule to register its
        // listener and report complete, end or fail.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GlodDetailBean data) {
        viewHolder.bindBean(data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the layout manager on attach means the RecyclerView in the shared recyclerview
        // layout needs no setup of its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(ItemDriver.builder()
                .setHeight(1)
                .setMargin(20)
                .setColor(ColorUtils.getColor(R.color.line_gray))
                .build()
        );
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView descView;
        private TextView amountView;
        private TextView timeView;
        /**
         * Bound to item_income_tv_total. FriendsDetailAdapter puts a fixed label in that view, but
         * here it shows each row's balance.
         */
        private TextView balanceView;

        public ViewHolder(View view) {
            super(view);
            descView = view.findViewById(R.id.item_income_tv_desc);
            amountView = view.findViewById(R.id.item_income_tv_amount);
            timeView = view.findViewById(R.id.item_income_tv_time);
            balanceView = view.findViewById(R.id.item_income_tv_total);

        }

        public void bindBean(GlodDetailBean data) {
            descView.setText(data.getName());
            // The empty-string concatenation turns the number into text instead of a string
            // resource id.
            amountView.setText(data.getCoins() + "");
            timeView.setText(data.getTime());
            // Same conversion for the balance, which bindBean sets on every bind, so recycled rows
            // never show a stale value.
            balanceView.setText(data.getBalance() + "");
        }
    }
}
