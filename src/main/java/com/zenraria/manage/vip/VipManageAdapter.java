/*
 * Renders VIP order records as rows of a paged list. When attached, the adapter sets a linear
 * layout manager on its RecyclerView and supplies a load-more module that VipManageActivity
 * drives. Each item goes to a ViewHolder that caches its views. On every bind, it writes the text
 * fields and turns the numeric status, payment type, product, platform and good codes into icons.
 * Every branch sets the image, and visibility where it is used, so a recycled row never keeps the
 * previous order's icon.
 */
package com.zenraria.manage.vip;

import android.annotation.SuppressLint;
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
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.manage.R;

import java.util.List;

public class VipManageAdapter extends BaseQuickAdapter<VipBean, VipManageAdapter.ViewHolder> implements LoadMoreModule {

    /**
     * Replaces any layout manager the RecyclerView had with a vertical linear one.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public VipManageAdapter(@Nullable List<VipBean> data) {
        super(R.layout.item_vip_manage, data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder holder, VipBean item) {
        holder.bind(item);
    }

    public static class ViewHolder extends BaseViewHolder {

        private final TextView indexView;
        private final TextView idView;
        private final TextView noView;
        private final TextView timeView;
        private final TextView priceView;
        private final ImageView statusIcon;
        private final ImageView paymentIcon;
        private final ImageView productIcon;
        private final ImageView goodIcon;
        private final ImageView platformIcon;

        /**
         * Looks the ten row views up once per holder, so bind only writes into them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.item_vip_index);
            statusIcon = itemView.findViewById(R.id.item_vip_iv);
            paymentIcon = itemView.findViewById(R.id.item_vip_iv_payment);
            productIcon = itemView.findViewById(R.id.item_vip_iv_product);
            goodIcon = itemView.findViewById(R.id.item_vip_iv_good);
            platformIcon = itemView.findViewById(R.id.item_vip_iv_platform);
            idView = itemView.findViewById(R.id.item_vip_tv_id);
            noView = itemView.findViewById(R.id.item_vip_tv_no);
            timeView = itemView.findViewById(R.id.item_vip_tv_time);
            priceView = itemView.findViewById(R.id.item_vip_tv_price);
        }

        @SuppressLint("SetTextI18n")
        public void bind(VipBean item) {
            // The layout position counts header rows, so with the one header VipManageActivity
            // adds, the first order shows 1.
            indexView.setText(getLayoutPosition() + "");
            idView.setText(item.getUser_id() + "");
            timeView.setText(item.getTime());
            noView.setText(item.getNo());
            // Formatted through NumberFormatter to one decimal place instead of the raw double
            // text.
            priceView.setText(NumberFormatter.formatOneDecimal(item.getPrice()));
            // Any negative status gets the failure icon, 0 the in-progress icon, and exactly 1 its
            // own icon. Every value above 1 gets the success icon, so 2 and 5 look the same.
            if (item.getStatus() < 0) {
                statusIcon.setImageResource(R.drawable.icon_vip_error);
            } else if (item.getStatus() == 0) {
                statusIcon.setImageResource(R.drawable.icon_vip_ing);
            } else if (item.getStatus() == 1) {
                statusIcon.setImageResource(R.drawable.icon_vip_first);
            } else {
                statusIcon.setImageResource(R.drawable.icon_vip_success);
            }

            // Payment types 1 through 7 each have their own icon; 0, negatives and anything above
            // 7 fall back to the default drawable.
            if (item.getType() == 1) {
                paymentIcon.setImageResource(R.drawable.icon_alipay_24);
            } else if (item.getType() == 2) {
                paymentIcon.setImageResource(R.drawable.icon_wechat);
            } else if (item.getType() == 3) {
                paymentIcon.setImageResource(R.drawable.icon_gold_40);
            } else if (item.getType() == 4) {
                paymentIcon.setImageResource(R.drawable.icon_huawei_24);
            } else if (item.getType() == 5) {
                paymentIcon.setImageResource(R.drawable.icon_vip_free);
            } else if (item.getType() == 6) {
                paymentIcon.setImageResource(R.drawable.icon_vip_debug);
            } else if (item.getType() == 7) {
                paymentIcon.setImageResource(R.drawable.icon_vip_wechatapp);
            } else {
                paymentIcon.setImageResource(R.drawable.delault);
            }

            // Only the last two decimal digits choose the icon: 102 and 1202 both leave 2 and show
            // icon_102, while 104 leaves 4 and shows the default. A negative id leaves a negative
            // remainder, so it also gets the default.
            if (item.getProduct_id() % 100 == 2) {
                productIcon.setImageResource(R.drawable.icon_102);
            } else if (item.getProduct_id() % 100 == 3) {
                productIcon.setImageResource(R.drawable.icon_103);
            } else if (item.getProduct_id() % 100 == 5) {
                productIcon.setImageResource(R.drawable.icon_105);
            } else if (item.getProduct_id() % 100 == 6) {
                productIcon.setImageResource(R.drawable.icon_106);
            } else if (item.getProduct_id() % 100 == 7) {
                productIcon.setImageResource(R.drawable.icon_107);
            } else if (item.getProduct_id() % 100 == 8) {
                productIcon.setImageResource(R.drawable.icon_108);
            } else {
                productIcon.setImageResource(R.drawable.delault);
            }

            // Only platform 1 keeps the icon visible. 2, 3 and other values still set an image but
            // hide the view with GONE, so it takes no space in the row.
            if (item.getPlatform() == 1) {
                platformIcon.setImageResource(R.drawable.icon_vip_android);
                platformIcon.setVisibility(View.VISIBLE);
            } else if (item.getPlatform() == 2) {
                platformIcon.setImageResource(R.drawable.icon_vip_harmony);
                platformIcon.setVisibility(View.GONE);
            } else if (item.getPlatform() == 3) {
                platformIcon.setImageResource(R.drawable.icon_vip_mini);
                platformIcon.setVisibility(View.GONE);
            } else {
                platformIcon.setImageResource(R.drawable.delault);
                platformIcon.setVisibility(View.GONE);
            }
            // Only good id 0 shows its icon. Visibility is set in each branch because a recycled
            // row would otherwise keep the previous order's setting.
            if (item.getGood_id() == 0) {
                goodIcon.setImageResource(R.drawable.icon_vip_year);
                goodIcon.setVisibility(View.VISIBLE);
            } else if (item.getGood_id() == 1) {
                goodIcon.setImageResource(R.drawable.icon_vip_pro);
                goodIcon.setVisibility(View.GONE);
            } else {
                goodIcon.setImageResource(R.drawable.delault);
                goodIcon.setVisibility(View.GONE);
            }

        }
    }
}
