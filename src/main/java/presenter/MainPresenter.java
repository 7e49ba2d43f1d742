package presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;

import contract.MainContract;

/**
 * The home tab's presenter: the tab loads its own data, so there is nothing to hold but the view.
 */
public class MainPresenter extends ModelViewHolder<Object, MainContract.MainView> implements MainContract.Presenter {

    /**
     * Holds the home tab's view from construction until onDestroy nulls it. Object is the model
     * type because this presenter uses no model.
     */
    public MainPresenter(MainContract.MainView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
