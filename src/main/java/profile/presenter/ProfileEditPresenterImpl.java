/*
 * Wires the profile-edit view to a ProfileEditDataSource model built with this presenter, and
 * tears that model down in onDestroy.
 */
package profile.presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpRequest;

import profile.contract.ProfileEditContract;
import profile.datasource.ProfileEditDataSource;

public class ProfileEditPresenterImpl
        extends ModelViewHolder<ProfileEditContract.ProfileEditModel,
        ProfileEditContract.ProfileEditView>
        implements ProfileEditContract.ProfileEditPresenter {

    public ProfileEditPresenterImpl(ProfileEditContract.ProfileEditView profileEditView) {
        super(profileEditView);
        this.model = new ProfileEditDataSource(this);
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with the model before dropping it; afterwards model is null, so
        // onDestroy must be the last call.
        HttpRequest.cancel(model);
        this.model = null;
    }
}
