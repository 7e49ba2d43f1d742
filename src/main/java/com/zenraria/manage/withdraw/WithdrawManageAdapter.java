/*
 * Binds withdrawal records to rows of the item layout in a vertical list with divider lines, and
 * supplies the load-more module the activity uses for paging. Each row holder registers four
 * button ids for child clicks, and the activity's onChildClick receives them. bind fills the row's
 * text fields and uses the order id to choose which of the complete and copy-order buttons is
 * active.
 */
package com.zenraria.manage.withdraw;

import android.text.TextUtils;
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
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.view.ItemDriver;
import com.zenraria.manage.R;

import res.ColorUtils;

import java.util.List;

public class WithdrawManageAdapter extends BaseQuickAdapter<WithDrawManageBean, WithdrawManageAdapter.ViewHolder> implements LoadMoreModule {
    public WithdrawManageAdapter(@Nullable List<WithDrawManageBean> list) {
        super(R.layout.item_withdraw_detial, list);
    }

    /**
     * Together with the LoadMoreModule interface, this override gives getLoadMoreModule() a
     * BaseLoadMoreModule for this adapter.
     */
    @Override
    @NonNull
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder holder, WithDrawManageBean item) {
        holder.bind(item);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager and a divider of height 1, margin 20, in the line colour are set here
        // on attach, so the activity only sets the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int color = ColorUtils.getColor(R.color.line_gray);
        recyclerView.addItemDecoration(ItemDriver.builder().setHeight(1).setMargin(20).setColor(color).build());
    }

    public class ViewHolder extends BaseViewHolder {
        TextView alipayView;
        TextView amountView;
        TextView coinsView;
        TextView completeTagView;
        TextView copyFlowView;
        TextView flowView;
        TextView rateView;
        TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.amountView = itemView.findViewById(R.id.item_withdraw_manage_tv_amount);
            this.timeView = itemView.findViewById(R.id.item_withdraw_manage_tv_time);
            this.rateView = itemView.findViewById(R.id.item_withdraw_manage_tv_k);
            this.coinsView = itemView.findViewById(R.id.item_withdraw_manage_tv_coins);
            this.alipayView = itemView.findViewById(R.id.item_withdraw_manage_tv_alipay);
            this.flowView = itemView.findViewById(R.id.item_withdraw_manage_tv_flow);
            this.completeTagView = itemView.findViewById(R.id.item_withdraw_manage_tv_tag_complete);
            this.copyFlowView = itemView.findViewById(R.id.item_withdraw_manage_tv_copy_flow);
            // Registration is on the adapter, so every holder repeats the same ids. copy_alipay
            // and send_msg have no field here but still reach onChildClick.
            WithdrawManageAdapter.this.addChildClickViewIds(R.id.item_withdraw_manage_tv_copy_alipay);
            WithdrawManageAdapter.this.addChildClickViewIds(R.id.item_withdraw_manage_tv_copy_flow);
            WithdrawManageAdapter.this.addChildClickViewIds(R.id.item_withdraw_manage_tv_tag_complete);
            WithdrawManageAdapter.this.addChildClickViewIds(R.id.item_withdraw_manage_tv_send_msg);
        }

        public void bind(WithDrawManageBean item) {
            this.amountView.setText("" + item.getAmount());
            this.timeView.setText(item.getTime());
            // getK is formatted with five fixed decimal places using the pattern given.
            this.rateView.setText(NumberFormatter.formatNumber(item.getK(), "0.00000"));
            this.coinsView.setText("" + item.getCoins());
            // The nickname is wrapped in full-width parentheses after the name.
            this.alipayView.setText(item.getName() + "（" + item.getNick() + "）");
            this.flowView.setText(item.getOrder_id());
            // A record with no order id gets an enabled complete button in red and a disabled
            // copy-order button in hint colour; a record with an order id gets the reverse. Both
            // branches set all four properties because holders are reused across rows.
            if (TextUtils.isEmpty(item.getOrder_id())) {
                this.completeTagView.setEnabled(true);
                this.copyFlowView.setEnabled(false);
                this.completeTagView.setTextColor(ColorUtils.getColor(R.color.font_main_red));
                this.copyFlowView.setTextColor(ColorUtils.getColor(R.color.font_hint));
                return;
            }
            this.completeTagView.setEnabled(false);
            this.copyFlowView.setEnabled(true);
            this.completeTagView.setTextColor(ColorUtils.getColor(R.color.font_hint));
            this.copyFlowView.setTextColor(ColorUtils.getColor(R.color.font_main_red));
        }
    }
}
