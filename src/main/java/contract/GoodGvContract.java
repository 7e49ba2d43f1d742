/*
 * The view declares no methods; the presenter has only onDestroy.
 */
package contract;

/**
 * The goods grid's view and presenter.
 */
public interface GoodGvContract {

    interface GoodGvView {
    }

    interface GoodGvPresenter {
        void onDestroy();
    }
}
