/*
 * Shows string-array menu entries as a three-column grid, each cell an icon and a title. Index 0
 * of each entry is the title and index 1 the drawable resource name. The name is resolved through
 * ColorUtils when the cell is bound.
 */
package com.zenraria.manage.open;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.manage.R;

import res.ColorUtils;

import java.util.List;

public class OpenAdapter extends BaseQuickAdapter<String[], OpenAdapter.ViewHolder> {

    public OpenAdapter(@Nullable List<String[]> list) {
        super(R.layout.item_gv_, list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The column count is fixed here at 3, so the activity only sets the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected void convert(ViewHolder holder, String[] item) {
        holder.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {

        private ImageView iconView;
        private TextView titleView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_gv_img);
            titleView = itemView.findViewById(R.id.item_gv_tv);
        }

        public void bind(String[] item) {
            // An empty name clears the icon, so a recycled holder does not keep the previous row's
            // image.
            if (!TextUtils.isEmpty(item[1])) {
                iconView.setImageDrawable(ColorUtils.getDrawableByName(item[1]));
            } else {
                iconView.setImageDrawable(null);
            }
            titleView.setText(item[0]);
        }
    }
}
