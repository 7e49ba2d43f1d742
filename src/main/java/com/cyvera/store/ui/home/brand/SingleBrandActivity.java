/*
 * Shows one brand's goods as a paged list under a header with the brand logo and introduction.
 * initData reads the brand from the "data" intent extra, and initView, loadData and setListeners
 * all depend on it. initView first fills the list from the disk cache keyed by "store_l" plus the
 * brand id; loadData then posts to BRAND_GOODS. showGoods replaces or appends the results,
 * rewrites the cache for a first page and drives the load-more footer. Scrolling past twice the
 * screen height reveals a back-to-top view.
 */
package com.cyvera.store.ui.home.brand;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.ApiConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.diskcache.DiskCacheManager;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.utils.StoreUtils;

import java.util.List;

public class SingleBrandActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private BrandBean brand;
    private GoodGvAdapter goodsAdapter;

    /**
     * Running sum of vertical scroll deltas; it is reset to 0 when the top view is tapped.
     */
    private int scrollY = 0;
    private View topView;

    /**
     * Sent as currPage. It starts at 1, is set to the server's min_id after a full page, and is
     * reset to 1 by retry.
     */
    private int page = 1;
    private int pageSize = 20;

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int pos) {
        EventUtils.onEvent("品牌商品");
        // The click position is read straight from the adapter's data list.
        GoodsBean goods = (GoodsBean) goodsAdapter.getItem(pos);
        StoreUtils.startGoodDetailPage(this, goods, null, goods.getItemid());
    }

    public void showGoods(int minId, List<GoodsBean> goods) {
        statusManager.dismiss();

        // A page value of 1 marks the first result set: the list is replaced and this brand's
        // cache entry is overwritten, so the next initView can show it before the network answers.
        // Later pages are appended and not cached.
        if (page == 1) {
            goodsAdapter.setNewData(goods);
            DiskCacheManager.getInstance().put("store_l" + brand.getId(), goods);
        } else {
            goodsAdapter.addData(goods);
        }

        // A full page of 20 means more may follow, so load-more stays armed; a short page, for
        // example 7 items, ends paging.
        if (goods.size() == pageSize) {
            goodsAdapter.getLoadMoreModule().loadMoreComplete();
            // 下一页使用返回的 min_id
            page = minId;
        } else {
            goodsAdapter.getLoadMoreModule().loadMoreEnd();
        }

        // An empty list after merging shows the network error view, even when the request
        // succeeded but returned nothing.
        if (goodsAdapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override
    protected void initData() {
        super.initData();
        brand = (BrandBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void loadData() {
        HttpRequest.create(ApiConfig.BRAND_GOODS)
                .addParam("id", brand.getId())
                .addParam("currPage", "" + page)
                .addParam("pageSize", "" + pageSize)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int code) {
                        // Marks load-more as failed so it can be retried from the footer; cached
                        // or earlier rows stay on screen.
                        statusManager.dismiss();
                        goodsAdapter.getLoadMoreModule().loadMoreFail();
                        if (goodsAdapter.getData().isEmpty()) {
                            showNetworkError();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        // min_id defaults to 1 when missing. The goods are the "items" array
                        // inside the "brand" object, which falls back to "{}" when absent.
                        int minId = JsonUtils.getInt(result.getData(), "min_id", 1);
                        List<GoodsBean> goods = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(JsonUtils.getString(result.getData(), "brand", "{}"), "items"), GoodsBean[].class);
                        showGoods(minId, goods);
                    }
                });
    }

    @Override
    protected void initView() {
        setTitle(brand.getTb_brand_name());

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        topView = findViewById(R.id.tvTop);

        // The cached list for this brand seeds the adapter, so content shows before the first
        // request finishes.
        List<GoodsBean> cache = DiskCacheManager.getInstance().getList("store_l" + brand.getId(), GoodsBean[].class);
        goodsAdapter = new GoodGvAdapter<>(cache);
        goodsAdapter.setMode(1);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_brand_single, null);
        ImageView brandImage = headerView.findViewById(R.id.header_brand_iv);
        TextView introduce = headerView.findViewById(R.id.header_brand_tv);
        ImageLoaderImpl.getInstance().loadDefault(brandImage, brand.getBrand_logo());
        introduce.setText(brand.getIntroduce());
        goodsAdapter.setHeaderView(headerView);

        // Pull-to-refresh is off; new data arrives only through retry or load-more.
        refreshLayout.setEnabled(false);

        statusManager.showLoading();
        showContent();
    }

    @Override
    protected void retry() {
        super.retry();
        // Reset so that showGoods treats the reloaded result as a first page, replacing the list
        // and the cache.
        this.page = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            scrollY = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void setListeners() {
        // Each load-more request calls loadData with whatever page currently holds.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // For example, with a screen height of 2000 px the top view appears once the total
                // scroll exceeds 4000 px and hides again below that.
                if (scrollY > DensityUtils.screenHeight * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });

        goodsAdapter.setOnItemClickListener(this::onGoodsItemClick);
        bindClick(this, R.id.tvTop);
    }
}
