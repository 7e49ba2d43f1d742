/*
 * Declares the goods search MVP roles: the presenter searches by keyword, minId, tbPage and sort,
 * the model posts that search or a content lookup over HTTP, and the view shows goods, GoodGen
 * results or the active sort type.
 */
package goods.contract;

import com.zenraria.common.network.HttpCallBack;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;

import java.util.List;

public interface GoodsContract {

    interface GoodsPresenter {
        void searchGoods(String keyword, long minId, long tbPage, int sort);

        void setKeyword(String keyword);
        void onDestroy();
    }

    interface GoodsView {
        void showGoods(List<GoodsBean> goods, long minId, long tbPage);

        void showGoodGen(List<GoodGen> data);

        void showSortType(int typeFlag);
    }

    interface GoodsModel {
        void fetchGoods(String keyword, long minId, long tbPage, int sort, HttpCallBack callBack);
        void searchContent( String content, HttpCallBack callBack);
    }
}
