/*
 * Shows a paged goods grid for a keyword and an optional cid, with pull-to-refresh, load-more, a
 * sort filter and a back-to-top button. onPrepare reads the arguments and creates the presenter,
 * initViewComponents builds the views, and loadData asks for the first page. Every request goes
 * through presenter.showGoodsPage using the shared page and sort fields, and replies return
 * through showGoodsList or showGoodsError. Refresh and order changes reset page to 1, so the reply
 * replaces the list. Load-more increments page, so the reply is appended.
 */
package com.cyvera.store.ui.store.classify_detail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.store.classify_detail.presenter.ClassifyDetailPressenter;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.view.FliterView;

import app.goods.contract.GoodsContract;

import java.util.Arrays;
import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

public class ClassifyDetailFragment extends BaseFragment implements GoodsContract.GoodsCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private int sort = 0;
    private int cid;
    private int page = 1;
    private int pageSize = 10;
    /**
     * These sort codes are handed to the filter view in this order, and the code it reports back
     * is stored in sort.
     */
    private Integer[] orders = new Integer[]{10, 0, 5, 4, 3, 1, 2};
    private String keyword;
    /**
     * This holds the vertical scroll summed from onScrolled deltas in pixels and decides whether
     * the top button shows.
     */
    private int scrollY = 0;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FliterView filterView;
    private TextView topButton;
    private GoodsContract.GoodsView presenter;
    private GoodGvAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_good_gv_order;
    }

    @Override
    protected void onPrepare() {
        EventBusHelper.register(this);
        presenter = new ClassifyDetailPressenter(this);
        Bundle bundle = getArguments();
        // cid and sort arrive as strings and are parsed, so a non-numeric value throws. An absent
        // key keeps the default 0, and the arguments bundle must be set.
        if (bundle.containsKey("cid")) {
            cid = Integer.parseInt(getArguments().getString("cid"));
        }
        if (bundle.containsKey("sort")) {
            sort = Integer.parseInt(getArguments().getString("sort"));
        }
        // keyword is null when the argument is absent.
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshLayout.setRefreshing(true);
        // Retry asks for the current page again rather than page 1.
        presenter.showGoodsPage(keyword, cid, page, pageSize, sort);
    }

    /**
     * 显示商品列表
     */
    @Override
    public void showGoodsList(List<GoodsBean> goodsList) {
        // The list comes back into view after a retry from the error page.
        showContent();
        refreshLayout.setRefreshing(false);
        // Refresh and load-more each switch the other off while they run; the reply turns both on.
        refreshLayout.setEnabled(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Page 1 replaces the list, and any later page appends to it.
        if (page == 1) {
            adapter.setNewData(goodsList);
        } else {
            adapter.addData(goodsList);
        }

        // A short page, for example 7 items with pageSize 10, marks the end of the data. A full
        // page of 10 keeps load-more open, and a following empty page then ends it.
        if (goodsList.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showGoodsError(String msg) {
        showNetworkError();
        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            // scrollY is reset by hand because the jump to the top would otherwise leave the
            // summed offset high.
            scrollY = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.showGoodsPage(keyword, cid, page, pageSize, sort);
        // Refresh is switched off while load-more runs, and showGoodsList switches it back on.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.showGoodsPage(keyword, cid, page, pageSize, sort);
        // Load-more is switched off while the page-1 refresh runs, so the two requests do not
        // overlap.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Subscribe
    public void onSpanChange(EventMessage message) {
        if ("SPAN_CHANGE".equals(message.type)) {
            // The event payload must be an Integer column count, or this cast throws.
            int span = (int) message.data;

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), span);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setMode(span);
            // The adapter is set again after setMode so that existing rows are rebound for the new
            // mode and span.
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    protected void setListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) adapter.getItem(position);
                // The tapped goods item and its itemid are passed to the detail page.
                StoreUtils.startGoodDetailPage(getActivity(), goodsBean, null, goodsBean.getItemid());
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                // With a 2000 px screen, for example, the button appears once the summed scroll
                // passes 4000 px and hides again below that.
                if (scrollY > DensityUtils.screenHeight * 2) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });

        filterView.setOnOrderChangedListener(new FliterView.OnOrderChangedListener() {
            @Override
            public void onOrderSelected(int order) {
                // A new order restarts from page 1 and holds load-more off until the reply
                // arrives.
                sort = order;
                page = 1;
                presenter.showGoodsPage(keyword, cid, page, pageSize, sort);
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown up front for the first load started by loadData.
        refreshLayout.setRefreshing(true);

        topButton.setOnClickListener(this);
    }

    @Override
    protected void initViewComponents() {
        showContent();

        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        filterView = findView(R.id.fliterView);
        topButton = findView(R.id.tvTop);

        adapter = new GoodGvAdapter<GoodsBean>(null);
        // Mode 2 matches the two-column grid, and onSpanChange keeps mode and span in step
        // afterwards.
        adapter.setMode(2);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        filterView.setLargeCouponEnable(true);
        filterView.setOrders(Arrays.asList(orders));
    }

    @Override
    protected void loadData() {
        // The first request uses page 1 with the sort from the arguments, or 0 when none was
        // given.
        presenter.showGoodsPage(keyword, cid, page, pageSize, sort);
    }
}
