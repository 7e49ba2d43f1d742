/*
 * Lists brands vertically. Each row shows the name, the introduction, a rounded logo and a nested
 * Brand2Adapter grid of that brand's products. Implementing LoadMoreModule with addLoadMoreModule
 * lets the hosting page drive paging through getLoadMoreModule. Tapping a product in a row's grid
 * opens the product detail page for that item's id through StoreUtils.
 */
package com.cyvera.store.ui.home.brand;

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
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.store.R;
import com.cyvera.store.utils.StoreUtils;

import java.util.List;

/**
 * 品牌列表Adapter
 */
public class BrandAdapter extends BaseQuickAdapter<BrandBean, BrandAdapter.ViewHolder> implements LoadMoreModule {


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A linear layout manager is set on attach, replacing whatever the RecyclerView had.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public BrandAdapter(@Nullable List<BrandBean> data) {
        super(R.layout.item_brand, data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // BaseQuickAdapter calls this to create its load-more helper; without it,
        // getLoadMoreModule would have no module to return.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder helper, BrandBean item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private final TextView titleText;
        private final TextView descText;
        private final ImageView logoImage;
        private final Brand2Adapter itemAdapter;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_brand_tv_name);
            descText = view.findViewById(R.id.item_brand_tv_desc);
            logoImage = view.findViewById(R.id.item_brand_iv);
            RecyclerView itemRecyclerView = view.findViewById(R.id.item_brand_rv);
            // Each holder creates its inner adapter once and refills it in bind, so recycled rows
            // swap lists instead of building new adapters.
            itemAdapter = new Brand2Adapter(null);
            itemAdapter.setOnItemClickListener(this::onChildClick);// 子项点击
            itemRecyclerView.setAdapter(itemAdapter);
            // With nested scrolling off, the inner grid does not take scroll gestures from the
            // outer list.
            itemRecyclerView.setNestedScrollingEnabled(false);
        }

        public void bind(BrandBean bean) {
            titleText.setText(bean.getTb_brand_name());
            descText.setText(bean.getIntroduce());
            ImageLoadRequest request = new ImageLoadRequest.Builder()
                    .url(bean.getBrand_logo())
                    .target(logoImage)
                    .cornerRadius(30)
                    .build();
            ImageLoaderImpl.getInstance().loadRequest(request);
            // setList replaces the inner grid's items with this brand's products, clearing
            // whatever a recycled row showed before.
            itemAdapter.setList(bean.getItem());
        }

        /**
         * 子项点击事件
         *
         * @param adapter  当前子适配器
         * @param view     当前子视图
         * @param position 当前子项所在位置
         */
        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the row's inner list, so the item comes from itemAdapter rather
            // than the outer brand list. Only the item id is passed; the other two arguments are
            // null.
            BrandBean.ItemBean item = itemAdapter.getItem(position);
           StoreUtils.startGoodDetailPage(getContext(),null,null,item.getItemid());
        }
    }
}
