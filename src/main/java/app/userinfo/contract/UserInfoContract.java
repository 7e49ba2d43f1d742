/*
 * UserInfoModel sends the request, and UserInfoCallback receives the parsed UserInfoBean.
 * UserInfoView only shows a loading state and is told when it is destroyed.
 */
package app.userinfo.contract;

import com.cyvera.store.bean.UserInfoBean;
import com.zenraria.common.network.HttpCallBack;

/**
 * The mine page's user info: the model fetches it, the callback shows it.
 */
public interface UserInfoContract {

    interface UserInfoModel {
        void requestUserInfo(HttpCallBack callBack);
    }

    interface UserInfoCallback {
        void showUserInfo(UserInfoBean userInfo);
    }

    interface UserInfoView {
        void showLoading();

        void onDestroy();
    }
}
