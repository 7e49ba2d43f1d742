/*
 * Mediates between the search screen and SearchHistoryRemoteModel. removeHistory validates and
 * trims a typed keyword, stores it through the model, and hands it back to the view to run the
 * search; getHistory and clearHistory pass straight through to the model. loadHistory fetches
 * keywords remotely, reads each "keyword" from the response's "page" array, and gives the list to
 * view.showHistory. onDestroy cancels requests tied to the model and then nulls it, so no other
 * method may run afterwards.
 */
package com.cyvera.store.ui.store.search_input.presenter;

import android.text.TextUtils;

import com.zenraria.common.base.mvp.ModelViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.store.R;

import res.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import history.contract.SearchHistoryContract;
import history.model.SearchHistoryRemoteModel;

public class SearchInputPresenter extends ModelViewHolder<SearchHistoryContract.SearchHistoryModel,
        SearchHistoryContract.SearchHistoryView> implements SearchHistoryContract.SearchHistoryPresenter {
    public SearchInputPresenter(SearchHistoryContract.SearchHistoryView view) {
        super(view);
        this.model = new SearchHistoryRemoteModel(this);
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(this.model);
        this.model = null;
    }

    @Override
    public void removeHistory(String keyWords) {
        // Null, empty and whitespace-only input such as "   " only shows the hint toast and stores
        // nothing.
        if (TextUtils.isEmpty(keyWords) || TextUtils.isEmpty(keyWords.trim())) {
            ToastUtils2.showToast(ColorUtils.getString(R.string.search_hint));
            return;
        }
        keyWords = keyWords.trim();
        model.saveHistory(keyWords);
        view.showMessage(keyWords);
    }

    @Override
    public void clearHistory() {
        model.clearHistory();
    }

    @Override
    public List<String> getHistory() {
        return model.getHistory();
    }

    @Override
    public void loadHistory() {
        model.fetchKeywords(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                List<String> history = new ArrayList<>();
                JSONArray array = JsonUtils.getJsonArray(result.getData(), "page");
                // A missing "page" array yields an empty list, which is still passed to the view.
                int size = array == null ? 0 : array.length();
                JSONObject jsonObject;
                for (int i = 0; i < size; i++) {
                    jsonObject = JsonUtils.getJsonObjectAt(array, i);
                    history.add(JsonUtils.getString(jsonObject, "keyword", ""));
                }
                view.showHistory(history);
            }

            // Failures are ignored, so the view keeps whatever it already shows.
            @Override
            public void onFailure(int code) {

            }
        });
    }
}
