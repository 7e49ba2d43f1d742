/*
 * Shows a paged list of orders for one status code. Orders are fetched through OrderPresenter,
 * which reports back through the OrderContract.OrderView callbacks. onPrepare reads status and
 * location from the arguments and creates the presenter and adapter. initViewComponents attaches
 * the adapter, and setListeners wires refresh, load-more, scrolling and clicks. The page, keyword
 * and selectedOrder fields are shared state: loads read page and keyword, full pages advance page,
 * and menu actions act on the row last tapped.
 */
package com.cyvera.store.ui.user.order.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.store.R;
import com.cyvera.store.bean.OrderBean;
import com.cyvera.store.ui.user.order.presenter.OrderPresenter;
import com.cyvera.store.utils.StoreUtils;

import config.ApiConfig;

import order.OrderContract;

import res.ResUtils;

import androidx.annotation.NonNull;

import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment implements OrderContract.OrderView, View.OnClickListener {


    /**
     * onMenuItemClick branches on the position in this array, so reordering the entries changes
     * which action each label runs.
     */
    private final String[] menuItems = {"结算订单", "置为失效", "商品详情", "复制订单", "结算全部", "模拟登录"};
    private int status;
    private String location;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView topButton;
    private OrderAdapter adapter;
    private Dialog menuDialog;
    /**
     * Counts from one. onOrdersLoaded increments it only after a full page.
     */
    private int page = 1;
    private final int pageSize = 8;
    private String keyword = "";
    /**
     * Sum of scroll deltas since the list last jumped to the top; it drives topButton's
     * visibility.
     */
    private int scrollY = 0;
    /**
     * The row last tapped. Menu actions and the onOrderInvalidated and onOrderSettled callbacks
     * update this object in place.
     */
    private OrderBean selectedOrder;
    private OrderContract.OrderPresenterInterface presenter;

    private void reload() {
        page = 1;
        // Load-more is switched off so it cannot fire while page one is being replaced.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        loadData();
    }

    private void loadNextPage() {
        // Pull-to-refresh is blocked during a load-more. onOrdersLoaded and onLoadFailed turn it
        // back on.
        refreshLayout.setEnabled(false);
        loadData();
    }


    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field, not the parameter of the same name.
        selectedOrder = this.adapter.getItem(position);
        // Only manager gets the action menu. Other locations open the item's detail page directly.
        if ("manager".equals(location)) {
            showMenuDialog();
        } else {
            StoreUtils.startStoreDetailWeb(getContext(), selectedOrder.getItemid(), selectedOrder.getStoretype());
        }
    }

    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuDialog.dismiss();
        // Positions 0 and 1 show a loading state. Each shown presenter callback clears it with
        // statusManager.dismiss.
        if (position == 0) {
            statusManager.showLoading();
            presenter.cancelOrder(selectedOrder);
        }
        if (position == 1) {
            statusManager.showLoading();
            presenter.operateOrder(selectedOrder);
        }
        if (position == 2) {
            StoreUtils.startStoreDetailWeb(getContext(), selectedOrder.getItemid(), selectedOrder.getStoretype());
        }
        if (position == 3) {
            ClipboardUtils.copyText(selectedOrder.getTrade_parent_id());
            ToastUtils2.showToast(ResUtils.getString(R.string.fuzhichenggong));
        }
        if (position == 4) {
            syncOrders();
        }

        if (position == 5) {
            // The id is checked for null before the comparison unboxes it.
            if (selectedOrder.getUser_id() != null && selectedOrder.getUser_id() > 0) {
                // Stores the order's user id as the cached id, then closes the host activity.
                CommonPrefs.setCachedUserId(selectedOrder.getUser_id());
                requireActivity().finish();
            } else {
                ToastUtils2.showToast("用户不存在");
            }
        }
    }

    private void syncOrders() {
        statusManager.showLoading();
        HttpRequest.create(ApiConfig.SYNC_ORDERS).setTag(this).post(new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                statusManager.dismiss();
                ToastUtils2.showToast(ResUtils.getString(R.string.request_error));
            }

            @Override
            public void onSuccess(HttpResult result) {
                statusManager.dismiss();
                // Missing keys count as 0.
                int successNum = JsonUtils.getInt(result.getData(), "successNum", 0);
                int errorNum = JsonUtils.getInt(result.getData(), "errorNum", 0);
                showSyncResult(successNum, errorNum);
            }
        });
    }

    private void showMenuDialog() {
        // Built on first use. onMenuDismissed clears the field, so the next call builds the dialog
        // again.
        if (menuDialog == null) {
            menuDialog = new DialogBuilder(getActivity())
                    .setItems(menuItems, (parent, view, position, id) -> onMenuItemClick(parent, view, position, id))
                    .setNeutralButton(new DialogButton(ResUtils.getString(R.string.guanbi), (d, w) -> closeMenu(d, w)))
                    .create();
            menuDialog.setOnDismissListener(di -> onMenuDismissed(di));
        } else menuDialog.show();
    }

    private void showSyncResult(int successNum, int errorNum) {
        //全部同步完成后重新加载查询结果
        EventMessage message = new EventMessage();
        message.key = "SEARCH_ORDER_KEY";
        message.value = keyword;
        EventBusHelper.post(message);

        new DialogBuilder(getActivity())
                .setTitle(ResUtils.getString(R.string.wenxintishi))
                .setMessage("successNum:" + successNum + "\nerrorNum:" + errorNum)
                .setNeutralButton(new DialogButton(ResUtils.getString(R.string.queding), (d, w) -> confirmResult(d, w)))
                .create();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Repeats the request for the current page and keyword.
        loadData();
    }


    @Override
    public void onOrdersLoaded(List<OrderBean> list) {
        statusManager.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // Page one replaces the list; later pages append.
        if (page == 1) {
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }

        // A full page of 8 means more may follow, so page advances; fewer rows end load-more. For
        // example, 8 rows on page 1 set page to 2, while 5 rows keep it and end load-more.
        if (list.size() == pageSize) {
            adapter.getLoadMoreModule().loadMoreComplete();
            page++;
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        // The error view appears whenever the list is empty after a load, including a successful
        // load that returned no rows.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    @Override
    public void showError(String message) {
        statusManager.dismiss();
        ToastUtils2.showToast(message);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onOrderInvalidated(String message) {
        // OrderAdapter renders 13 as yishixiao (and 103 as yijiesuan). notifyDataSetChanged
        // redraws every row because the tapped row's position is not kept.
        selectedOrder.setStatus(13);
        adapter.notifyDataSetChanged();
        statusManager.dismiss();
        ToastUtils2.showToast(message);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onOrderSettled(String message) {
        // 103 falls in OrderAdapter's above-100 branch.
        selectedOrder.setStatus(103);
        adapter.notifyDataSetChanged();
        statusManager.dismiss();
        ToastUtils2.showToast(message);
    }

    @Override
    public void onLoadFailed(String message) {
        statusManager.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // An empty list shows the error view. Otherwise the loaded rows stay and load-more shows
        // its failure state.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showMessage(String message) {
        statusManager.dismiss();
        ToastUtils2.showToast(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            // Reset here because onScrolled only adds deltas and would otherwise keep the button
            // visible.
            scrollY = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            // Cleared after onDestroy so this fragment keeps no reference to the presenter.
            presenter = null;
        }
        // Pairs with the register call in onPrepare.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onSearchListener(EventMessage message) {
        // Every subscribed fragment receives each message, so other keys are ignored.
        if (!"SEARCH_ORDER_KEY".equals(message.key)) {
            return;
        }
        page = 1;
        // Page resets to 1 so that onOrdersLoaded replaces the list rather than appending to it.
        keyword = message.value.toString();
        loadData();
    }

    @Override
    protected void loadData() {
        // Manager lists pass 0 as the user id; all other locations pass the cached user id.
        long userId = "manager".equals(location) ? 0L : CommonPrefs.getUserId();
        presenter.loadOrders(page, pageSize, status, userId, keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        EventBusHelper.register(this);
        presenter = new OrderPresenter(this);

        // Created here because initViewComponents attaches it to the list and setListeners reads
        // its load-more module.
        adapter = new OrderAdapter(null);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Status defaults to -1 when the key is missing. With no arguments at all, status
            // stays 0 and location stays null.
            status = arguments.getInt("status", -1);
            location=arguments.getString("location");
        }
        adapter.setLocation(location);
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.tvTop);

        refreshLayout.setOnRefreshListener(() -> reload());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // The button shows once the summed scroll passes two screen heights; on a 2000 px
                // screen that is past 4000 px.
                if (scrollY > DensityUtils.screenHeight * 2) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
    }

    @Override
    protected void initViewComponents() {
        refreshLayout = findView(R.id.swipeRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        topButton = findView(R.id.tvTop);

        recyclerView.setAdapter(adapter);
        setEmptyViewColor(ColorUtils.getColor(R.color.main_gray));
        setErrorViewColor(ColorUtils.getColor(R.color.main_gray));
    }


    private void closeMenu(Dialog dialog, int i) {
        // Dismisses through the field rather than the passed dialog. The dismiss listener then
        // clears the field.
        menuDialog.dismiss();
    }

    private void onMenuDismissed(DialogInterface di) {
        menuDialog = null;
    }

    private static void confirmResult(Dialog dialog, int i) {
        dialog.dismiss();
    }


}
