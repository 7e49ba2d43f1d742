/*
 * Binds user records to rows of a vertically scrolling list that can page in more data. When
 * attached, the adapter gives its RecyclerView a linear layout manager. It also supplies a
 * load-more module that a host screen can use to page further records in. Each item goes to a
 * ViewHolder, which looks up its views once and writes the record into them on every bind.
 */
package com.zenraria.manage.user;

import android.annotation.SuppressLint;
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
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.manage.R;

import java.util.List;

public class UserManageAdapter extends BaseQuickAdapter<UserBean, UserManageAdapter.ViewHolder> implements LoadMoreModule {

    /**
     * Replaces any layout manager the RecyclerView already had with a vertical linear one, so a
     * host only needs to set the adapter.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public UserManageAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_user_manage, data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder holder, UserBean item) {
        holder.bind(item);
    }

    public static class ViewHolder extends BaseViewHolder {

        private final TextView tvIndex;
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvApp;
        private final ImageView ivPhoto;

        /**
         * Looks the row views up once per holder, so bind only writes into them as rows are
         * recycled.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.act_user_manage_tv_index);
            tvName = itemView.findViewById(R.id.act_user_manage_tv_name);
            tvTime = itemView.findViewById(R.id.act_user_manage_tv_time);
            tvApp = itemView.findViewById(R.id.act_user_manage_tv_app);
            ivPhoto = itemView.findViewById(R.id.act_user_manage_iv);
        }

        @SuppressLint("SetTextI18n")
        public void bind(UserBean item) {
            // Shows the holder's layout position, which also counts any header rows the adapter
            // holds.
            tvIndex.setText(getLayoutPosition() + "");
            // Each text joins two fields with full-width parentheses, so a row reads as id（name）
            // and app（channel）.
            tvName.setText(item.getId() + "（" + item.getName() + "）");
            tvTime.setText(item.getTime());
            tvApp.setText(item.getApp() + "（" + item.getChannel() + "）");
            ImageLoaderImpl.getInstance().loadDefault(ivPhoto, item.getPhoto());
        }
    }
}
