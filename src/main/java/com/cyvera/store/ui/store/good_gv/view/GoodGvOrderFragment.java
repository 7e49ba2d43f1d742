/*
 * Adds a filter bar to the goods grid. Its order choices re-sort the list. When the isSpan
 * argument allows it, the bar also offers a span switch, and the matching SPAN_CHANGE event relays
 * out the grid. The fragment registers with EventBusHelper in onPrepare and unregisters in
 * onDestroy. Choosing an order resets page to 1, updates the request's sort and reloads through
 * requestPage.
 */
package com.cyvera.store.ui.store.good_gv.view;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenraria.store.R;
import com.cyvera.store.view.FliterView;

import java.util.Arrays;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

public class GoodGvOrderFragment extends GoodGvFragment {
    private FliterView filterView;
    /**
     * Handed to the filter view in this order as the selectable sort values.
     */
    private Integer[] orderValues = new Integer[]{10, 0, 5, 4, 3, 1, 2};

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSpanChange(EventMessage event) {
        if (!"SPAN_CHANGE".equals(event.action)) return;
        // Event data must be an Integer of at least 1. Another type fails the cast, and
        // GridLayoutManager rejects a span below 1.
        Integer span = (Integer) event.data;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), span);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setMode(span);
        // Setting the adapter again makes every row bind anew in the new mode.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        EventBusHelper.register(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        filterView.setOnOrderChangedListener(new FliterView.OnOrderChangedListener() {
            @Override
            public void onOrderSelected(int order) {
                // Recent-sales display turns on only when the selected order is 11.
                adapter.setRecentSales("11".equals("" + order));
                page = 1;
                api.withSort("" + order);
                // decrementPending dismisses this loading popup when the request ends.
                statusManager.showLoading();
                requestPage();
            }
        });
    }

    @Override
    protected void initViewComponents() {
        super.initViewComponents();
        filterView = findView(R.id.fliterView);
        // Span switching stays off when there are no arguments or isSpan is missing.
        filterView.setSpanEnable(getArguments() != null && getArguments().getBoolean("isSpan", false));
        filterView.setSpan(adapter.getMode());
        filterView.setLargeCouponEnable(true);
        filterView.setOrders(Arrays.asList(orderValues));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_good_gv_order;
    }
}
