/*
 * Implements the messages model with two POSTs. One asks for a page of messages of one type, and
 * the other sends a type with a readStatus. Both are tagged with this model and answered through
 * the caller's callback.
 */
package repository;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import config.ApiUrls;
import msg.contract.MsgContract;

/**
 * The user's system messages: one page of them, and the unread count (readStatus 2 marks them read).
 */
public class MsgRepository extends PresenterHolder<MsgContract.Presenter> implements MsgContract.MsgModel {

    public MsgRepository(MsgContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void fetchMessages(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // All three ints go out as decimal text through + "", so type 1, page 1, size 20 is sent
        // as type=1, currPage=1, pageSize=20.
        HttpRequest.create(ApiUrls.MSG_LIST)
                .addParam("type", type + "")
                .addParam("currPage", currPage + "")
                .addParam("pageSize", pageSize + "")
                .setTag(this)
                .post(callBack);
    }

    @Override
    public void fetchUnreadCount(int type, int readStatus, HttpCallBack callBack) {
        // readStatus is sent exactly as the caller passes it, with no check on its range.
        HttpRequest.create(ApiUrls.MSG_READ)
                .addParam("type", type + "")
                .addParam("readStatus", readStatus + "")
                .setTag(this)
                .post(callBack);
    }
}
