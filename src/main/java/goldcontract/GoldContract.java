/*
 * The presenter's two loads go to the model's loadGold and loadAlipay, each with its own
 * HttpCallBack, and answer the view separately, so each half has its own error method.
 */
package goldcontract;

import com.zenraria.coins.gold.model.GlodBean;
import com.zenraria.common.network.HttpCallBack;

/**
 * The coins page: the balance and the Alipay account a withdrawal goes to.
 */
public interface GoldContract {

    interface IModel {
        void loadAlipay(HttpCallBack callBack);

        void loadGold(HttpCallBack callBack);
    }

    interface IView {
        void showGold(GlodBean info);

        void showAlipay(String alipay, String nick);

        void showAlipayError(String msg);

        void showGoldError(String msg);
    }

    interface IPresenter {
        void loadGoldInfo();

        void loadGoldBean();

        void onDestroy();
    }
}
