/*
 * Declares the order list's three roles. The presenter's calls mirror the model's without the
 * callback. The view hears back through separate callbacks for a loaded page, a failed load, a
 * settled or invalidated order, and general errors and messages.
 */
package order;

import com.cyvera.store.bean.OrderBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * The order list: load a page, settle an order, mark it invalid.
 */
public interface OrderContract {

    interface OrderModel {
        void fetchOrders(int page, int pageSize, int status, long userId, String keyword, HttpCallBack callBack);

        /**
         * OrderRepository implements this by posting the order's trade_parent_id to the settle
         * address, which matches onOrderSettled.
         */
        void cancelOrder(OrderBean order, HttpCallBack callBack);

        /**
         * OrderRepository implements this as invalidating the order, which matches
         * onOrderInvalidated.
         */
        void operateOrder(OrderBean order, HttpCallBack callBack);
    }

    interface OrderView {
        void onOrdersLoaded(List<OrderBean> orders);

        void onLoadFailed(String message);

        void onOrderSettled(String message);

        void onOrderInvalidated(String message);

        void showError(String message);

        void showMessage(String message);
    }

    interface OrderPresenterInterface {
        void loadOrders(int page, int pageSize, int status, long userId, String keyword);

        void cancelOrder(OrderBean order);

        void operateOrder(OrderBean order);

        void onDestroy();
    }
}
