/*
 * View receives the help list or a load error message. Presenter starts a load for an id and ends
 * with onDestroy. Model sends the request for that id.
 */
package app.help.contract;

import com.zenraria.aboutus.help.model.HelplBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * The help centre's list of help titles.
 */
public interface HelpContract {

    interface Model {
        void requestHelp(String id, HttpCallBack callBack);
    }

    interface View {
        void showHelpList(List<HelplBean> list);

        void showLoadError(String msg);
    }

    interface Presenter {
        void getHelpList(String id);

        void onDestroy();
    }
}
