/*
 * Lists withdrawal records page by page and lets the user copy a record's order id. The page field
 * starts at 1 and is shared by the first load, retry and load-more; showDetails replaces the list
 * for page 1, appends for later pages, and advances page only when a full page arrived. Tapping a
 * row that has an order id opens a dialog with close and copy buttons.
 */
package com.zenraria.coins.income_detail.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.coins.R;
import com.zenraria.coins.income_detail.model.InComeDetailBean;
import com.zenraria.coins.income_detail.presenter.InComeDetailPresenter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.ToastUtils2;

import incomecontract.InComeDetailContract;

import res.ColorUtils;

import java.util.List;

/**
 * 提现明细
 */
public class InComeDetailActivity extends BaseActivity implements InComeDetailContract.IView {

    private InComeDetailContract.IPresenter presenter;
    private InComeDetailAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Number of the next page to request; only showDetails advances it, so a failed load retries
     * the same page.
     */
    private int page = 1;
    /**
     * A response shorter than this marks the end of the list.
     */
    private int pageSize = 10;

    @Override
    protected void initData() {
        super.initData();
        presenter = new InComeDetailPresenter(this);
        // The adapter starts with no data and is created here so initView can attach it.
        adapter = new InComeDetailAdapter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.tixianjilu));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        statusManager.showLoading();
        presenter.loadDetails(page, pageSize);
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        presenter.loadDetails(page, pageSize);
    }

    @Override
    protected void setListeners() {
        // Load-more requests whatever page currently holds, which showDetails has already advanced
        // past the last full page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void showDetails(List<InComeDetailBean> orderList) {
        statusManager.dismiss();

        // Page 1 replaces any old rows, so a retry does not duplicate the first page.
        if (page == 1) {
            adapter.setNewData(orderList);
        } else {
            adapter.addData(orderList);
        }

        // When no rows exist after the merge, the network error state is shown instead of an empty
        // list.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }

        // With pageSize 10, a reply of 10 rows moves page from 1 to 2 and allows more loads; a
        // reply of 7 rows ends load-more and leaves page unchanged.
        if (orderList.size() == pageSize) {
            adapter.getLoadMoreModule().loadMoreComplete();
            page++;
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showDetailsError(String msg) {
        // With no rows yet the whole screen shows the error; otherwise only the load-more footer
        // fails, and page is unchanged so the next attempt asks for the same page.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
        statusManager.dismiss();
    }

    private void loadNextPage() {
        presenter.loadDetails(page, pageSize);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The field adapter is used because the parameter of the same name shadows it.
        InComeDetailBean bean = this.adapter.getItem(position);
        String orderId = bean.getOrder_id();
        // Rows without an order id, which the adapter shows in the pending style, open no dialog.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        new DialogBuilder(this)
                .setTitle(ColorUtils.getString(R.string.liushuihao))
                .setMessage(orderId)
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.guanbi), InComeDetailActivity::dismissDialog))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.fuzhi), (dialog, which) -> copyToClipboard(orderId, dialog, which)))
                .create();
    }

    private static void dismissDialog(Dialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Uses android.text.ClipboardManager, the deprecated clipboard type, which is why the
     * deprecation warning is suppressed; the dialog closes before copying.
     */
    @SuppressWarnings("deprecation")
    private void copyToClipboard(String orderId, Dialog dialog, int which) {
        dialog.dismiss();

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
        clipboard.setText(orderId);
        ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
    }
}
