/*
 * Fetches the featured theme list through FeaturedModel and passes the view either the parsed
 * themes or an error text. The constructor builds the model around this presenter. onDestroy
 * cancels the model's pending HTTP requests and nulls it, so loadThemes must not run after
 * onDestroy or it throws a NullPointerException.
 */
package com.cyvera.store.ui.store.featured.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.comtool.utils.theme.ThemeBean;

import java.util.List;

import contract.FeaturedContract;
import model.FeaturedModel;

public class FeaturedPressenter extends ModelViewHolder<FeaturedContract.Model, FeaturedContract.View> implements FeaturedContract.Presenter {


    public FeaturedPressenter(FeaturedContract.View iView) {
        super(iView);
        model=new FeaturedModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadThemes() {
        model.requestThemes(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (!result.isSuccess()) {
                    view.showError(result.getMessage());
                    return;
                }

                // The themes arrive as a JSON array string under the "page" key of the result
                // data; if the key is absent, an empty string is parsed instead.
                List<ThemeBean> list = JsonUtils.fromJsonList(JsonUtils.getString(result.getData(), "page", ""), ThemeBean[].class);
                view.showThemes(list);
            }

            @Override
            public void onFailure(int code) {
                // Transport failures carry only a numeric code, so the view receives text such as
                // "code:500".
                view.showError("code:" + code);
            }
        });
    }
}
