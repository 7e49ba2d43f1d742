/*
 * Declares the account screen's MVP roles: a presenter for WeChat or password login, a view for
 * success or error, and an empty model.
 */
package account.contract;

public interface AccountContract {
    interface AccountPresenter {
        void bindWechat(String wxCode);

        void loginWithWechat(String wxCode);

        void login(String name, String password);

        void onDestroy();
    }

    interface AccountView {

        void showSuccess();

        void showAccountError(String message);
    }

    interface AccountModel {

    }
}
