/*
 * Declares a subject page's three roles. The presenter's loadGoods takes the subject id to the
 * model, and the view gets either the goods list or an error text.
 */
package subject;

import com.cyvera.store.bean.domain.GoodsBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

/**
 * A subject (theme) page's goods.
 */
public interface SubjectContract {

    interface SubjectModel {
        void fetchGoods(int id, HttpCallBack callBack);
    }

    interface SubjectView {
        void showGoods(List<GoodsBean> goods);

        void showError(String msg);
    }

    interface SubjectPresenterInterface {
        void loadGoods(int id);

        void onDestroy();
    }
}
