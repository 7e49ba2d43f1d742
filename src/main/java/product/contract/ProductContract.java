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
         * Receives the product as a raw string, not as a parsed bean.
         */
        void showProduct(String data);

        void showFriend(FriendBean friendBean);
    }

    interface ProductModel {
        void fetchProduct(String productId, HttpCallBack callBack);
    }
}
