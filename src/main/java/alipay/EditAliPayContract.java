/*
 * Declares the model, view and presenter roles for saving the withdrawal Alipay account. The view
 * gets a success or failure message, and the presenter also carries every method of the
 * profile-update presenter.
 */
package alipay;

import com.zenraria.common.network.HttpCallBack;

import userinfo.ProfileUpdateContract;

/**
 * Saving the Alipay account (name and nickname) that withdrawals go to. The model is the profile
 * update model, which serves this presenter.
 */
public interface EditAliPayContract {

    interface Model {
        void updateProfile(String name, String nick, HttpCallBack callBack);
    }

    interface View {
        void onSaveSuccess(String msg);

        void onSaveFailed(String msg);
    }

    interface Presenter extends ProfileUpdateContract.ProfileUpdatePresenter {
        void submitAccount(String account, String nick);

        void onDestroy();
    }
}
