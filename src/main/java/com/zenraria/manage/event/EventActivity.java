/*
 * Lists event statistics page by page, filtered by an app and an event id chosen from two
 * spinners. onViewReady fetches the filter groups, puts a "全部" entry first in each list and sets
 * the lists as the spinners' adapters. loadData posts the list request with the current page and
 * filters, and the adapter's load-more callback calls loadData again for the next page. Choosing a
 * spinner entry sets its filter, resets page to 1 and reloads, and replies that no longer match
 * the current page and filters are discarded.
 */
package com.zenraria.manage.event;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.manage.R;

import res.ColorUtils;

import java.util.List;

import config.ApiConfig;

/**
 * 事件统计
 */

public class EventActivity extends BaseActivity {
    private EventAdapter eventAdapter;
    private AppCompatSpinner appSpinner, eventIdSpinner;
    /**
     * The filter lists, each with the "全部" placeholder at index 0; spinner positions index
     * straight into them because the same lists back the spinners.
     */
    private EventGroupBean group;
    // the first selection callback of each spinner comes from setting its adapter and is skipped
    private boolean ignoreAppSelection = true, ignoreEventSelection = true;

    /**
     * 1-based page to request next; a filter change resets it to 1 and each full page advances it.
     */
    private int page = 1;
    private final int pageSize = 20;

    /**
     * Empty means no filter; the "全部" entry maps to this.
     */
    private String appFilter = "", eventIdFilter = "";

    private void loadGroups() {
        HttpRequest.create(ApiConfig.EVENT_GROUP).post(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                group = JsonUtils.fromJson(result.getData(), EventGroupBean.class);
                EventGroupBean.AppsBean apps = new EventGroupBean.AppsBean();
                apps.setApp("全部");
                // Inserted at index 0 so the placeholder is the spinner's first, initially shown
                // entry.
                group.getApps().add(0, apps);
                EventGroupBean.IdsBean ids = new EventGroupBean.IdsBean();
                ids.setEventid("全部");
                group.getIds().add(0, ids);
                appSpinner.setAdapter(new ArrayAdapter(EventActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, group.getApps()));
                eventIdSpinner.setAdapter(new ArrayAdapter(EventActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, group.getIds()));
            }

            @Override
            public void onFailure(int code) {
                // On failure the spinners stay without entries and only the code is logged.
                LogUtils.logInfo("code:" + code);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        eventAdapter = new EventAdapter(null);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        loadGroups();
    }

    @Override
    protected void loadData() {
        // A reply for a page or filters that are no longer current (a filter changed while it was
        // on its way) is dropped.
        final int requestPage = page;
        final String requestApp = appFilter, requestEventId = eventIdFilter;
        HttpRequest.create(ApiConfig.EVENT_LIST)
            .addParam("currPage", "" + page)
            .addParam("pageSize", "" + pageSize)
            .addParam("app", appFilter)
            .addParam("eventid", eventIdFilter)
            .post(new HttpCallBack() {
                @Override
                public void onFailure(int code) {
                    if (isStale()) {
                        return;
                    }
                    // With no rows yet the failure replaces the screen with the error state; with
                    // rows already shown only the load-more footer reports it, and since page did
                    // not change a retry asks for the same page.
                    if (eventAdapter.getData().isEmpty()) {
                        showNetworkError();
                    } else {
                        eventAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    statusManager.dismiss();
                }

                @Override
                public void onSuccess(HttpResult result) {
                    if (isStale()) {
                        return;
                    }
                    showContent();
                    List<EventBean> eventList = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), EventBean[].class);
                    // Page 1 replaces the data, as after a filter change; later pages append.
                    if (page == 1) {
                        eventAdapter.setNewInstance(eventList);
                    } else {
                        eventAdapter.addData(eventList);
                    }
                    if (eventAdapter.getData().isEmpty()) {
                        showNetworkError();
                    }
                    // A full page of 20 means more rows may follow, so page moves on and load more
                    // stays enabled; a shorter page, e.g. 7 rows, ends load more.
                    if (eventList.size() == pageSize) {
                        page++;
                        eventAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        eventAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    statusManager.dismiss();
                }

                // E.g. a page-3 request is pending when a filter change resets page to 1: its
                // reply sees 3 against 1 and is ignored, as is a page-1 reply sent with the old
                // filter.
                private boolean isStale() {
                    return requestPage != page || !requestApp.equals(appFilter) || !requestEventId.equals(eventIdFilter);
                }
            });
    }

    @Override
    protected void initView() {
        appSpinner = findViewById(R.id.s_app);
        appSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (ignoreAppSelection) {
                    ignoreAppSelection = false;
                    return;
                }
                // The selected position indexes the same list the spinner shows; the placeholder
                // maps to an empty filter.
                appFilter = "全部".equals(group.getApps().get(position).getApp()) ? "" : group.getApps().get(position).getApp();
                // Reset before loading so the reply replaces the list instead of appending to it,
                // and so any pending reply for the old page counts as stale.
                page = 1;
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        eventIdSpinner = findViewById(R.id.s_eventid);
        eventIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (ignoreEventSelection) {
                    ignoreEventSelection = false;
                    return;
                }
                eventIdFilter = "全部".equals(group.getIds().get(position).getEventid()) ? "" : group.getIds().get(position).getEventid();
                page = 1;
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(eventAdapter);
        setTitle(ColorUtils.getString(R.string.shijiantongji));
        statusManager.showLoading();
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void setListeners() {
        // Reaching the end of the list calls loadData, which requests the current page value,
        // already advanced after the last full page.
        eventAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
    }
}
