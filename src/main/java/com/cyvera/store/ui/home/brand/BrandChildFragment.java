/*
 * Shows a paged, pull-to-refresh list of brands for the category id in its arguments, with a
 * header RecyclerView of the same brands above it. Both adapters start from the list cached on
 * disk under "store_k" plus the category id. loadData then posts the page and category to
 * BRAND_LIST_URL, and onDataLoaded replaces or extends both lists. Refresh and load-more block
 * each other until a response arrives, and a top button appears after scrolling past twice
 * DensityUtils.topThreshold.
 */
package com.cyvera.store.ui.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.store.R;

import res.ColorUtils;

import androidx.annotation.NonNull;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表页
 */
public class BrandChildFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each request asks for 10 brands; a reply of exactly 10 is taken to mean that more pages
     * exist.
     */
    private static final int pageSize = 10;
    private String categoryId = "0";


    /**
     * Starts at 1, which marks a first page that replaces both lists and the cache. After a full
     * page it holds the min_id the server returned, not a page count.
     */
    private int currentPage = 1;
    /**
     * A running sum of vertical scroll deltas that drives the top button's visibility; it is reset
     * to 0 whenever the list jumps to the top.
     */
    private int scrollY = 0;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BrandAdapter brandAdapter;
    private BrandHeadAdapter headAdapter;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the id stays "0". The id selects both the cache key and the cat_id
            // request parameter.
            this.categoryId = bundle.getString("cid");
        }
        List<BrandBean> lastList = DiskCache.getInstance().getList("store_k" + categoryId, BrandBean[].class);
        // The head adapter gets its own copy of the cached list, so the two adapters do not share
        // one list object. initViewComponents and setListeners use both adapters, so they must
        // exist before either of those runs.
        headAdapter = new BrandHeadAdapter(new ArrayList<>(lastList));
        brandAdapter = new BrandAdapter(lastList);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        brandAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);// 加载更多
        brandAdapter.setOnItemClickListener(this::onBrandClick); // 品牌详情
        // The header grid has its own click handler; load-more and brand-row clicks are wired on
        // brandAdapter.
        headAdapter.setOnItemClickListener(this::onHeadClick); // 品牌item项

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so scrollY tracks the distance from the top.
                // For example, with topThreshold 300 the button shows once scrollY passes 600.
                scrollY += dy;
                if (scrollY > DensityUtils.topThreshold * 2) {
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
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        topButton = findView(R.id.tvTop);

        // Only the inner RecyclerView of the inflated header layout is kept. It becomes the brand
        // adapter's header, so it scrolls with the list.
        RecyclerView headerView = View.inflate(getActivity(), R.layout.header_brand, null)
                .findViewById(R.id.recyclerView);
        headerView.setAdapter(headAdapter);
        brandAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(brandAdapter);
        recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.white));

        // Content is shown at once, using whatever the disk cache supplied, before any request
        // returns.
        showContent();// 显示正常内容
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        brandAdapter.getLoadMoreModule().setEnableLoadMore(false); // 防止下拉刷新的时候还可以上拉加载
        // Resetting to page 1 makes onDataLoaded replace both lists and rewrite the cache instead
        // of appending.
        currentPage = 1;
        loadData();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Pull-to-refresh is disabled while a page loads and is re-enabled in both onFailure and
        // onDataLoaded.
        refreshLayout.setEnabled(false);
        loadData();
    }

    /**
     * @param adapter  Adapter
     * @param view     The clicked view.
     * @param position The position of view in the adapter.
     */
    private void onBrandClick(BaseQuickAdapter adapter, View view, int position) {
        EventUtils.postEvent("品牌详情");
        Intent intent = new Intent(getActivity(), SingleBrandActivity.class);
        // The clicked BrandBean goes into the intent as the data extra.
        intent.putExtra("data", brandAdapter.getItem(position));
        startActivity(intent);
    }

    /**
     * @param adapter  Adapter
     * @param view     The clicked view.
     * @param position The position of view in the adapter.
     */
    private void onHeadClick(BaseQuickAdapter adapter, View view, int position) {
        EventUtils.postEvent("品牌详情");
        Intent intent = new Intent(getActivity(), SingleBrandActivity.class);
        // Uses the same position in brandAdapter's data; the header shows the same brands in the
        // same order because both adapters always receive each list together.
        intent.putExtra("data", brandAdapter.getItem(position));
        startActivity(intent);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry shows the loading state and restarts from the first page.
        statusManager.showLoading();
        currentPage = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    public void scrollToTop() {
        // scrollY is reset along with the jump, so the top button's visibility starts again from
        // zero distance.
        scrollY = 0;
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void loadData() {
        // A first page sends currPage 1; later pages send the last min_id received.
        HttpRequest.create(ApiConfig.BRAND_LIST_URL)
                .addParam("currPage", "" + currentPage)
                .addParam("pageSize", pageSize + "")
                .addParam("cat_id", categoryId)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int errCode) {
                        // On failure, load-more is marked failed and refresh is stopped and
                        // re-enabled, so either gesture can be tried again. An empty list shows
                        // the network error view; otherwise the existing items stay on screen.
                        brandAdapter.getLoadMoreModule().loadMoreFail();
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                        if (!refreshLayout.isEnabled())
                            refreshLayout.setEnabled(true);
                        if (brandAdapter.getData().isEmpty()) {
                            showNetworkError();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        // min_id is read with a default of 1, and the brands come from the data's
                        // page array.
                        int minId = JsonUtils.getInt(result.getData(), "min_id", 1);
                        List<BrandBean> list = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), BrandBean[].class);
                        onDataLoaded(minId, list);
                    }
                });
    }

    /**
     * 数据加载完成
     */
    public void onDataLoaded(int minId, List<BrandBean> list) {
        // Any loading state is cleared and both refresh controls are restored before the page is
        // applied.
        statusManager.dismiss();
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if (!refreshLayout.isEnabled())
            refreshLayout.setEnabled(true);
        // Page 1 replaces both lists and writes them to the disk cache that onPrepare reads next
        // time. Later pages append to both lists and are not cached.
        if (currentPage == 1) {
            brandAdapter.setList(list);
            headAdapter.setList(list);
            DiskCache.getInstance().put("store_k" + categoryId, list);
        } else {
            brandAdapter.addData(list);
            headAdapter.addData(list);
        }

        // Example: 10 brands with min_id 37 keep load-more on, and the next request sends currPage
        // 37; 4 brands end paging.
        if (list.size() == pageSize) {
            brandAdapter.getLoadMoreModule().loadMoreComplete();
            currentPage = minId;
        } else {
            brandAdapter.getLoadMoreModule().loadMoreEnd();
        }

        // An empty result after a replace shows the network error view even though the request
        // succeeded.
        if (brandAdapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }


    /**
     * Found in initViewComponents and shown or hidden by the scroll listener; setListeners and
     * onClick use it too.
     */
    private TextView topButton;


    @Override
    public void onClick(View v) {
        // Does the same reset as scrollToTop: it clears scrollY, then jumps to the first position.
        if (v.getId() == R.id.tvTop) {
            scrollY = 0;
            recyclerView.scrollToPosition(0);// 回到顶部
        }
    }
}
