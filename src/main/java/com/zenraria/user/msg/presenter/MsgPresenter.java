/*
 * Connects the message screen to MsgRepository: it builds the repository with itself, forwards
 * list and read-status requests, and turns list responses into view calls. A successful list
 * response has its "page" array parsed into MsgBean objects for showMessages, while a failed or
 * unsuccessful one calls showEmpty. onDestroy cancels the model's requests and drops the model, so
 * no request method can run after it.
 */
package com.zenraria.user.msg.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;

import java.util.List;

import msg.contract.MsgContract;
import repository.MsgRepository;

public class MsgPresenter extends ModelViewHolder<MsgContract.MsgModel, MsgContract.MsgView>
        implements MsgContract.Presenter {

    public MsgPresenter(MsgContract.MsgView view) {
        super(view);
        model = new MsgRepository(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(model);
        model = null;
    }

    @Override
    public void updateReadStatus(int messageId, int weight) {
        // Both callbacks are empty, so the view never learns how the read-status request turned
        // out.
        model.fetchUnreadCount(messageId, weight, new HttpCallBack() {

            @Override
            public void onSuccess(HttpResult result) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void loadMessages(int messageType, int page, int num) {
        model.fetchMessages(messageType, page, num, new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.isSuccess()) {
                    // Only the "page" array inside the response data is parsed; any other fields
                    // are ignored.
                    List<MsgBean> beanList = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), MsgBean[].class);
                    view.showMessages(beanList);
                } else view.showEmpty();
            }

            @Override
            public void onFailure(int code) {
                view.showEmpty();
            }
        });
    }
}
