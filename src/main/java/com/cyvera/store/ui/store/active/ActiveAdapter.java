/*
 * Binds ThemeBean rows into item_actice views through a custom holder. The holder looks up its
 * title and image views once in its constructor, and convert only delegates to bind. On attach the
 * adapter gives the RecyclerView a vertical LinearLayoutManager, so the host does not need to set
 * one.
 */
package com.cyvera.store.ui.store.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;

import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter<ThemeBean, ActiveAdapter.ViewHolder> {

    public ActiveAdapter(@Nullable List<ThemeBean> data) {
        super(R.layout.item_actice, data);
    }

    @Override
    protected void convert(ViewHolder holder, ThemeBean item) {
        holder.bind(item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new manager is installed on every attach, replacing any the host set earlier.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView title;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_active_tv);
            image = itemView.findViewById(R.id.item_active_iv);
        }

        public void bind(ThemeBean item) {
            title.setText(item.name);
            // Each row shows the theme's name and loads item.image into the row's image view
            // through ImageLoaderImpl.
            ImageLoaderImpl.getInstance().loadDefault(image, item.image);
        }
    }
}
