/*
 * Ad management screen: lists ads from the server and opens EditAdActivity to edit one or add a
 * new one. loadData fills the adapter from the response's page array. Tapping an item passes that
 * Ad as the data extra, while the menu's add item passes none; both start the editor with request
 * code 100. When the editor returns RESULT_OK, the list is reloaded.
 */
package com.zenraria.manage.admanage;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.manage.R;

import org.json.JSONArray;

import java.util.List;

import config.ApiUrls;

public class AdManageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AdManageAdapter adapter;

    @Override
    protected void loadData() {
        HttpRequest.create(ApiUrls.AD_LIST)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        showContent();
                        String data = result.getData();
                        // The ads sit in the page array of the data object, and that list replaces
                        // the adapter's whole contents.
                        JSONArray pageData = JsonUtils.getJsonArray(data, "page");
                        List<Ad> ads = JsonUtils.fromJsonArray(pageData, Ad[].class);
                        adapter.setNewData(ads);
                    }

                    @Override
                    public void onFailure(int errorType) {
                        showNetworkError();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {
        setTitle("广告管理");
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts with no data, so the list is empty until the first load.
        adapter = new AdManageAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void retry() {
        super.retry();
        loadData();
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the activity's typed adapter field, so it comes back as
                // an Ad rather than through the untyped listener parameter.
                Ad item = AdManageActivity.this.adapter.getItem(position);
                Intent intent = new Intent(AdManageActivity.this, EditAdActivity.class);
                intent.putExtra("data", item);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns without RESULT_OK and leaves the list as it is; only
        // request code 100 triggers a reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 100) {
            loadData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the add item in code, using menu1 as its ID so onOptionsItemSelected can match it.
        menu.add(0, R.id.menu1, 1, "添加")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            Intent intent = new Intent(this, EditAdActivity.class);
            startActivityForResult(intent, 100);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
