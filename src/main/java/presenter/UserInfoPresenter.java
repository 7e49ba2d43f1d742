package presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;

import contract.UserInfoContract;

/**
 * The copied user-info screen's presenter: it holds the view until the screen goes.
 */
public class UserInfoPresenter extends ModelViewHolder<Object, UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Keeps the user-info view given at construction and nulls it in onDestroy, so the ended
     * screen is not held. There is no model, hence Object.
     */
    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
