/*
 * Implements the featured page's model with a single POST that has no parameters. The reply goes
 * unparsed to the caller's callback, and PresenterHolder keeps the presenter.
 */
package model;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import config.ApiUrls;
import contract.FeaturedContract;

/**
 * Fetches the featured page's themes; requests are tagged with this model.
 */
public class FeaturedModel extends PresenterHolder<FeaturedContract.Presenter> implements FeaturedContract.Model {

    public FeaturedModel(FeaturedContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestThemes(HttpCallBack callBack) {
        HttpRequest.create(ApiUrls.FEATURED_THEMES)
                .setTag(this)
                .post(callBack);
    }
}
