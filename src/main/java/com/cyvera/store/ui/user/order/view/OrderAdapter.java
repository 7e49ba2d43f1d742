/*
 * Binds OrderBean rows into the item_order layout for a vertical RecyclerView with load-more
 * paging. The hosting fragment sets location before rows are bound, and bind uses it to show the
 * commission rate and income either in full or halved. Each row also gets a rounded status badge
 * colored by status code and a channel badge tinted by store type.
 */
package com.cyvera.store.ui.user.order.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.store.R;
import com.cyvera.store.bean.OrderBean;

import res.ResUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, OrderAdapter.ViewHolder> implements LoadMoreModule {

    /**
     * Set by OrderFragment from its arguments. Only "manager" and "mine" fill the rate and income
     * views.
     */
    private String location;

    public OrderAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    /**
     * Implementing LoadMoreModule makes BaseQuickAdapter call this to build the module that
     * getLoadMoreModule later hands to the fragment.
     */
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set on every attach, so the host only has to call setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void convert(ViewHolder holder, OrderBean item) {
        holder.bind(item);
    }

    /**
     * Looks up its views once in the constructor, so bind only sets text and drawables when the
     * holder is reused.
     */
    public class ViewHolder extends BaseViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView shop;
        private final TextView status;

        private final TextView channel;
        private final TextView amount;
        private final TextView income;
        private final TextView rate;
        private final TextView payTime;
        private final TextView finishTime;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_order_iv);
            title = itemView.findViewById(R.id.item_order_tv_title);
            shop = itemView.findViewById(R.id.item_order_tv_shop);
            status = itemView.findViewById(R.id.item_order_tv_status);
            channel = itemView.findViewById(R.id.item_order_tv_channel);
            amount = itemView.findViewById(R.id.item_order_tv_amount);
            income = itemView.findViewById(R.id.item_order_tv_income);
            rate = itemView.findViewById(R.id.item_order_tv_tk);
            payTime = itemView.findViewById(R.id.item_order_tv_pay_time);
            finishTime = itemView.findViewById(R.id.item_order_tv_finsh_time);
        }

        @SuppressLint("SetTextI18n")
        public void bind(OrderBean dataBean) {
            String imageUrl = dataBean.getItempic();
            if (!imageUrl.startsWith("http")) {
                imageUrl = "http:" + imageUrl;
            }

            ImageLoaderImpl.getInstance().loadDefault(image, imageUrl);

            title.setText(dataBean.getItemtitle());
            shop.setText(ResUtils.getString(R.string.dianpumingcheng) + dataBean.getShopname());

            payTime.setText(dataBean.getStart_time() + "创建");
            // Clearing the text when there is no end time keeps a recycled row from showing the
            // previous order's time.
            if (!TextUtils.isEmpty(dataBean.getEnd_time())) {
                finishTime.setText(dataBean.getEnd_time() + "结算");
            } else {
                finishTime.setText("");
            }

            GradientDrawable drawable = new GradientDrawable();//创建drawable
            drawable.setShape(GradientDrawable.RECTANGLE);
            // A new drawable is built on each bind, so badge colors never carry over between rows.
            drawable.setCornerRadius(DensityUtils.dp2px(20));

            // This check runs first, so any status above 100 (such as 103, set after settling)
            // shows as yijiesuan. The remaining codes match exactly.
            if (dataBean.getStatus() > 100) {
                status.setText(ResUtils.getString(R.string.yijiesuan));
                drawable.setColor(ResUtils.getColor(R.color.status_success));
            } else if (12 == dataBean.getStatus()) {
                status.setText(ResUtils.getString(R.string.yifukuan));
                drawable.setColor(ResUtils.getColor(R.color.status_blue));
            } else if (13 == dataBean.getStatus()) {
                status.setText(ResUtils.getString(R.string.yishixiao));
                drawable.setColor(ResUtils.getColor(R.color.status_close));
            } else if (14 == dataBean.getStatus()) {
                status.setText(ResUtils.getString(R.string.yishouhuo));
                drawable.setColor(ResUtils.getColor(R.color.status_orange));
            } else if (3 == dataBean.getStatus()) {
                status.setText(ResUtils.getString(R.string.yichengjiao));
                drawable.setColor(ResUtils.getColor(R.color.status_orange));
            }
            status.setBackgroundDrawable(drawable);

            // Store types 0 through 5 index both channelNames and colors, so the two arrays must
            // keep the same length and order. Any other value, negatives included, takes the
            // fallback label.
            if (dataBean.getStoretype() > -1 && dataBean.getStoretype() < 6) {
                String[] channelNames = {"淘宝", "天猫", "京东", "京东自营", "拼多多", "抖音"};
                channel.setText(channelNames[dataBean.getStoretype()]);
                // mutate gives this badge its own tint, apart from the other rows' badges.
                Drawable background = channel.getBackground().mutate();
                int[] colors = {-45056, -65482, -2022117, -2022117, -2085340, -12565261};
                background.setTint(colors[dataBean.getStoretype()]);
            } else {
                channel.setText("其他");
                // A recycled badge drops the tint of the channel it showed before.
                channel.getBackground().mutate().setTintList(null);
            }
            amount.setText(NumberFormatter.formatOneDecimal(dataBean.getPay_price()));
            double feeRate = 0;
            // With a zero or negative price the rate stays 0 instead of becoming Infinity or NaN.
            if (dataBean.getPay_price() > 0) {
                // Multiplying by 1.0 forces double division. For example, fee 3 on price 60 gives
                // 0.05.
                feeRate = dataBean.getFee() * 1.0 / dataBean.getPay_price();
            }
            if ("manager".equals(location)) {//管理
                // Full rate and fee: 0.05 shows as "5%" and fee 3 as "3".
                rate.setText(NumberFormatter.formatNumber(feeRate, "0.##%"));
                income.setText(NumberFormatter.formatNumber(dataBean.getFee(), "0.###"));
            } else if ("mine".equals(location)) {//自己
                // Half of both: the same order shows a rate of "2.5%" and income of "1.5".
                rate.setText(NumberFormatter.formatNumber(feeRate * 0.5, "0.##%"));
                income.setText(NumberFormatter.formatNumber(dataBean.getFee() * 0.5, "0.###"));
            }
        }
    }

    /**
     * Must be called before rows are bound, because bind reads location every time.
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
