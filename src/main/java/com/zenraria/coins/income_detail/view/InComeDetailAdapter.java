/*
 * Renders InComeDetailBean rows with the item_glod_detail layout and supplies the load-more module
 * that the activity reaches through getLoadMoreModule. When attached, it gives the RecyclerView a
 * LinearLayoutManager and a divider item decoration. Each ViewHolder looks up its four TextViews
 * once, and bind fills them: a status text whose wording and colour depend on whether order_id is
 * empty, the amount, the time, and K formatted to five decimals.
 */
package com.zenraria.coins.income_detail.view;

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
import com.zenraria.coins.R;
import com.zenraria.coins.income_detail.model.InComeDetailBean;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.view.ItemDriver;

import res.ColorUtils;

import java.util.List;

/**
 * 收支明细
 */
public class InComeDetailAdapter extends BaseQuickAdapter<InComeDetailBean, InComeDetailAdapter.ViewHolder> implements LoadMoreModule {

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager and divider are set here, so the shared recyclerview layout needs
        // neither; the divider has size 1, is inset 20 dp on the left and uses line_gray.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(ItemDriver.builder()
                .setDividerSize(1)
                .setLeftOffsetDp(20)
                .setColor(ColorUtils.getColor(R.color.line_gray))
                .build());
    }

    public InComeDetailAdapter(@Nullable List<InComeDetailBean> data) {
        // Every row uses the item_glod_detail layout; data may be null, as the activity passes.
        super(R.layout.item_glod_detail,data);
    }

    @Override
    protected void convert(ViewHolder holder, InComeDetailBean data) {
        // Filling is delegated to the holder so the view lookups happen only once per holder.
        holder.bind(data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies the load-more module whose complete, end and fail states the activity sets
        // after each page.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Caches the row's four TextViews in the constructor so that bind only sets text and colours.
     */
    public class ViewHolder extends BaseViewHolder {

        private TextView descView;
        private TextView amountView;
        private TextView timeView;
        private TextView totalView;

        public ViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.item_income_tv_desc);
            amountView = itemView.findViewById(R.id.item_income_tv_amount);
            timeView = itemView.findViewById(R.id.item_income_tv_time);
            totalView = itemView.findViewById(R.id.item_income_tv_total);
        }

        public void bind(InComeDetailBean bean) {
            // An empty order id shows the gray shenghezhong text; otherwise the blue
            // chakanliushuihao text marks a row the activity makes tappable.
            if (TextUtils.isEmpty(bean.getOrder_id())) {
                descView.setText(ColorUtils.getString(R.string.shenghezhong));
                descView.setTextColor(ColorUtils.getColor(R.color.font_gray));
            } else {
                descView.setText(ColorUtils.getString(R.string.chakanliushuihao));
                descView.setTextColor(ColorUtils.getColor(R.color.link_blue));
            }

            // The amount is shown as its raw string value, without number formatting.
            amountView.setText("" + bean.getAmount());
            timeView.setText(bean.getTime());
            // K uses the pattern 0.00000, the same five decimals GoldActivity uses for K.
            totalView.setText("K:" + NumberFormatter.formatNumber(bean.getK(),"0.00000"));

        }
    }
}
