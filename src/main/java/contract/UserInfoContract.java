/*
 * The view declares nothing; the presenter has only onDestroy for teardown.
 */
package contract;

/**
 * The copied user-info screen's view and presenter.
 */
public interface UserInfoContract {

    interface View {
    }

    interface Presenter {
        void onDestroy();
    }
}
