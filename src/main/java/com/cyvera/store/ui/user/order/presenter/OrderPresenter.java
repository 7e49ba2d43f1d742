package com.cyvera.store.ui.user.order.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.store.bean.OrderBean;

import order.OrderContract;

import ordermodel.OrderRepository;

import java.util.List;

public class OrderPresenter extends ModelViewHolder<OrderContract.OrderModel, OrderContract.OrderView>
        implements OrderContract.OrderPresenterInterface {

    public OrderPresenter(OrderContract.OrderView view) {
        super(view);
        model = new OrderRepository(this);
    }

    @Override
    public void loadOrders(int size, int shit, int page, long orderid, String status) {
        // Any success callback is parsed as the "page" array of orders and passed to showOrders.
        model.fetchOrders(size, shit, page, orderid, status, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                List<OrderBean> orders = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), OrderBean[].class);
                view.showOrders(orders);
            }

            @Override
            public void onFailure(int code) {
                view.showLoadError("code:" + code);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled by model before it is dropped; no further calls may follow
        // onDestroy.
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void cancelOrder(OrderBean order) {
        model.cancelOrder(order, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // The server message is shown for both success and refusal.
                    view.showCancelSuccess(result.getMsg());
                } else {
                    view.showCancelError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showCancelError("code:" + code);
            }
        });
    }

    @Override
    public void operateOrder(OrderBean selectedOrder) {
        // A status above 100 is rejected locally with no request, e.g. 101 is refused and 100 is
        // sent.
        if (selectedOrder.getStatus() > 100) {
            // 订单已结算，不能修改
            view.showOperateError("操作失败，订单已结算");
            return;
        }
        model.operateOrder(selectedOrder, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    view.showOperateSuccess(result.getMsg());
                } else {
                    view.showOperateError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showOperateError("code:" + code);
            }
        });
    }
}
