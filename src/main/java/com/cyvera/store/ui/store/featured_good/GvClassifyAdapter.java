/*
 * Binds each category recommendation to a large grid cell that shows its name3 and a rounded
 * image, with a fallback drawable when the image fails to load. Attaching the adapter also sets
 * the list's layout, so the host needs no grid setup of its own.
 */
package com.cyvera.store.ui.store.featured_good;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyRecommendBean;

import java.util.List;

public class GvClassifyAdapter extends BaseRecycleAdapter<ClassifyRecommendBean, BaseViewHolder> {


    public GvClassifyAdapter(List<ClassifyRecommendBean> data) {
        super(R.layout.item_gv_large,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyRecommendBean item) {
        holder.setText(R.id.item_gv_tv,item.getName3());
        ImageView view = holder.getView(R.id.item_gv_img);
        ImageLoadRequest request = new ImageLoadRequest.Builder()
                .url(item.getImage())
                .error(R.drawable.delault)
                .target(view)
                .cornerRadius(25)
                .build();
        // Loading goes through the shared loader instance, which applies the url, error drawable
        // and corner radius set on the request.
        ImageLoaderImpl.getInstance().loadRequest(request);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any layout manager the host set with a five-column grid, so 12 items fill rows
        // of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
    }
}
