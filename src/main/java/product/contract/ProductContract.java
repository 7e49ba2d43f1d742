/*
 * Declares the product MVP roles: the presenter loads a product by id, the model fetches it over
 * HTTP, and the view shows a FriendBean result or an error.
 */
package product.contract;

import com.zenraria.coins.friends.model.FriendBean;
import com.zenraria.common.network.HttpCallBack;

public interface ProductContract {
    interface ProductPresenter {
        void loadProduct(String productId);
        void onDestroy();
    }

    interface ProductView {
        /**
         * Receives the server's message, or "code:" and the failure code.
         */
        void showError(String message);

        void showFriend(FriendBean friendBean);
    }

    interface ProductModel {
        void fetchProduct(String productId, HttpCallBack callBack);
    }
}
