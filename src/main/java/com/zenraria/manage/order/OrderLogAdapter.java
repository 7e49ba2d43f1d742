/*
 * Shows order-sync log entries as a vertical list of start-end time ranges, with load-more paging
 * supplied by BaseLoadMoreModule. convert hands each bean to its ViewHolder. The ViewHolder writes
 * the range and decides whether the separator line shows by comparing the entry with the one above
 * it.
 */
package com.zenraria.manage.order;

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
import com.zenraria.manage.R;

import java.util.List;

public class OrderLogAdapter extends BaseQuickAdapter<OrderLogBean, OrderLogAdapter.ViewHolder> implements LoadMoreModule {

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The adapter installs its own vertical LinearLayoutManager when attached, so the hosting
        // screen only has to set the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public OrderLogAdapter(@Nullable List<OrderLogBean> data) {
        super(R.layout.item_order_log, data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder holder, OrderLogBean item) {
        holder.bindItem(item);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView timeView;
        View lineView;

        public ViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_order_log_time);
            lineView = view.findViewById(R.id.item_order_log_line);
        }

        public void bindItem(OrderLogBean bean) {
            timeView.setText(bean.getStart_time() + " - " + bean.getEnd_time());
            // The position is looked up from the bean in the adapter's data rather than taken from
            // the holder.
            int i = getItemPosition(bean);
            // The first row has nothing above it, so its separator is hidden.
            if (i == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                // Hide the separator when this range directly continues the previous one
                if (getItem(i - 1).getStart_time().equals(bean.getEnd_time())) {
                    lineView.setVisibility(View.GONE);
                } else {
                    // Example: a row 10:00 - 10:30 under a row 11:00 - 11:30 leaves a gap, so the
                    // line shows; under 10:30 - 11:00 it would be hidden.
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
