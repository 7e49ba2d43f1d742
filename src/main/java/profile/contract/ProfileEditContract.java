/*
 * Declares profile-edit MVP roles; only the presenter has a method, onDestroy.
 */
package profile.contract;

public interface ProfileEditContract {
    interface ProfileEditPresenter {
        void onDestroy();
    }

    interface ProfileEditView {

    }

    interface ProfileEditModel {

    }
}
