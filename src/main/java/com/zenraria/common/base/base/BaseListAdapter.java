/*
 * Base for ListView adapters over a list. It reports the list size as the count (zero for a null
 * list), returns elements by position, and uses the position as the item id. Subclasses supply
 * getView.
 */
package com.zenraria.common.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;

    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }
    protected View inflateView(int resource) {
        // Inflated with no parent, so the resource's root layout params are not applied.
        return LayoutInflater.from(this.context).inflate(resource, null);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
