/*
 * The view declares nothing; the presenter has only onDestroy.
 */
package contract;

/**
 * The home tab's view and presenter.
 */
public interface MainContract {

    interface MainView {
    }

    interface Presenter {
        void onDestroy();
    }
}
