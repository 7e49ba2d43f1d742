/*
 * Implements the profile-update model by posting name and nick to the coins update-user-info
 * endpoint.
 */
package profile.model;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import coins.CoinsApi;
import userinfo.ProfileUpdateContract;

public class ProfileEditRemoteModel extends PresenterHolder<ProfileUpdateContract.ProfileUpdatePresenter> implements ProfileUpdateContract.ProfileUpdateModel {
    public ProfileEditRemoteModel(
            ProfileUpdateContract.ProfileUpdatePresenter presenter
    ) {
        super(presenter);
    }

    /**
     * Both strings go as given; the tag ties the request to this model, so HttpRequest.cancel with
     * it, as ProfileEditPresenterImpl does with its own model in onDestroy, can drop it.
     */
    @Override
    public void updateProfile(String name, String nick, HttpCallBack callBack) {
        HttpRequest.create(CoinsApi.UPDATE_USER_INFO)
                .addParam("name", name)
                .addParam("nick", nick)
                .setTag(this)
                .post(callBack);
    }
}
