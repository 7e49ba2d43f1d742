/*
 * Implements the order model with three POSTs. One asks for a filtered page of orders, and two act
 * on a single order keyed only by its trade_parent_id. Each request is tagged with this model and
 * answered through the caller's callback.
 */
package ordermodel;

import com.cyvera.store.bean.OrderBean;
import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import config.ApiUrls;
import order.OrderContract;

/**
 * Orders on the server: a user's pages (user id 0: everyone's, for the manager), settling and
 * invalidating. Requests are tagged with this model.
 */
public class OrderRepository extends PresenterHolder<OrderContract.OrderPresenterInterface> implements OrderContract.OrderModel {

    public OrderRepository(OrderContract.OrderPresenterInterface presenter) {
        super(presenter);
    }

    @Override
    public void fetchOrders(int page, int pageSize, int status, long userId, String keyword, HttpCallBack callBack) {
        // Every number goes out as decimal text through String.valueOf, so a userId of 0 is sent
        // as uid=0. keyword is passed as given, without a null or empty check here.
        HttpRequest.create(ApiUrls.ORDER_LIST)
                .addParam("currPage", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("status", String.valueOf(status))
                .addParam("uid", String.valueOf(userId))
                .addParam("keyword", keyword)
                .setTag(this)
                .post(callBack);
    }

    @Override
    public void cancelOrder(OrderBean order, HttpCallBack callBack) {
        // cancelOrder posts to the settle address. order must not be null, since its getter is
        // called at once, and nothing else about the order is sent.
        HttpRequest.create(ApiUrls.ORDER_SETTLE)
                .addParam("trade_parent_id", order.getTrade_parent_id())
                .setTag(this)
                .post(callBack);
    }

    @Override
    public void operateOrder(OrderBean order, HttpCallBack callBack) {
        // Same single key as cancelOrder but a different address, so the two operations differ
        // only in where the id goes.
        HttpRequest.create(ApiUrls.ORDER_INVALIDATE)
                .addParam("trade_parent_id", order.getTrade_parent_id())
                .setTag(this)
                .post(callBack);
    }
}
