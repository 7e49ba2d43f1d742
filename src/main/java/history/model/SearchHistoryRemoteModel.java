/*
 * Keeps search history as a list under one DiskCache key and fetches keywords from the server;
 * every history method reads or rewrites that same entry.
 */
package history.model;

import config.ApiConfig;

import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import history.contract.SearchHistoryContract;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryRemoteModel extends PresenterHolder<SearchHistoryContract.SearchHistoryPresenter> implements SearchHistoryContract.SearchHistoryModel {

    public SearchHistoryRemoteModel(
            SearchHistoryContract.SearchHistoryPresenter presenter
    ) {
        super(presenter);
    }

    @Override
    public List<String> getHistory() {
        return DiskCache.getInstance().get("store_g", String[].class);
    }

    /**
     * Moves a repeated keyword to the front instead of storing it twice: from ["a","b"], saving
     * "b" gives ["b","a"], while saving "c" gives ["c","a","b"].
     */
    @Override
    public void saveHistory(String keyword) {
        List<String> strings = DiskCache.getInstance().get("store_g", String[].class);
        if (strings.contains(keyword)) {
            strings.remove(keyword);
        }
        // newest search first
        strings.add(0, keyword);
        DiskCache.getInstance().put("store_g", strings);
    }

    @Override
    public void clearHistory() {
        // Overwrites the entry with an empty list rather than removing the key.
        DiskCache.getInstance().put("store_g", new ArrayList<>());
    }

    /**
     * Posts with no parameters; the tag lets HttpRequest.cancel with this model drop the request.
     */
    @Override
    public void fetchKeywords(HttpCallBack callBack) {
        HttpRequest.create(ApiConfig.SEARCH_KEYWORDS)
                .setTag(this)
                .post(callBack);
    }

}
