/*
 * Declares the coupon screen's MVP roles: the presenter selects a coupon by item id, the model
 * fetches it over HTTP, and the view shows it or an empty state.
 */
package coupon.contract;

import com.zenraria.common.network.HttpCallBack;
import com.cyvera.store.bean.CouponInfoBean;

public interface CouponContract {
    interface CouponPresenter {
        void selectCoupon(String itemId);
        void onDestroy();
    }

    interface CouponView {
        void showEmptyView();
        void showCoupon(CouponInfoBean data);
    }

    interface CouponModel {
        void fetchCoupon(String itemId,HttpCallBack callBack);
    }
}
