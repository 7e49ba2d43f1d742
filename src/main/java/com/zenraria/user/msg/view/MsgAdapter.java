/*
 * Binds MsgBean rows to the item_msg layout for a RecyclerView and supplies the load-more module
 * that MsgActivity drives. The adapter installs its own vertical LinearLayoutManager when
 * attached. convert hands each bean to the ViewHolder, and the holder copies time, name and
 * content into three TextViews that it looks up once.
 */
package com.zenraria.user.msg.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.user.R;
import com.zenraria.user.msg.presenter.MsgBean;

import java.util.List;

public class MsgAdapter extends BaseRecycleAdapter<MsgBean, MsgAdapter.ViewHolder> implements LoadMoreModule {
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the layout manager here means the activity only has to set the adapter; any
        // manager set on the RecyclerView earlier is replaced on attach.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public MsgAdapter(@Nullable List<MsgBean> data) {
        super(R.layout.item_msg, data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder holder, MsgBean msgBean) {
        holder.bind(msgBean);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView timeView;
        private TextView nameView;
        private TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.item_msg_tv_time);
            nameView = itemView.findViewById(R.id.item_msg_tv_name);
            contentView = itemView.findViewById(R.id.item_msg_tv_content);
        }

        public void bind(MsgBean msgBean) {
            timeView.setText(msgBean.getTime());
            nameView.setText(msgBean.getName());
            contentView.setText(msgBean.getContent());
        }
    }
}
