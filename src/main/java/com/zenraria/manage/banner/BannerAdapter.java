/*
 * Binds banner beans to item_banner rows showing location, name, image and an on/off switch.
 * convert hands each bean to its ViewHolder, which finds the row's position in the adapter data
 * and compares it with the row before it to decide whether to show the location label. Rows that
 * share a location and arrive next to each other therefore read as one group under a single label.
 */
package com.zenraria.manage.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.manage.R;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BannerAdapter.ViewHolder> {
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the layout manager on attach lets any RecyclerView given this adapter lay out
        // vertically without its own setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public BannerAdapter(@Nullable List<BannerBean> data) {
        super(R.layout.item_banner, data);
    }

    @Override
    protected void convert(ViewHolder helper, BannerBean item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView locationView, nameView;
        private ImageView imageView;
        private View switchView;

        public ViewHolder(View view) {
            super(view);
            locationView = view.findViewById(R.id.item_banner_tv_location);
            nameView = view.findViewById(R.id.item_banner_tv_name);
            imageView = view.findViewById(R.id.item_banner_iv);
            switchView = view.findViewById(R.id.item_banner_v_switch);
        }

        public void bind(BannerBean item) {
            locationView.setText(item.getLocation());
            nameView.setText(item.getName());
            ImageLoaderImpl.getInstance().loadDefault(imageView,item.getImage());
            // Selected (on) for any status above zero; the editor sends 1 or -1.
            switchView.setSelected(item.getStatus()>0);
            // Index of this bean in the adapter's data; the label rule compares it with the bean
            // just before it.
            int position = getItemPosition(item);
            if (position == 0) {
                locationView.setVisibility(View.VISIBLE);
            } else {
                // Only the first row of a run of equal locations shows the label: locations [A, A,
                // B] give shown, hidden, shown.
                if (item.getLocation().equals(getItem(position - 1).getLocation())) {
                    locationView.setVisibility(View.GONE);
                } else {
                    locationView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
