/*
 * Binds HelplBean items to rows of layout item_help, with one title per row, through the
 * quick-adapter base class. When attached to a RecyclerView, it also sets a vertical linear layout
 * manager and a line_gray divider. The hosting screen therefore only has to set the adapter.
 */
package com.zenraria.aboutus.help.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.aboutus.R;
import com.zenraria.aboutus.help.model.HelplBean;
import com.zenraria.common.view.ItemDriver;

import res.ResUtils;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelplBean, HelpAdapter.ViewHolder> {
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager and divider are set here, so each RecyclerView that uses this adapter
        // gets them without its own setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemDriver driver = ItemDriver.builder()
                .setDividerSize(1)
                .setMargin(20)
                .setColor(ResUtils.getColor(R.color.line_gray))
                .build();

        recyclerView.addItemDecoration(driver);
    }

    public HelpAdapter(@Nullable List<HelplBean> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(ViewHolder helper, HelplBean item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused for every later binding.
            titleView = itemView.findViewById(R.id.item_help_tv);
        }

        public void bind(HelplBean bean) {
            titleView.setText(bean.getTitle());
        }
    }
}
