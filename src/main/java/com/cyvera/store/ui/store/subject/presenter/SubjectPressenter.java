/*
 * Loads the goods of one subject through SubjectRepository and reports them to a SubjectView.
 * loadGoods starts the request, and the callback sends either the parsed list to showGoods or a
 * message to showError. onDestroy cancels the model's requests and drops it, so it has to be the
 * last call.
 */
package com.cyvera.store.ui.store.subject.presenter;

import subject.SubjectContract;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.cyvera.store.bean.domain.GoodsBean;

import subjectmodel.SubjectRepository;

import java.util.List;

public class SubjectPressenter extends ModelViewHolder<SubjectContract.SubjectModel, SubjectContract.SubjectView>
        implements SubjectContract.SubjectPresenterInterface {


    public SubjectPressenter(SubjectContract.SubjectView view) {
        super(view);
        model = new SubjectRepository(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void loadGoods(int id) {
        model.fetchGoods(id, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // The goods come from the "page" array of the response data, parsed as
                    // GoodsBean[] into a list.
                    List<GoodsBean> data = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), GoodsBean[].class);
                    view.showGoods(data);
                } else {
                    // A refused result forwards the server's message unchanged.
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // A transport failure has only a numeric code, so the view gets text such as
                // "code:404".
                view.showError("code:" + code);
            }
        });
    }
}
