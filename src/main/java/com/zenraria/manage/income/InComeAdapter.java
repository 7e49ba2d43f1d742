/*
 * Binds income records to rows of a vertical list, each showing a reformatted time and a
 * two-decimal amount on alternating gray and white backgrounds. Implementing LoadMoreModule gives
 * the adapter the load-more module that InComeActivity drives. convert hands each record to
 * ViewHolder.bind.
 */
package com.zenraria.manage.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.manage.R;

import res.ColorUtils;

import java.util.List;

public class InComeAdapter extends BaseQuickAdapter<InComeBean, InComeAdapter.ViewHolder> implements LoadMoreModule {

    public InComeAdapter(@Nullable List<InComeBean> list) {
        super(R.layout.item_income, list);
    }

    public class ViewHolder extends BaseViewHolder {

        private final TextView timeView;
        private final TextView amountView;
        private final LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.item_income_tv_time);
            amountView = itemView.findViewById(R.id.item_income_tv_amount);
            itemLayout = itemView.findViewById(R.id.item_income_ll);
        }

        public void bind(InComeBean item) {
            timeView.setText(DateUtils.formatDate(DateUtils.parseDateToMillis(item.getTime(), "yyyy-MM-dd HH:mm:ss")));
            amountView.setText(NumberFormatter.formatNumber(item.getAmount(), "0.00"));
            // Shading follows the item's index in the data: index 0 and other even indices get
            // main_gray, odd ones get white. Both branches set a colour, so a recycled row never
            // keeps its old shade.
            if (getItemPosition(item) % 2 == 0) {
                itemLayout.setBackgroundColor(ColorUtils.getColor(R.color.main_gray));
            } else {
                itemLayout.setBackgroundColor(ColorUtils.getColor(R.color.white));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Because the layout manager is set on attach, the activity only has to set the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void convert(ViewHolder holder, InComeBean item) {
        holder.bind(item);
    }
}
