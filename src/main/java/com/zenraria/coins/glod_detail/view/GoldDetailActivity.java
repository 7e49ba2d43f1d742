/*
 * A single paged list of gold records using type 0 on every request. initData builds the presenter
 * and the adapter, and initView attaches the adapter, so it relies on initData having run first.
 * The first load and retry show the loading state. showGoldDetails dismisses it, and load-more
 * requests leave it alone. Full pages move the page counter forward, and page 1 replaces the list
 * while later pages append. Errors always toast, then either show the error view or fail the
 * load-more footer.
 */
package com.zenraria.coins.glod_detail.view;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zenraria.coins.R;
import com.zenraria.coins.glod_detail.model.GlodDetailBean;
import com.zenraria.coins.glod_detail.presenter.GlodDetailPresenter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils2;

import res.ColorUtils;

import java.util.List;

import gold.contract.GoldDetailContract;

@Route(path = "/coins/gold/detail")
public class GoldDetailActivity extends BaseActivity implements GoldDetailContract.GoldDetailView {

    private RecyclerView recyclerView;
    private GoldDetailContract.GoldDetailPresenter presenter;
    private GlodDetailAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Sent as the type on every request; nothing here changes it.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new GlodDetailPresenter(this);
        adapter = new GlodDetailAdapter(null);
    }

    @Override
    public void showGoldDetails(List<GlodDetailBean> beans) {
        // Clears the loading state shown by loadData or retry. It also runs after load-more
        // replies, where that state was never shown.
        statusManager.dismiss();
        if (page == 1) {
            adapter.setNewData(beans);
        } else {
            adapter.addData(beans);
        }

        // An empty list after the update is shown like a failure.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }

        // Example with pageSize 10: a reply of 10 rows keeps load-more open and moves page from 1
        // to 2. A reply of 7 ends it.
        if (beans.size() == pageSize) {
            adapter.getLoadMoreModule().loadMoreComplete();
            page++;
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showGoldError(String error) {
        // The toast is shown for every error, including load-more failures while the rows stay
        // visible.
        ToastUtils2.showToast(error);
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void loadData() {
        // Starts with page 1, since page only moves forward after a full reply.
        statusManager.showLoading();
        presenter.loadGoldDetail(page, pageSize, type);
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.jinbijilu));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        // Requests the same page that failed, because page was not advanced.
        presenter.loadGoldDetail(page, pageSize, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; the presenter cancels its requests before the reference is
        // cleared.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void setListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No loading state here; load-more progress is left to the adapter's module.
                presenter.loadGoldDetail(page, pageSize, type);
            }
        });
    }
}
