/*
 * Binds event statistic beans to item_event rows as a time-grouped list that supports load more.
 * Each row's ViewHolder reformats its time and compares it, and then the app, with the bean just
 * before it in the adapter data. A time heading shows only at the start of a group, and a divider
 * marks where the app changes inside a group. The load-more module that EventActivity drives comes
 * from addLoadMoreModule.
 */
package com.zenraria.manage.event;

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
import com.zenraria.common.utils.DateUtils;
import com.zenraria.manage.R;

import java.util.List;

public class EventAdapter extends BaseQuickAdapter<EventBean, EventAdapter.ViewHolder> implements LoadMoreModule {
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the layout manager on attach lets the list in the event layout lay out
        // vertically without its own setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public EventAdapter(@Nullable List<EventBean> data) {
        super(R.layout.item_event, data);
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies the module that getLoadMoreModule returns, which EventActivity uses for the
        // load-more callback and the complete, end and fail states.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(ViewHolder helper, EventBean item) {
        helper.bind(item);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView timeView, appView, eventIdView, countView;
        private View divider;

        public ViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_event_tv_time);
            appView = view.findViewById(R.id.item_event_tv_app);
            eventIdView = view.findViewById(R.id.item_event_tv_id);
            countView = view.findViewById(R.id.item_event_tv_count);
            divider = view.findViewById(R.id.item_event_v);
        }

        public void bind(EventBean item) {
            // The raw time is parsed with this pattern and reformatted with DateUtils' default
            // format; rows are grouped by the formatted string, so two times that format alike
            // share one heading.
            long timeLong = DateUtils.parseDateToMillis(item.getTime(), "yyyy-MM-dd HH:mm:ss");
            String timeString = DateUtils.formatDate(timeLong);
            timeView.setText(timeString);
            appView.setText(item.getApp());
            eventIdView.setText(item.getEventid());
            countView.setText("" + item.getCount());
            int position = getItemPosition(item);
            // The first row always shows its time and no divider, since it starts a group.
            if (position == 0) {
                timeView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            } else {
                long preTimeLong = DateUtils.parseDateToMillis(getItem(position - 1).getTime(), "yyyy-MM-dd HH:mm:ss");
                String preTimeString = DateUtils.formatDate(preTimeLong);
                if (!timeString.equals(preTimeString)) {
                    timeView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                } else {
                    // Same formatted time as the row above: the heading is hidden, and a divider
                    // appears only when the app differs, e.g. apps [x, x, y] under one time give
                    // no divider, no divider, then a divider on the y row.
                    timeView.setVisibility(View.GONE);
                    String thisApp = item.getApp();
                    String preApp = getItem(position - 1).getApp();
                    if (preApp.equals(thisApp)) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
