/*
 * Each presenter route ends on the view in onLoginSuccess or showError; bindWechat and
 * loginWithWechat take a code string.
 */
package contract;

/**
 * The store's login screen: password, WeChat, or WeChat bound to a saved account.
 */
public interface LoginContract {

    interface View {
        void onLoginSuccess();

        void showError(String msg);
    }

    interface Presenter {
        void login(String name, String password);

        void bindWechat(String code);

        void loginWithWechat(String code);

        void onDestroy();
    }
}
