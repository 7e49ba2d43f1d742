/*
 * Binds goods into horizontally scrolling cards that show image, title, end price, coupon,
 * discount, a struck-through original price and a video badge. convert fills one card per item.
 * onAttachedToRecyclerView gives the RecyclerView that hosts the adapter its horizontal layout
 * manager and card spacing.
 */
package com.cyvera.store.ui.store.good_detail;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

public class LikeGvAdapter extends BaseRecycleAdapter<GoodsBean, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView iv = helper.getView(R.id.item_iv_good);
        TextView originalPriceText = helper.getView(R.id.item_tv_original_prince);
        StoreUtils.loadImage(iv, item.getItempic(), "_190x190.jpg");
        double commission = item.getTkrates() * item.getItemendprice() * 58.0;
        // Discount on a ten-point scale. With tkrates 20, end price 10 and item price 20,
        // commission is 20*10*58 = 11600, so (10 - 1.16) * 10 / 20.001 ≈ 4.42, shown as 4.4折. The
        // added 0.001 keeps a zero item price from dividing by zero.
        double discount = (item.getItemendprice() - commission / 10000.0) * 10.0 / (item.getItemprice() + 0.001);
        helper.setText(R.id.item_tv_good_title, item.getItemtitle())
                .setText(R.id.item_tv_end_prince, StoreUtils.buildSizedText("\uffe5" + NumberFormatter.formatOneDecimal(item.getItemendprice()), 12, 18))
                .setText(R.id.item_tv_coupon, ColorUtils.getString(R.string.yuanquan) + item.getCouponmoney())
                .setText(R.id.item_tv_discount, NumberFormatter.formatNumber(discount, "0.0") + "折");
        originalPriceText.setText("\uffe5" + item.getItemprice());
        // ORs the strike-through flag into the existing paint flags so the other flags stay set.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The coupon view is hidden only when the amount is exactly the string "0"; any other
        // value, null included, keeps it visible.
        helper.setGone(R.id.item_tv_coupon, "0".equals(item.getCouponmoney()));
        ImageView ivVideo = helper.getView(R.id.ivVideo);
        // Both branches set visibility because view holders are reused, so a card must not keep
        // the previous item's video badge.
        if (item.getVideoid() > 0) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces whatever layout manager the RecyclerView had, so rows always scroll
        // horizontally with this adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every card gets a 10dp gap on its right and only the first card also gets 10dp
                // on its left, so the outer edges and the gaps between cards are all 10dp.
                outRect.right = DensityUtils.dp2px(10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(10);
                }
            }
        });
    }

    public LikeGvAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }
}
