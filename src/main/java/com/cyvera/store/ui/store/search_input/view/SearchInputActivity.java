/*
 * Runs the search entry screen: a search field placed in the toolbar, a list of locally saved
 * keywords, and a list of remotely fetched keywords, both shown as word chips. Pressing Enter or
 * the magnifier item sends the typed text through the presenter, which saves it and calls back
 * showMessage; tapping a chip calls showMessage directly without saving. showMessage opens
 * StoreWebActivity on the web search-result page with the keyword and the chosen searchIndex,
 * which the radio buttons set beforehand.
 */
package com.cyvera.store.ui.store.search_input.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.cyvera.constants.AppUrls;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.ui.store.search_input.presenter.SearchInputPresenter;

import java.util.List;

import history.contract.SearchHistoryContract;

@Route(path = "/store/search/input")
public class SearchInputActivity extends BaseActivity implements SearchHistoryContract.SearchHistoryView,
        View.OnKeyListener, View.OnClickListener {
    private SearchHistoryContract.SearchHistoryPresenter presenter;
    private GvHistoryAdapter historyAdapter;
    private GvHistoryAdapter hotAdapter;
    private ImageButton deleteButton;
    private ClearEditText searchEditText;
    private RadioGroup indexGroup;
    /**
     * This index is sent with every search; the default 2 matches the third radio button until the
     * user picks another.
     */
    private int searchIndex = 2;

    @Override
    protected void initData() {
        this.presenter = new SearchInputPresenter(this);
        // The adapters start with no data. initView attaches them and setListeners registers on
        // them, so they must exist before either runs.
        this.historyAdapter = new GvHistoryAdapter(null);
        this.hotAdapter = new GvHistoryAdapter(null);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_silent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is set before super.onCreate so the animation applies as the screen opens; finish
        // uses the same animation when leaving.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_silent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_input;
    }

    @Override
    protected void initView() {
        showContent();
        deleteButton = findViewById(R.id.act_search_input_ib_delete);
        RecyclerView historyRecyclerView = findViewById(R.id.act_search_input_rv_history);
        RecyclerView hotRecyclerView = findViewById(R.id.act_search_input_rv_hot);
        indexGroup = findViewById(R.id.act_search_input_rg);

        historyRecyclerView.setAdapter(historyAdapter);
        hotRecyclerView.setAdapter(hotAdapter);
    }

    @Override
    protected void loadData() {
        // Saved keywords come synchronously from the presenter, while requestHotWords starts the
        // network fetch that later fills hotAdapter through showHistory.
        loadHistory();
        requestHotWords();
    }

    @Override
    protected void setListeners() {
        deleteButton.setOnClickListener(this);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        hotAdapter.setOnItemClickListener((adapter, view, position) -> onHotItemClick(adapter, view, position));
        indexGroup.setOnCheckedChangeListener(((group, checkedId) -> onIndexChecked(group, checkedId)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.add(0, R.id.menu1, 0, "");
        item.setIcon(R.drawable.icon_magnifyingglass).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        View view = View.inflate(this, R.layout.view_search, null);
        searchEditText = view.findViewById(R.id.view_search_et);
        // The search field exists only after the menu is created, so onKey and
        // onOptionsItemSelected rely on this having run.
        toolbar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchEditText.setOnKeyListener(this);
        //必须将光标置为焦点
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        //请求获取焦点
        searchEditText.requestFocus();
        return true;
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even if the presenter was already released. The
        // presenter cancels its pending request before the screen goes away.
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter acts, so one press starts one search rather than two;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            presenter.removeHistory(searchEditText.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_search_input_ib_delete) {
            presenter.clearHistory();
            // The stored history is cleared through the presenter first, then the visible list is
            // emptied by passing null.
            historyAdapter.setList(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            presenter.removeHistory(searchEditText.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestHotWords() {
        // presenter.loadHistory fetches the remote keywords, and its result lands in hotAdapter
        // via showHistory, not in historyAdapter.
        this.presenter.loadHistory();
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Chip taps search immediately without going through the presenter, so the tapped word is
        // not saved again.
        showMessage(historyAdapter.getItem(position));
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        showMessage(hotAdapter.getItem(position));
    }

    private void onIndexChecked(RadioGroup group, int checkedId) {
        // Maps the four radio ids to indexes 0 to 3; any other id leaves searchIndex as it was.
        if (checkedId == R.id.act_search_input_rb1) {
            searchIndex = 0;
        } else if (checkedId == R.id.act_search_input_rb2) {
            searchIndex = 1;
        } else if (checkedId == R.id.act_search_input_rb3) {
            searchIndex = 2;
        } else if (checkedId == R.id.act_search_input_rb4) {
            searchIndex = 3;
        }
    }

    /**
     * 加载历史数据.
     */
    private void loadHistory() {
        List<String> history = this.presenter.getHistory();
        this.historyAdapter.setList(history);
    }

    @Override
    public void showHistory(List<String> history) {
        hotAdapter.setList(history);
    }

    @Override
    public void showMessage(String keyWord) {
        KeyboardUtils.hideSoftInput(this);
        Intent intent = new Intent(this, StoreWebActivity.class);
        // For the keyword "red shoe" with the default index, the URL ends in
        // "#/pages/search-result?keyword=red%20shoe&index=2". Uri.encode keeps spaces and symbols
        // from breaking the query.
        intent.putExtra("url", AppUrls.getWebUrl() + "#/pages/search-result?keyword=" + Uri.encode(keyWord) + "&index=" + searchIndex);
        startActivity(intent);
    }
}
