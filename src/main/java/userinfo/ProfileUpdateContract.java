/*
 * Declares an empty presenter role and a model role that adds nothing to EditAliPayContract.Model,
 * so any such model can serve there.
 */
package userinfo;

import alipay.EditAliPayContract;

/**
 * Updating the user's profile on the server: the Alipay account screen's model and the presenter it
 * serves.
 */
public interface ProfileUpdateContract {

    interface ProfileUpdatePresenter {
    }

    interface ProfileUpdateModel extends EditAliPayContract.Model {
    }
}
