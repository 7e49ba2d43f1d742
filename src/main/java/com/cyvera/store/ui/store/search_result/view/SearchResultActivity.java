/*
 * Shows keyword search results in a grid that pages with two cursors, minId and tbPage, both
 * starting at 1. loadData sends the current cursors and sort type to the presenter. showGoods
 * replaces the list while minId is still 1 and appends otherwise, then stores the cursors the
 * response returned. Pull-to-refresh and a sort change reset both cursors to 1 before reloading.
 * Load-more disables pull-to-refresh until a result or error arrives. An EventBus message can
 * change the column count, and scrolling far enough reveals a back-to-top button.
 */
package com.cyvera.store.ui.store.search_result.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.ui.store.search_result.presenter.SearchResultPresenter;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.view.FliterView;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

import goods.contract.GoodsContract;

public class SearchResultActivity extends BaseActivity implements GoodsContract.GoodsView, View.OnClickListener {
    private String keyword;

    private SwipeRefreshLayout refreshLayout;
    private View topView;
    private RecyclerView recyclerView;
    private FliterView filterView;

    private GoodsContract.GoodsPresenter presenter;

    private int scrollOffset = 0;
    private GoodGvAdapter<Object> adapter;
    private long tbPage = 1;
    private long minId = 1;
    private int sortType = 0;

    private final Integer[] sortOptions = {0, 1, 6, 2, 0, 4, 5};

    /**
     * Items may be GoodsBean, opened in the detail page, or GoodGen, opened as a web page; any
     * other item does nothing.
     */
    private void onItemClick(BaseQuickAdapter b, View v, int index) {
        if (adapter.getItem(index) instanceof GoodsBean) {
            GoodsBean goodsBean = (GoodsBean) adapter.getItem(index);
            StoreUtils.startGoodDetailPage(this, goodsBean, null, goodsBean.getItemid());
        }
        if (adapter.getItem(index) instanceof GoodGen) {
            StoreUtils.startGoodWebPage(this, (GoodGen) adapter.getItem(index));
        }
    }

    private void onSortChanged(int sortTypeValue) {
        if (this.sortType == sortTypeValue) {
            return;
        }
        this.sortType = sortTypeValue;
        this.minId = 1;
        this.tbPage = 1;
        this.statusManager.showLoading();
        // Load-more is off while the list restarts from the first page, so no scroll can trigger a
        // request with the old cursors.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.loadData();
    }

    private void resetAndReload() {
        minId = 1;
        tbPage = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        this.loadData();
    }

    private void loadMore() {
        // Pull-to-refresh stays off during a page load; showGoods and showSortType switch it back
        // on.
        refreshLayout.setEnabled(false);
        this.loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        EventBusHelper.register(this);
        keyword = getIntent().getStringExtra("keyword");
        this.presenter = new SearchResultPresenter(this);

        // initView attaches this adapter, so it must exist by then. Mode 2 matches the two-column
        // grid set there, and onSpanChange keeps the mode equal to the column count.
        adapter = new GoodGvAdapter<>(null);
        adapter.setMode(2);
        adapter.setShowShop(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sort;
    }

    /**
     * 显示商品列表时调 ， 刷新、加载更多
     */

    @Override
    public void showGoods(List<GoodsBean> data, long min_id, long tb_p) {
        // minId still holds the cursor of the finished request, so 1 means a first page or refresh
        // and the list is replaced, even by null on failure. Later pages are appended only when
        // data arrived.
        if (minId == 1) {
            adapter.setList(data);
        } else if (data != null) {
            adapter.addData(data);
        }
        // A failed request hands back the cursors it sent, so these do not advance and the next
        // load asks for the same page.
        minId = min_id;
        tbPage = tb_p;
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // Null marks a failed load that load-more can retry; an empty list marks the end, and
        // anything else lets load-more fire again.
        if (data == null) {
            adapter.getLoadMoreModule().loadMoreFail();
        } else if (data.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
        statusManager.dismiss();
    }

    @Override
    public void showGoodGen(List<GoodGen> data) {

    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        topView = findViewById(R.id.tvTop);
        recyclerView = findViewById(R.id.recyclerView);
        filterView = findViewById(R.id.fliterView);


        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        setTitle(keyword);
        filterView.setOrders(Arrays.asList(sortOptions));
        statusManager.showLoading();
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.tvTop);
        refreshLayout.setOnRefreshListener(this::resetAndReload);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                // The button appears after scrolling down more than two screen widths; with a
                // 1080-pixel screen that is beyond 2160 pixels.
                if (scrollOffset > DensityUtils.screenWidth * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }

            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        filterView.setOnOrderChangedListener(this::onSortChanged);
    }

    @Override
    public void showSortType(int sortTypeValue) {
        this.statusManager.dismiss();
        // The pull's spinner stops, and pull-to-refresh, which loadMore switched off, is on again.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // An error on an empty list shows the error view. With items already on screen, only the
        // load-more footer reports failure, so scrolling can retry.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void loadData() {
        presenter.searchGoods(keyword, minId,
                tbPage, sortType);
    }

    @Override
    protected void retry() {
        super.retry();
        this.statusManager.showLoading();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            scrollOffset = 0;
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

    @Subscribe
    public void onSpanChange(EventMessage e) {
        if (!"SPAN_CHANGE".equals(e.key)) {
            return;
        }
        int span = (int) e.value;
        GridLayoutManager manager = new GridLayoutManager(this, span);
        recyclerView.setLayoutManager(manager);
        // The adapter mode follows the column count, and the adapter is set again so its items are
        // laid out for the new grid.
        adapter.setMode(span);
        recyclerView.setAdapter(adapter);
    }
}
