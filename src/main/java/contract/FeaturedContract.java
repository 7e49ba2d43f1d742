/*
 * Splits the grid into model, view and presenter. The presenter's loadThemes asks the model
 * through an HttpCallBack and answers the view with showThemes or showError.
 */
package contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.comtool.utils.theme.ThemeBean;

import java.util.List;

/**
 * The featured page's theme grid.
 */
public interface FeaturedContract {

    interface Model {
        void requestThemes(HttpCallBack callBack);
    }

    interface View {
        void showThemes(List<ThemeBean> themes);

        void showError(String msg);
    }

    interface Presenter {
        void loadThemes();

        void onDestroy();
    }
}
