/*
 * Shows theme entries as a five-column grid of cells, each with an image and a name. convert fills
 * each cell from a ThemeBean, and onAttachedToRecyclerView installs the grid layout manager.
 */
package com.cyvera.store.ui.store.featured.view;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;

import java.util.List;

public class GvAdapter extends BaseRecycleAdapter<ThemeBean, BaseViewHolder> {
    public GvAdapter(List<ThemeBean> data) {
        super(R.layout.item_gv, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThemeBean item) {
        helper.setText(R.id.item_gv_tv, item.name);

        ImageView img = helper.getView(R.id.item_gv_img);

        // Loads item.image into the cell's ImageView, with the delault drawable as the error
        // image.
        ImageLoadRequest request = new ImageLoadRequest.Builder().url(item.image).error(R.drawable.delault).target(img).build();
        ImageLoaderImpl.getInstance().loadRequest(request);

    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each time the adapter is attached, a new five-column GridLayoutManager replaces any
        // layout manager the RecyclerView already had.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(lm);
    }


}
