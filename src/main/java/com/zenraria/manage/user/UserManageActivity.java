/*
 * Lists users page by page, with today's, yesterday's and total registration counts in a header, a
 * toolbar search field that filters the list, and a per-row menu. initView creates the adapter and
 * header and starts the statistics request. loadData fetches the current page with the search text
 * as key, and page advances only after a full page arrives, so load-more calls loadData directly.
 * Enter in the search field, the search icon and retry each reset page to 1, replacing the list.
 * Tapping a row opens a two-item menu whose actions use that row's user id.
 */
package com.zenraria.manage.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;

import res.ColorUtils;

import java.util.List;
import java.util.Objects;

import config.ApiUrls;

public class UserManageActivity extends BaseActivity implements View.OnKeyListener {
    private UserManageAdapter adapter;
    private TextView todayCountView;
    private TextView yesterdayCountView;
    private TextView todayDescView;
    private TextView yesterdayDescView;
    private TextView totalCountView;
    private ClearEditText searchEditText;

    private int page = 1;

    /**
     * A reply with exactly 10 rows keeps load-more open and advances page; fewer rows end it.
     */
    private final int pageSize = 10;

    /**
     * Item 0 opens SendMessageActivity and item 1 caches the user id and closes the screen; see
     * onMenuItemSelected.
     */
    private final String[] menuItems = {ColorUtils.getString(R.string.fasongxiaoxi), ColorUtils.getString(R.string.monidenglu)};

    private Dialog menuDialog;

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter is created here, so setListeners, which uses it, has to run after initView.
        recyclerView.setAdapter(adapter = new UserManageAdapter(null));

        View headerView = View.inflate(this, R.layout.header_user_manage, null);
        todayCountView = headerView.findViewById(R.id.hear_user_manage_tv_today);
        yesterdayCountView = headerView.findViewById(R.id.hear_user_manage_tv_yestoday);
        todayDescView = headerView.findViewById(R.id.hear_user_manage_tv_today_desc);
        yesterdayDescView = headerView.findViewById(R.id.hear_user_manage_tv_yestoday_desc);
        totalCountView = headerView.findViewById(R.id.hear_user_manage_tv_total);
        adapter.setHeaderView(headerView);
        todayDescView.setText("今日注册");
        yesterdayDescView.setText("昨日注册");
        loadStatistics();
    }

    @Override
    protected void loadData() {
        // Only the first page shows the loading state; later pages rely on the load-more footer.
        if (page == 1) {
            statusManager.showLoading();
        }
        // A reply for a later page than the current one (a search reset page while it was on its
        // way) is dropped.
        final int requestPage = page;
        HttpRequest.create(ApiUrls.userListUrl)
                .addParam("currPage", "" + page)
                .addParam("pageSize", "" + pageSize)
                .addParam("key", searchEditText != null ? searchEditText.getText().toString() : "")
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int errorCode) {
                        if (requestPage > page) {
                            return;
                        }
                        // A later page fails only in the load-more footer, which can retry it.
                        if (page == 1) {
                            showNetworkError();
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                        statusManager.dismiss();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        if (requestPage > page) {
                            return;
                        }
                        showContent();
                        statusManager.dismiss();
                        // Rows are read from the page array inside the reply's data.
                        List<UserBean> resultList = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), UserBean[].class);
                        if (page == 1) {
                            adapter.setNewInstance(resultList);
                        } else {
                            adapter.addData(resultList);
                        }
                        // Example: 10 rows on page 1 move page to 2, ready for the next load-more;
                        // 4 rows end the list and page stays at 1.
                        if (resultList.size() != pageSize) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page++;
                        }
                    }
                });
    }

    private void loadStatistics() {
        HttpRequest.create(ApiUrls.userStatisticsUrl)
                .post(new HttpCallBack() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(HttpResult result) {
                        // A missing count shows 0 through the default passed to getInt;
                        // yestodayCount is the key as spelled in the reply.
                        todayCountView.setText("" + JsonUtils.getInt(result.getData(), "todayCount", 0));
                        yesterdayCountView.setText("" + JsonUtils.getInt(result.getData(), "yestodayCount", 0));
                        totalCountView.setText("" + JsonUtils.getInt(result.getData(), "totalCount", 0));
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // A failed statistics request shows the same network error as a failed
                        // first page.
                        showNetworkError();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void retry() {
        super.retry();
        // Retry reloads both the first page and the header counts.
        page = 1;
        loadData();
        loadStatistics();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, R.id.menu1, 0, "")
                .setIcon(R.drawable.icon_magnifyingglass)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        View view = View.inflate(this, R.layout.view_search_, null);
        searchEditText = view.findViewById(R.id.view_search_et);
        // The search view is added to the toolbar each time the menu is created.
        toolbar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchEditText.setOnKeyListener(this);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down half of Enter starts a search, so one press does not load twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Objects.requireNonNull throws if no view has focus when Enter arrives.
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // page resets before loadData so the results replace the list from page 1.
            page = 1;
            loadData();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search icon reruns the search with the current text, like Enter but without hiding
        // the keyboard.
        if (item.getItemId() == R.id.menu1) {
            page = 1;
            loadData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setListeners() {
        // Load-more calls loadData directly because page was already advanced by the last
        // full-page reply.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showItemMenu(position);
    }

    private void onMenuCancel(Dialog dialog, int which) {
        menuDialog.dismiss();
    }

    // Drop the dialog so the next click builds one bound to the new position
    private void onMenuDismiss(DialogInterface dialog) {
        menuDialog = null;
    }

    private void onMenuItemSelected(int position, AdapterView parent, View view, int which, long id) {
        menuDialog.dismiss();
        // The user is read at the position captured when this dialog was built.
        UserBean user = adapter.getItem(position);
        if (which == 0) {
            Intent intent = new Intent(this, SendMessageActivity.class);
            intent.putExtra("uid", "" + user.getId());
            startActivity(intent);
        }
        if (which == 1) {
            // Caches this user's id through CommonPrefs and closes the screen.
            CommonPrefs.setCachedUserId(user.getId());
            finish();
        }
    }

    private void showItemMenu(int position) {
        // The item listener below closes over this position; the dismiss listener is set on the
        // created dialog.
        if (menuDialog == null) {
            (menuDialog = new DialogBuilder(this)
                    .setItems(menuItems, (parent, view, which, id) -> {
                        onMenuItemSelected(position, parent, view, which, id);
                    })
                    .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.guanbi), ((dialog, which) -> {
                        onMenuCancel(dialog, which);
                    })))
                    .create())
                    .setOnDismissListener((dialog) -> {
                        onMenuDismiss(dialog);
                    });
        } else {
            menuDialog.show();
        }
    }
}
