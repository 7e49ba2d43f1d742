/*
 * Binds brand entries into a two-row grid that scrolls horizontally, showing each brand's name and
 * rounded logo. The adapter installs its own layout manager when attached, and convert hands each
 * item to the holder's bind method.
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
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.store.R;

import java.util.List;

public class BrandHeadAdapter extends BaseQuickAdapter<BrandBean, BrandHeadAdapter.ViewHolder> {
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Two spans in a horizontal grid make two rows filled column by column: items 0 and 1 form
        // the first column, items 2 and 3 the second.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
    }

    public BrandHeadAdapter(@Nullable List<BrandBean> data) {
        super(R.layout.item_brand_head, data);
    }

    @Override
    protected void convert(ViewHolder helper, BrandBean item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView nameText;
        private ImageView logoView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_brand_head_tv);
            logoView = itemView.findViewById(R.id.item_brand_head_iv);
        }

        /**
         * Sets the name from getTb_brand_name and loads getBrand_logo into the holder's ImageView
         * with corner radius 30, overwriting whatever a recycled row showed before.
         */
        public void bind(BrandBean brand) {
            nameText.setText(brand.getTb_brand_name());
            ImageLoaderImpl.getInstance().loadRequest(new ImageLoadRequest.Builder()
                    .url(brand.getBrand_logo())
                    .target(logoView)
                    .cornerRadius(30)
                    .build());
        }
    }
}
