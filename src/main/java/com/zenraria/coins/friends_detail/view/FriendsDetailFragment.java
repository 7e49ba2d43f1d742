/*
 * Shows one tab of friend records for FriendsDetailActivity. onPrepare reads the tab's type and
 * builds the presenter and the adapter before the view hooks use them. The first load, retry and
 * load-more all request the current page. That counter moves forward only when a full page
 * arrives. Page 1 replaces the list and later pages append. A list that is still empty is shown
 * with the network-error view.
 */
package com.zenraria.coins.friends_detail.view;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zenraria.coins.R;
import com.zenraria.coins.friends_detail.model.FriendsDetailBean;
import com.zenraria.coins.friends_detail.presenter.FriendsDetailPresenter;
import com.zenraria.common.base.base.BaseFragment;

import java.util.List;

import friends.detail.contract.FriendsDetailContract;
import event.EventBusHelper;
import event.EventMessage;

public class FriendsDetailFragment extends BaseFragment implements FriendsDetailContract.FriendsDetailView {

    private FriendsDetailContract.FriendsDetailPresenter presenter;
    private FriendsDetailAdapter adapter;
    /**
     * Replaced in onPrepare by the "type" argument set in FriendsDetailActivity.initFragments.
     */
    private int type = 1;
    private RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1; it is advanced only in showFriendsDetails.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retries the same page, since page has not moved after a failure.
        presenter.loadDetails(type, page, pageSize);
    }

    @Override
    public void showFriendsDetails(List<FriendsDetailBean> beans) {
        // Example with pageSize 10: the first reply has 10 rows, replaces the list, and page
        // becomes 2. A second reply with 4 rows is appended and ends paging.
        if (page == 1) {
            adapter.setNewData(beans);
        } else {
            adapter.addData(beans);
        }

        // A full page means more may follow. A shorter one, including zero rows, ends load-more. A
        // total that is an exact multiple of 10 therefore costs one extra request that returns
        // nothing.
        if (beans.size() == pageSize) {
            page++;
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }

        // An empty list after the update gets the same view as a failure.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    @Override
    public void showPage(int count, int coins) {
        // hands the header totals over to the hosting activity
        EventMessage msg = new EventMessage();
        msg.tag = "FRIENDS_HEADER";
        msg.data = new int[]{count, coins};
        EventBusHelper.post(msg);
    }

    @Override
    public void showError(String error) {
        // With nothing on screen, the error view replaces the list. Otherwise the rows stay and
        // only the load-more footer is marked failed, so the page can be requested again.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter cancels its pending requests before the reference is dropped.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        type = getArguments().getInt("type");
        presenter = new FriendsDetailPresenter(this);
        adapter = new FriendsDetailAdapter(null);
    }

    @Override
    protected void initViewComponents() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        // Load-more reuses the shared page counter, which showFriendsDetails has already moved
        // past the last full page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadDetails(type, page, pageSize);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadDetails(type, page, pageSize);
    }
}
