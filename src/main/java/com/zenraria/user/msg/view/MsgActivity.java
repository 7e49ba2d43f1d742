/*
 * Shows the paginated message list. loadData shows the loading state, asks the presenter for the
 * current page and separately sends a read-status update. Each result comes back through
 * showMessages or showEmpty, which replace or append adapter data, drive the adapter's load-more
 * state and advance page only after a full page. retry and the load-more listener both request the
 * current page value, so a page that failed is asked for again.
 */
package com.zenraria.user.msg.view;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.user.R;
import com.zenraria.user.msg.presenter.MsgBean;
import com.zenraria.user.msg.presenter.MsgPresenter;

import res.ResUtils;

import java.util.List;

import msg.contract.MsgContract;

@Route(path = "/user/msg")
public class MsgActivity extends BaseActivity implements MsgContract.MsgView {
    /**
     * startPage is passed as the first argument of loadMessages, its messageType, and startPage +
     * 1 marks the first page in showMessages.
     */
    private final int startPage = 0;
    private int page = 1;
    private MsgContract.Presenter presenter;
    private MsgAdapter adapter;

    @Override
    public void showMessages(List<MsgBean> data) {
        statusManager.dismiss();
        // Page 1 replaces the list and later pages append. If the first call returns 10 items,
        // page becomes 2. A second call returning 4 items is appended and ends load-more, with
        // page left at 2.
        if (page == startPage + 1) {
            adapter.setNewInstance(data);
        } else {
            adapter.addData(data);
        }
        if (data.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
            page++;
        }

        // An empty list after this page is shown as a network error rather than as content.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new MsgPresenter(this);
        adapter = new MsgAdapter(null);
    }

    @Override
    protected void loadData() {
        statusManager.showLoading();
        presenter.loadMessages(startPage, page, pageSize);
        presenter.updateReadStatus(0, 2);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_msg;
    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.xintongxiaoxi));
        RecyclerView recyclerView = findViewById(R.id.act_msg_rv);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        // 设置加载更多监听器
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void showEmpty() {
        statusManager.dismiss();
        adapter.getLoadMoreModule().loadMoreFail();
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        }
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        presenter.loadMessages(startPage, page, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    private void loadNextPage() {
        presenter.loadMessages(startPage, page, pageSize);
    }

    private final int pageSize = 10;
}
