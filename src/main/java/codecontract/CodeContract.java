/*
 * Presenter submits the code and ends with onDestroy, Model sends it, and View shows the server's
 * success or error message.
 */
package codecontract;

import com.zenraria.common.network.HttpCallBack;

/**
 * Entering the inviter's code.
 */
public interface CodeContract {

    interface Model {
        void submitCode(String code, HttpCallBack callBack);
    }

    interface View {
        void showSuccess(String msg);

        void showError(String msg);
    }

    interface Presenter {
        void submitInviteCode(String code);

        void onDestroy();
    }
}
