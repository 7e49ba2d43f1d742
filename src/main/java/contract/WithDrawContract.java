/*
 * The presenter passes the amount in yuan as a double, with the Alipay account, to Model.withdraw
 * and reports back through onWithdrawSuccess or onWithdrawFailed with a message.
 */
package contract;

import com.zenraria.common.network.HttpCallBack;

/**
 * Withdrawing yuan from the coin balance to the Alipay account.
 */
public interface WithDrawContract {

    interface Model {
        void withdraw(double amount, String alipay, HttpCallBack callBack);
    }

    interface View {
        void onWithdrawSuccess(String msg);

        void onWithdrawFailed(String msg);
    }

    interface Presenter {
        void withdraw(double amount, String alipay);

        void onDestroy();
    }
}
