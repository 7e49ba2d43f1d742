/*
 * Serves as the profile-edit model, holding its presenter through PresenterHolder and adding no
 * data methods, as the model contract declares none.
 */
package profile.datasource;

import com.zenraria.common.base.mvp.PresenterHolder;

import profile.contract.ProfileEditContract;

public class ProfileEditDataSource extends PresenterHolder<ProfileEditContract.ProfileEditPresenter> implements ProfileEditContract.ProfileEditModel {
    public ProfileEditDataSource(ProfileEditContract.ProfileEditPresenter presenter) {
        super(presenter);
    }
}
