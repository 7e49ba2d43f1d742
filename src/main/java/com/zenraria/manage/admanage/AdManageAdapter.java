/*
 * Adapter for the ad list, where each item_ad row shows an Ad's image, title, a video marker and
 * an on/off switch. Rows use the nested ViewHolder, and convert hands each item to that holder's
 * bind.
 */
package com.zenraria.manage.admanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.manage.R;

import java.util.List;

public class AdManageAdapter extends BaseQuickAdapter<Ad, AdManageAdapter.ViewHolder> {

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Sets a vertical linear layout on the RecyclerView this adapter is attached to.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public AdManageAdapter(@Nullable List<Ad> data) {
        super(R.layout.item_ad, data);
    }

    @Override
    protected void convert(ViewHolder helper, Ad item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView nameText;
        private ImageView imageView;
        private ImageView videoIcon;
        private View switchView;

        /**
         * The row's views are looked up once here and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_ad_tv_name);
            imageView = view.findViewById(R.id.item_ad_iv);
            videoIcon = view.findViewById(R.id.item_ad_video);
            switchView = view.findViewById(R.id.item_ad_v_switch);
        }

        public void bind(Ad item) {
            ImageLoaderImpl.getInstance().loadDefault(imageView, item.image_url);
            nameText.setText(item.title);

            // Type 2 marks a video ad and shows the icon; any other type hides it, which also
            // resets a recycled row.
            if (item.type == 2) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // A positive status counts as enabled, matching the 1 or -1 that EditAdActivity sends.
            switchView.setSelected(item.status > 0);
        }
    }
}
