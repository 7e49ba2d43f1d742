package account.contract;

public interface AccountContract {
    interface AccountPresenter {
        void selectAccount(String type);

        void checkAccount(String account);

        void submitAccount(String code, String type);

        void onDestroy();
    }

    interface AccountView {

        void showSuccess();

        void showAccountError(String message);
    }

    /**
     * Empty, so account operations declare no model calls here.
     */
    interface AccountModel {

    }
}
