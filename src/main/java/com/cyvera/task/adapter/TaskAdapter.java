/*
 * Shows a list of tasks with a name, an optional description, a reward amount and an action label.
 * The action label becomes a minutes:seconds countdown while the task's waiting time has not
 * passed. Rows are separated by a divider added when the adapter is attached to a RecyclerView.
 * The countdown compares the task's time in seconds with a millisecond timestamp stored in SpCache
 * under the task's own key.
 */
package com.cyvera.task.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.view.ItemDriver;
import com.cyvera.task.R;
import com.cyvera.task.bean.TaskBean;

import res.ResourceCache;

import java.util.List;

import prefs.SpCache;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, TaskAdapter.ViewHolder> {

    public TaskAdapter(@Nullable List<TaskBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.ItemDecoration itemDecoration = ItemDriver
                .builder()
                .setColor(ResourceCache.getColor(R.color.line_gray))
                .setHeightDp(1)
                .setLeftOffsetDp(15)
                .build();
        // Each attach adds another decoration, so attaching to the same RecyclerView twice draws
        // the divider twice.
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void convert(ViewHolder holder, TaskBean item) {
        holder.bind(item);
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView nameView;
        TextView descView;

        TextView actionView;

        TextView amountView;

        public ViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.item_task_tv_name);
            descView = view.findViewById(R.id.item_task_tv_desc);

            actionView = view.findViewById(R.id.item_task_tv_action);
            amountView = view.findViewById(R.id.item_task_tv_amount);
        }

        @SuppressLint("SetTextI18n")
        public void bind(TaskBean item) {
            nameView.setText(item.getName());


            actionView.setText(item.getAction());
            // The amount always gets a "+" prefix, whatever its sign.
            amountView.setText("+" + item.getAmount());

            if (TextUtils.isEmpty(item.getAction())) {
                // INVISIBLE keeps the action's space in the row, while an empty description below
                // uses GONE and frees its space.
                actionView.setVisibility(View.INVISIBLE);
            } else {
                actionView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getDesc())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(item.getDesc());
            }

            // With no stored time, the default 0 makes the elapsed gap about the whole current
            // epoch time, so the result is negative and no countdown shows.
            long lastCheckedTime = SpCache.getLong(item.getSp(), 0L);
            // Remaining milliseconds are the task's seconds times 1000 minus the time elapsed. For
            // example, getTime 300 checked 120,000 ms ago gives 180,000 ms, which is 180 s, minute
            // 3 and second 0. Math.abs also counts a stored time in the future as elapsed.
            long time = item.getTime() * 1000L - Math.abs(lastCheckedTime - System.currentTimeMillis());
            if (time > 0) {
                // Integer division drops leftover milliseconds, so 1,999 ms gives 1 second.
                long second = time / 1000L;
                long minute = second / 60L;
                long remainSecond = second % 60L;
                // The countdown replaces the action text and is computed only when the row binds;
                // nothing here refreshes it.
                actionView.setText(NumberFormatter.formatNumber(minute, "00") + ":" + NumberFormatter.formatNumber(remainSecond, "00"));
            }
        }
    }
}
