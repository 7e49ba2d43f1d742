/*
 * Shows a list of coin records, one row per CoinsDetailBean, with the record's name and a signed
 * amount; convert hands each item to its ViewHolder's bind.
 */
package com.cyvera.task.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.cyvera.task.R;
import com.cyvera.task.bean.CoinsDetailBean;

import java.util.List;

public class CoinsDetailAdapter extends BaseRecycleAdapter<CoinsDetailBean, CoinsDetailAdapter.ViewHolder> {

    public CoinsDetailAdapter(@Nullable List<CoinsDetailBean> data) {
        super(R.layout.item_coins_simple_record, data);
    }

    @Override
    protected void convert(ViewHolder holder, CoinsDetailBean item) {
        holder.bind(item);
    }

    /**
     * Looks up both text views once when the row is created, so each bind only sets text.
     */
    public static class ViewHolder extends BaseViewHolder {

        private final TextView nameView;

        private final TextView amountView;

        public ViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.item_coins_detail_tv_name);
            amountView = view.findViewById(R.id.item_coins_detail_tv_amount);
        }

        /**
         * Examples: 5 shows "+5", -3 shows "-3", and 0 counts as a gain and shows "+0".
         */
        @SuppressLint("SetTextI18n")
        public void bind(CoinsDetailBean item) {

            nameView.setText(item.getName());
            // A "+" goes before a gain; a negative amount shows its own sign only.
            amountView.setText((item.getCoins() < 0 ? "" : "+") + item.getCoins());
        }


    }
}
