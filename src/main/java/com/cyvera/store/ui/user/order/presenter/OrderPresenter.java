/*
 * Drives the order screen through OrderRepository. It offers three operations: load a page of
 * orders, cancel one order, and operate on one order. Each one forwards its arguments to the model
 * and maps the callback to a specific view method. operateOrder refuses locally, without a
 * request, any order whose status is above 100. onDestroy cancels the model's requests and sets it
 * to null, so no operation may follow it.
 */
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
    public void loadOrders(int page, int pageSize, int status, long userId, String keyword) {
        model.fetchOrders(page, pageSize, status, userId, keyword, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                // Any successful callback is parsed from the "page" array and delivered as loaded
                // orders, without checking result.isSuccess() as the other two calls do.
                List<OrderBean> orders = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), OrderBean[].class);
                view.onOrdersLoaded(orders);
            }

            @Override
            public void onFailure(int code) {
                // A transport failure reports only the code, for example "code:500".
                view.onLoadFailed("code:" + code);
            }
        });
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void cancelOrder(OrderBean order) {
        model.cancelOrder(order, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // When the cancel succeeds, the view gets the server's message through
                    // onOrderSettled. A refusal goes to showError instead.
                    view.onOrderSettled(result.getMsg());
                } else {
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showError("code:" + code);
            }
        });
    }

    @Override
    public void operateOrder(OrderBean selectedOrder) {
        // For example, status 101 stops here with the message and no request, while 100 or less
        // goes on to the model.
        if (selectedOrder.getStatus() > 100) {
            // 订单已结算，不能修改
            view.showMessage("操作失败，订单已结算");
            return;
        }
        model.operateOrder(selectedOrder, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // Success is reported as onOrderInvalidated with the server's message. A
                    // refusal and a transport failure both go through showMessage, not showError.
                    view.onOrderInvalidated(result.getMsg());
                } else {
                    view.showMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                view.showMessage("code:" + code);
            }
        });
    }
}
