package com.zenraria.common.base.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Thin layer over BaseQuickAdapter that adds no behavior. The constructor passes the item layout
 * id and the possibly null data list straight through.
 */
public abstract class BaseRecycleAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseRecycleAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
