/*
 * Gives the account presenter a model that only holds that presenter through PresenterHolder and
 * adds no requests of its own.
 */
package account.model;

import com.zenraria.common.base.mvp.PresenterHolder;

import account.contract.AccountContract;

public class AccountRemoteModel extends PresenterHolder<AccountContract.AccountPresenter> implements AccountContract.AccountModel {
    public AccountRemoteModel(AccountContract.AccountPresenter presenter) {
        super(presenter);
    }
}
