/*
 * Shows the income records as a paged list and opens the edit screen to add or change one.
 * loadData posts the current page number and page size. Its callback either replaces the list
 * (page 1) or appends to it, then updates currentPage and the adapter's load-more state. Reaching
 * the end of the list calls loadData again through the load-more listener, and a RESULT_OK from
 * the edit screen resets to page 1 and reloads. Both the menu item and a row tap start
 * EditInComeActivity with request code 100.
 */
package com.zenraria.manage.income;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.manage.R;

import config.ApiUrls;
import res.ColorUtils;

import java.util.List;

public class InComeActivity extends BaseActivity {

    private InComeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One-based number of the page to request next. It moves forward only after a full page
     * arrives, so after a failed or short load the same page is requested again or loading ends.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created here with no data because initView and setListeners both use it.
        adapter = new InComeAdapter(null);
    }

    @Override
    protected void loadData() {
        HttpRequest.create(ApiUrls.INCOME_LIST)
                .addParam("currPage", currentPage + "")
                .addParam("pageSize", pageSize + "")
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int errorCode) {
                        // 列表为空时显示错误页面，否则标记加载更多失败
                        if (adapter.getData().isEmpty()) {
                            showNetworkError();
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                        statusManager.dismiss();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        showContent();
                        // Rows are read from the "page" array inside the result data.
                        List<InComeBean> list = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), InComeBean[].class);
                        if (currentPage == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        if (adapter.getData().isEmpty()) {
                            showNetworkError();
                        }
                        // A full page means more rows may follow. With pageSize 20, a 20-row reply
                        // moves currentPage from 1 to 2 and keeps load-more active, while a 7-row
                        // reply ends load-more and leaves the page number unchanged.
                        if (list.size() == pageSize) {
                            currentPage += 1;
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                        statusManager.dismiss();
                    }
                });
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        setTitle(ColorUtils.getString(R.string.shouruguanli));
        statusManager.show();
    }

    @Override
    protected void retry() {
        // The loading state is shown again, then the same page is requested again.
        super.retry();
        statusManager.show();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit launches both use request code 100, so either success resets paging.
        // Setting currentPage to 1 makes the callback replace the list with setNewData instead of
        // appending to it.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            currentPage = 1;
            statusManager.dismiss();
            loadData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.add(Menu.NONE, R.id.menu1, 1, ColorUtils.getString(R.string.bianji));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            // The edit screen starts with no extras, so its fields start empty.
            startActivityForResult(new Intent(this, EditInComeActivity.class), 100);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                InComeBean item = InComeActivity.this.adapter.getItem(position);
                Intent intent = new Intent(InComeActivity.this, EditInComeActivity.class);
                intent.putExtra("amount", item.getAmount());
                // The row time is parsed from the server format and reformatted with
                // DateUtils.formatDate, giving the same text the adapter shows, before it is
                // passed as the time extra.
                intent.putExtra("time", DateUtils.formatDate(DateUtils.parseDateToMillis(item.getTime(), "yyyy-MM-dd HH:mm:ss")));
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }
}
