/*
 * Shows a paged grid or list of goods filtered by the fragment arguments, with pull-to-refresh,
 * load-more, a cached first page and a back-to-top button. onPrepare builds the ItemListApi from
 * the arguments and derives the disk-cache key, which loadData relies on when it shows cached
 * goods while page 1 is requested. requestPage sends the current page. onSuccess and onError feed
 * the adapter and both finish in decrementPending, which stops the spinners and picks the error or
 * content state. page is shared: onRefresh resets it to 1 and each non-empty success stores the
 * page number returned with the result.
 */
package com.cyvera.store.ui.store.good_gv.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.utils.api.ItemListApi;

import java.util.List;
import java.util.UUID;

import contract.GoodGvContract;
import presenter.GoodGvPresenter;

public class GoodGvFragment extends BaseFragment
        implements
        GoodGvContract.GoodGvView,
        ItemListApi.ItemListCallback,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener,
        View.OnClickListener {
    /**
     * 1-based. After a non-empty result it holds the value the response returned in data, and
     * requestPage sends that value next.
     */
    protected int page = 1;
    protected int pageSize = 10;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected GoodGvAdapter<Object> adapter; //商品展示适配器
    protected ItemListApi api;
    private GoodGvContract.GoodGvPresenter presenter;
    private int scrollY = 0;//滚动距离
    private View topButton;
    /**
     * Stays empty until applyArguments runs. It is built from the query string, so each filter
     * combination caches its own first page.
     */
    private String cacheKey = "";
    private View goodsRoot;

    /**
     * Copies only the argument keys that are present onto the request, so a missing filter is
     * never set. Example: arguments holding only cid and sort call just withCid and withSort, and
     * the key becomes "store_e" followed by the resulting query.
     */
    private void applyArguments(ItemListApi api) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("cid")) {
                api.withCid(arguments.getString("cid"));
            }
            if (arguments.containsKey("nav")) {
                api.withNav(arguments.getString("nav"));
            }
            if (arguments.containsKey("sort")) {
                api.withSort(arguments.getString("sort"));
            }
            if (arguments.containsKey("price_max")) {
                api.withPriceMax(arguments.getString("price_max"));
            }
            if (arguments.containsKey("price_min")) {
                api.withPriceMin(arguments.getString("price_min"));
            }
            if (arguments.containsKey("sale_max")) {
                api.withSaleMax(arguments.getString("sale_max"));
            }
            if (arguments.containsKey("sale_min")) {
                api.withSaleMin(arguments.getString("sale_min"));
            }
            if (arguments.containsKey("coupon_max")) {
                api.withCouponMax(arguments.getString("coupon_max"));
            }
            if (arguments.containsKey("coupon_min")) {
                api.withCouponMin(arguments.getString("coupon_min"));
            }
        }
        cacheKey = "store_e" + api.buildQuery();
    }

    private void onGoodsClicked(BaseQuickAdapter adapter, View view, int position) {
        // Casts the row to GoodsBean even though the adapter is typed on Object, so every row is
        // expected to be a goods item.
        GoodsBean item = (GoodsBean) this.adapter.getItem(position);
        StoreUtils.startGoodDetailPage(getActivity(), item,
                null, item.getItemid());
    }

    @Override
    protected void decrementPending() {
        super.decrementPending();
        // Stops the spinners (the pull and the sort's loading popup) and re-enables pull-to-refresh,
        // which onLoadMore disables while a page is loading.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        statusManager.dismiss();
        // An empty adapter shows the network error state even after a successful empty response.
        // Cached goods count as data, so a failed request over a cached page still shows content.
        if (adapter.getData().isEmpty()) showNetworkError();
        else {
            showContent();
            goodsRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshLayout.setRefreshing(true);
        requestPage();
    }

    protected void requestPage() {
        // Sets the count to one instead of adding to it, so one decrementPending closes the
        // request.
        pendingCount = 1;
        api.withCurrPage(page).withPageSize(pageSize);
        api.load("", this);
    }

    @Override
    public void onError(String tag, int code, String msg) {
        // onRefresh switched load-more off while page 1 reloaded.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        decrementPending();
    }

    @Override
    public void onSuccess(String tag, List<GoodsBean> list, Object data) {
        if (page == 1) {
            // onRefresh switched load-more off while page 1 reloaded.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            // Page 1 replaces the list and overwrites the cache, so only the latest first page is
            // stored.
            adapter.setList(list);
            DiskCache.getInstance().put(cacheKey, list);
        } else {
            adapter.addData(list);

        }
        // An empty result ends load-more without changing page. An empty first page lands here
        // too, after clearing the list.
        if (list.size() == 0) {//没更多了
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // data must be a non-null Integer here; anything else fails the cast or unboxing.
            page = (int) data;//是新的页码
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        decrementPending();
    }

    @Override
    public void onClick(View v) {
        //referred by topButton.setOnClickListener(this)
        if (v.getId() == R.id.tvTop) {
            scrollToTop();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        api.cancel();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        requestPage();
        // Pull-to-refresh stays off while a later page loads, so a pull cannot reset page
        // mid-request; decrementPending turns it back on.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Keeps a load-more scroll from requesting a later page while page is reset to 1.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override
    protected void loadData() {
        refreshLayout.setRefreshing(true);
        requestPage();
        // The request goes out before the cache is read, so cached goods fill the list until
        // onSuccess replaces them with page 1.
        List buf = DiskCache.getInstance().get(cacheKey, GoodsBean[].class);

        adapter.setList(buf);
    }

    @Override
    protected void onPrepare() {
        presenter = new GoodGvPresenter(this);
        api = ItemListApi.createWithTag(UUID.randomUUID().toString());
        applyArguments(api);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this::onGoodsClicked);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy; //累加y值
                // The top button appears only after more than two screen heights of net scrolling.
                // On a 2000px screen it shows past 4000px.
                if (scrollY > DensityUtils.screenHeight * 2) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
        topButton.setOnClickListener(this);
    }

    @Override
    protected void initViewComponents() {
        showContent();
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        goodsRoot = findView(R.id.frag_good_gv_root);
        topButton = findView(R.id.tvTop);
        adapter = new GoodGvAdapter<>(null);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Span defaults to 2 when absent. Without arguments the adapter keeps its own mode 0,
            // list rows, which the grid below lays out in one column.
            int span = arguments.getInt("span", 2);
            adapter.setMode(span);
        }

        // The sort argument also drives the recent-sales display, which turns on only for "11".
        String order = arguments != null ? arguments.getString("sort") : null;
        adapter.setRecentSales("11".equals(order));
        // Math.max gives mode 0 a single column. Higher modes become the span count, so mode 2
        // gives two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Math.max(adapter.getMode(), 1));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

    }
    public void scrollToTop() {
        // Resets the running scroll total so that later scroll deltas count from the top again.
        scrollY = 0;
        recyclerView.scrollToPosition(0);
    }
}
