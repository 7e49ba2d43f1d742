/*
 * Shows a brand's products as a three-column grid. Each cell gets the short title, a price line
 * built from the end price, and an image loaded through ImageLoaderImpl. The grid layout manager
 * is installed whenever the adapter is attached, so the host RecyclerView needs no layout manager
 * of its own.
 */
package com.cyvera.store.ui.home.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.store.R;

import java.util.List;
import java.util.Locale;

public class Brand2Adapter extends BaseQuickAdapter<BrandBean.ItemBean, Brand2Adapter.ViewHolder> {

    public Brand2Adapter(@Nullable List<BrandBean.ItemBean> data) {
        super(R.layout.item_brand2, data);
    }

    @Override
    protected void convert(ViewHolder helper, BrandBean.ItemBean item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView itemImage;
        private TextView nameText, priceText;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.item_brand2_iv);
            nameText = view.findViewById(R.id.item_brand2_tv_name);
            priceText = view.findViewById(R.id.item_brand2_tv_price);
        }

        public void bind(BrandBean.ItemBean item) {
            nameText.setText(item.getItemshorttitle());
            // %s prints the double in Java's default string form, so 19.9 shows as "券后 19.9" and
            // 20.0 as "券后 20.0", with no rounding or fixed decimals.
            priceText.setText(String.format(Locale.getDefault(), "券后 %s", item.getItemendprice()));
            ImageLoaderImpl.getInstance().loadDefault(itemImage, item.getItempic());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attaching replaces any layout manager the RecyclerView already had.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }
}
