/*
 * Builds a four-tab shop screen whose tab titles (newest and popular goods, newest and popular
 * shops) pair by index with two instances each of the two tab fragment classes. A swipe-to-refresh
 * layout wraps the content: refreshing calls loadData and posts an EventMessage on the event bus.
 * The app bar offset listener enables that swipe only while the bar is fully expanded.
 * setListeners uses the views found in initViewComponents, so it relies on that call coming first.
 */
package com.cyvera.store.ui.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;

import event.EventBusHelper;
import event.EventMessage;

public class ShopFragment extends TabFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;

    @Override
    protected void initFragments() {
        // Order matters: fragment i is shown under tab i as added in initTabItems.
        fragments.add(new ShopTab1Frament());
        fragments.add(new ShopTab1Frament());
        fragments.add(new ShopTab2Frament());
        fragments.add(new ShopTab2Frament());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shop;
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem("最新商品", 0));
        tabItems.add(new TabItem("人气商品", 1));
        tabItems.add(new TabItem("最新店铺", 2));
        tabItems.add(new TabItem("人气店铺", 3));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // The message is posted with no fields set.
                EventBusHelper.post(new EventMessage());
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 while the bar is fully expanded and negative once it scrolls up;
                // at -40, for example, pull-to-refresh is disabled so the gesture scrolls the
                // content instead.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initViewComponents() {
        super.initViewComponents();
        swipeRefreshLayout = findView(R.id.swipeRefreshLayout);
        appBarLayout = findView(R.id.appBarLayout);
        recyclerView = findView(R.id.recyclerView);
        showContent();
    }
}
