/*
 * Declares the search-history MVP roles: the presenter loads, removes, reads and clears history,
 * the view shows it or a message.
 */
package history.contract;

import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface SearchHistoryContract {
    interface SearchHistoryPresenter {
        void loadHistory();

        void removeHistory(String keyword);

        List<String> getHistory();

        void clearHistory();

        void onDestroy();
    }

    interface SearchHistoryView {
        void showHistory(List<String> data);

        void showMessage(String message);
    }

    interface SearchHistoryModel {
        /**
         * 获取搜索历史
         */
        List<String> getHistory();

        /**
         * 保存搜索历史
         *
         * @param keyword 搜索内容
         */
        void saveHistory(String keyword);

        /**
         * 清空搜索历史
         */
        void clearHistory();

        /**
         * The only model method taking a callback; the keyword list arrives through it rather than
         * as a return value.
         */
        void fetchKeywords(HttpCallBack callBack);
    }
}
