/*
 * Fetches the help list through HelpModelImpl and passes the result to the view. getHelpList hands
 * an id and a callback to the model. On success the "page" array in the response data is parsed
 * into HelplBean items for showHelpList, and on failure the error code goes to showLoadError.
 */
package com.zenraria.aboutus.help.presenter;

import com.zenraria.aboutus.help.model.HelplBean;
import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import app.help.contract.HelpContract;
import helpmodel.HelpModelImpl;

import java.util.List;

public class HelpPresenter extends ModelViewHolder<HelpContract.Model, HelpContract.View> implements HelpContract.Presenter {

    public HelpPresenter(HelpContract.View view) {
        super(view);
        // The model is given this presenter when it is built.
        model = new HelpModelImpl(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        // After this, getHelpList must not be called, because it would dereference the null model.
        model = null;
    }

    @Override
    public void getHelpList(String id) {
        model.requestHelp(id, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult response) {
                // The list is read from the "page" key inside the response data, not from the data
                // itself.
                List<HelplBean> list = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(response.getData(), "page"), HelplBean[].class);
                view.showHelpList(list);
            }

            @Override
            public void onFailure(int errorCode) {
                view.showLoadError("code:" + errorCode);
            }
        });
    }
}
