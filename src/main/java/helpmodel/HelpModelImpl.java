/*
 * Builds the help screen's single POST, which carries the list id, and passes the reply to the
 * caller's callback. The constructor only hands the presenter to PresenterHolder.
 */
package helpmodel;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import app.help.contract.HelpContract;
import config.ApiUrls;

/**
 * Fetches the help titles of one list; requests are tagged with this model.
 */
public class HelpModelImpl extends PresenterHolder<HelpContract.Presenter> implements HelpContract.Model {

    public HelpModelImpl(HelpContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestHelp(String id, HttpCallBack callBack) {
        // The id is sent unchanged under the key "id"; nothing here checks it for null or empty.
        HttpRequest.create(ApiUrls.HELP_LIST)
                .addParam("id", id)
                .setTag(this)
                .post(callBack);
    }
}
