/*
 * Declares the messages MVP roles: the presenter loads pages of messages by type and updates read
 * status, the model posts those requests with callbacks, and the view shows messages or an empty
 * state.
 */
package msg.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.msg.presenter.MsgBean;

import java.util.List;

public interface MsgContract {

    interface Presenter {
        void loadMessages(int type, int currPage, int pageSize);

        /**
         * Posts readStatus for the messages of a type; the answer is not used.
         */
        void updateReadStatus(int type,int readStatus);
        void onDestroy();
    }

    interface MsgView {
        void showMessages(List<MsgBean> msgs);
        void showEmpty();
    }

    interface MsgModel {
        void fetchMessages(int type, int currPage, int pageSize, HttpCallBack callBack);

        void fetchUnreadCount(int type, int readStatus, HttpCallBack callBack);
    }
}
