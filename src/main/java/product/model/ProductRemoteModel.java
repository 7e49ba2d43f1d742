/*
 * Fetches a product by id from the coins product endpoint, handing the answer to the caller's
 * callback.
 */
package product.model;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import coins.CoinsApi;
import product.contract.ProductContract;

public class ProductRemoteModel extends PresenterHolder<ProductContract.ProductPresenter> implements ProductContract.ProductModel {

    public ProductRemoteModel(
            ProductContract.ProductPresenter presenter
    ) {
        super(presenter);
    }

    /**
     * Sends the id unchanged as product_id; tagging with this model lets HttpRequest.cancel with
     * the same model drop the request.
     */
    @Override
    public void fetchProduct(String productId, HttpCallBack callBack) {
        HttpRequest.create(CoinsApi.PRODUCT)
                .addParam("product_id", productId)
                .setTag(this)
                .post(callBack);
    }
}
