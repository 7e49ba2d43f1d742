/*
 * Lets an operator pick a date plus a half-hour slot and ask the server to sync orders for that
 * 30-minute window, then pages through the sync log in an OrderLogAdapter. The chosen year, month
 * and day live in fields seeded from today in initData. The hour and minute live only as text in
 * their views, so syncOrders and updateEndTime rebuild the start time by reading that text back.
 * The shared page counter drives loadData: load-more increments it, a failed later page decrements
 * it, and a successful sync or retry resets it to 1 so the list is replaced.
 */
package com.zenraria.manage.order;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.manage.R;

import res.ColorUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import config.ApiUrls;

@Route(path = "/manage/order")
public class OrderManageActivity extends BaseActivity implements View.OnClickListener {
    private OrderLogAdapter adapter;

    private TextView dateView;

    private TextView hourView;

    private TextView minuteView;

    private TextView endTimeView;

    /**
     * 1-based page number sent as currPage; callers change it before calling loadData, which reads
     * it when the request is built.
     */
    private int page = 1;

    /**
     * A reply with exactly this many rows is taken to mean more may follow; any other count ends
     * load-more.
     */
    private final int pageSize = 15;

    private Dialog hourDialog;

    private Dialog minuteDialog;

    private final String[] hours = {
            "00", "01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23",
    };

    /**
     * Only the two half-hour starts are offered, matching the fixed 30-minute window added in
     * syncOrders.
     */
    private final String[] minutes = {
            "00", "30"
    };

    @Override
    protected void initData() {
        super.initData();
        // Starts with no rows; the first successful page installs its list through setNewInstance.
        adapter = new OrderLogAdapter(null);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based (January is 0), which DatePickerDialog also uses and
        // updateDateText shifts by one for display.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void loadData() {
        // A reply for a later page than the current one (a sync reset the page while it was on its
        // way) is dropped.
        final int requestPage = page;
        HttpRequest.create(ApiUrls.orderListUrl)
                .addParam("currPage", "" + page)
                .addParam("pageSize", "" + pageSize)
                .post(new HttpCallBack() {

                    @Override
                    public void onFailure(int errorCode) {
                        if (requestPage > page)
                            return;
                        // A failed load with an empty list is left alone. Only a list that already
                        // has rows has its load-more marked failed. A failed later page is taken
                        // back, so retrying loads the same page.
                        if (!adapter.getData().isEmpty())
                            adapter.getLoadMoreModule().loadMoreFail();
                        if (page > 1)
                            page--;
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        if (requestPage > page)
                            return;
                        // Rows are read from the page array inside the reply's data.
                        List<OrderLogBean> resultList = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), OrderLogBean[].class);
                        // Page 1 replaces the list, so a reload after a sync or retry shows only
                        // fresh rows; later pages append.
                        if (page == 1) {
                            adapter.setNewInstance(resultList);
                        } else {
                            adapter.addData(resultList);
                        }
                        // Example: with pageSize 15, a reply of 15 rows keeps load-more open,
                        // while 7 rows (or 0) marks the end so no further page is requested.
                        if (resultList.size() != pageSize) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        dateView = findViewById(R.id.act_order_manage_date);
        hourView = findViewById(R.id.act_order_manage_hour);
        minuteView = findViewById(R.id.act_order_manage_min);
        endTimeView = findViewById(R.id.act_order_manage_end);
        RecyclerView recyclerView = findViewById(R.id.act_order_manage_rv);
        setTitle(ColorUtils.getString(R.string.tongbudingdan));
        recyclerView.setAdapter(adapter);
        updateDateText();
        showContent();
    }

    @Override
    protected void retry() {
        super.retry();
        // Retrying starts over from the first page, replacing whatever rows were shown.
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Each id is a different view, so at most one of these branches runs per click.
        if (view.getId() == R.id.act_order_manage_date) {
            showDatePicker();
        }
        if (view.getId() == R.id.act_order_manage_hour) {
            showHourDialog();
        }
        if (view.getId() == R.id.act_order_manage_min) {
            showMinuteDialog();
        }
        if (view.getId() == R.id.act_order_manage_refresh) {
            syncOrders();
        }
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_order_manage_date);
        bindClick(this, R.id.act_order_manage_hour);
        bindClick(this, R.id.act_order_manage_min);
        bindClick(this, R.id.act_order_manage_refresh);
        // Load-more moves to the next page before loading; onFailure in loadData moves it back if
        // that page fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
    }

    private void loadNextPage() {
        page++;
        loadData();
    }

    private void onHourSelected(AdapterView parent, View view, int position, long id) {
        hourView.setText(hours[position]);
        // The end time is recomputed after the text changes, because updateEndTime reads the hour
        // from hourView.
        updateEndTime();
        hourDialog.dismiss();
    }

    private void onHourDialogCancel(Dialog dialog, int which) {
        hourDialog.dismiss();
    }

    private void onMinuteSelected(AdapterView parent, View view, int position, long id) {
        minuteView.setText(minutes[position]);
        updateEndTime();
        minuteDialog.dismiss();
    }

    private void onMinuteDialogCancel(Dialog dialog, int which) {
        minuteDialog.dismiss();
    }

    /**
     * Date last chosen in the picker; seeded with today in initData, used to preselect the picker
     * and to build the date text.
     */
    private int year, month, day;

    private void syncOrders() {
        // The start is rebuilt from the shown texts: hour 09 and minute 30 give the date text
        // followed by 09:30:00.
        String start = dateView.getText() + " " + hourView.getText() + ":" + minuteView.getText() + ":" + "00";
        Date before = DateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss");
        // The window is a fixed 30 minutes after the start, so a 09:30 start ends at 10:00.
        Date after = DateUtils.addDate(before, 30, Calendar.MINUTE);
        String end = DateUtils.formatTime(after.getTime(), "yyyy-MM-dd HH:mm:00");
        // A window that has not fully ended yet is refused with a toast and nothing is sent, so
        // only completed half-hours are synced.
        if (after.getTime() > System.currentTimeMillis()) {
            ToastUtils2.showToast("请选择正确的时间");
            return;
        }
        statusManager.showLoading();
        HttpRequest.create(ApiUrls.syncOrdersUrl)
                .addParam("startTime", start)
                .addParam("endTime", end)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        if (result.isSuccess()) {
                            // After a successful sync the log reloads from page 1; this reset is
                            // what makes an in-flight later-page reply be dropped in loadData.
                            page = 1;
                            loadData();
                        }
                        // The server message is toasted whether or not the sync succeeded.
                        ToastUtils2.showToast(result.getMsg());
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        statusManager.dismiss();
                    }
                });
    }

    private void showHourDialog() {
        // The dialog is built once and kept in hourDialog; later taps reuse it through show().
        if (hourDialog == null) {
            hourDialog = new DialogBuilder(this)
                    .setItems(hours, (parent, view, position, id) -> {
                        onHourSelected(parent, view, position, id);
                    })
                    .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.guanbi), ((dialog, which) -> {
                        onHourDialogCancel(dialog, which);
                    }))).create();
        } else {
            hourDialog.show();
        }
    }

    private void showMinuteDialog() {
        if (minuteDialog == null) {
            minuteDialog = new DialogBuilder(this)
                    .setItems(minutes, (parent, view, position, id) -> {
                        onMinuteSelected(parent, view, position, id);
                    })
                    .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.guanbi), ((dialog, which) -> {
                        onMinuteDialogCancel(dialog, which);
                    }))).create();
        } else {
            minuteDialog.show();
        }
    }

    private void showDatePicker() {
        // The picker opens on the last chosen date and reports the pick through onDateSet.
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, (view, year, monthOfYear, dayOfMonth) -> {
            onDateSet(view, year, monthOfYear, dayOfMonth);
        }, this.year, this.month, this.day);
        dialog.show();
    }

    private void onDateSet(DatePicker view, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        updateDateText();
    }

    @SuppressLint("SetTextI18n")
    private void updateDateText() {
        // Month is shifted from 0-based and both parts are zero-padded: month 2 and day 5 give
        // year-03-05.
        dateView.setText(year + "-" + "" + (month + 1 > 9 ? (month + 1) : "0" + (month + 1)) + "-" + "" + (day > 9 ? day : "0" + day));
    }

    private void updateEndTime() {
        // Same start-time construction as syncOrders, but only HH:mm of the end is shown: hour 23
        // and minute 30 show 00:00.
        String start = dateView.getText() + " " + hourView.getText() + ":" + minuteView.getText() + ":" + "00";
        Date before = DateUtils.parseDate(start, "yyyy-MM-dd HH:mm:ss");
        Date after = DateUtils.addDate(before, 30, Calendar.MINUTE);
        endTimeView.setText(DateUtils.formatTime(after.getTime(), "HH:mm"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }
}
