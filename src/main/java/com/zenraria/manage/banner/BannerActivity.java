/*
 * Shows the banner list fetched from the server and opens an editor for a tapped banner. initData
 * builds the adapter, which initView attaches to the list and setListeners hooks item taps to.
 * loadData posts the list request, replaces the adapter's items from the reply's "page" array and
 * clears the loading overlay. A tap starts EditBannerActivity for a result, with the bean under
 * the "data" extra and request code 300, and an OK result triggers a reload so saved edits appear
 * without leaving the screen.
 */
package com.zenraria.manage.banner;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.manage.R;

import res.ColorUtils;

import java.util.List;

import config.ApiConfig;

public class BannerActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private BannerAdapter bannerAdapter;

    @Override
    protected void initData() {
        super.initData();
        // Created with no items and filled later by loadData; initView and setListeners both use
        // this instance, so it must exist before they run.
        bannerAdapter = new BannerAdapter(null);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setStatusBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        // Pushes the toolbar down by the status bar height so the colored status bar does not
        // cover it; light mode gives dark status icons on the gray bar.
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.huodongguanli));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(bannerAdapter);
        // The loading overlay stays until loadData's callback dismisses it on success or on
        // failure.
        statusManager.showLoading();
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditBannerActivity sets RESULT_OK only when the server reports success. 300
        // must match the request code used in setListeners.
        if (resultCode == RESULT_OK && requestCode == 300) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        HttpRequest.create(ApiConfig.BANNER_LIST)
            .post(new HttpCallBack() {
                @Override
                public void onFailure(int code) {
                    // On failure any rows already in the adapter are kept; only the network error
                    // state is shown and the loading overlay removed.
                    showNetworkError();
                    statusManager.dismiss();
                }

                @Override
                public void onSuccess(HttpResult result) {
                    // The reply's data holds the rows under a "page" key; setNewData replaces the
                    // whole list, so a reload after an edit never duplicates rows.
                    List<BannerBean> bannerList = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), BannerBean[].class);
                    bannerAdapter.setNewData(bannerList);
                    showContent();
                    statusManager.dismiss();
                }
            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void setListeners() {
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BannerActivity.this, EditBannerActivity.class);
                // The bean goes to the editor under "data", the key EditBannerActivity reads in
                // its initData.
                intent.putExtra("data", bannerAdapter.getItem(position));
                startActivityForResult(intent, 300);
            }
        });
    }
}
