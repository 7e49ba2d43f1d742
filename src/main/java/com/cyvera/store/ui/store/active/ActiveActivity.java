/*
 * Lists promotional themes under a red toolbar. loadData asks ThemeApi for themes under a fixed
 * category name and the store SDK version name, and ThemeCallback either fills the adapter or
 * shows the error view. Tapping a row passes its ThemeBean to StoreUtils.handleThemeJump. The
 * adapter is created in initData, and initView and setListeners both use it, so they need initData
 * to run first.
 */
package com.cyvera.store.ui.store.active;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.comtool.utils.theme.ThemeApi;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.cyvera.store.utils.StoreSdk;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

public class ActiveActivity extends BaseActivity {


    private ActiveAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with no data, so the list stays empty until the first fetch succeeds.
        adapter = new ActiveAdapter(null);
    }

    @Override
    protected void setupWindow() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.main_red_tran));
        BarUtils.setStatusBarLightMode(this, false);
        DensityUtils.adaptToolbar(toolbar);
    }

    @Override
    protected void initView() {

        RecyclerView rv = findViewById(R.id.recyclerView);
        // ActiveAdapter sets its own LinearLayoutManager when it is attached, so none is set here.
        rv.setAdapter(adapter);

        toolbar.setTitleTextColor(ColorUtils.getColor(R.color.font_white));
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
        // getNavigationIcon is only non-null after setNavigationIcon on the line before, so these
        // two calls must stay in this order.
        toolbar.getNavigationIcon().setTintList(ColorStateList.valueOf(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white)));
        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.main_red_tran));

        showContent();
        setTitle(ColorUtils.getString(R.string.remenhuodong));

    }

    @Override
    protected void retry() {
        super.retry();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Pending theme requests are cancelled before teardown, so no callback touches this
        // screen's views afterwards.
        ThemeApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_active;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View adapterView, int i) {
        // The lambda's adapter parameter hides the field, so the field is reached through this.
        // The position indexes the adapter's current list.
        ThemeBean item = this.adapter.getItem(i);
        StoreUtils.handleThemeJump(this, item);
    }

    @Override
    protected void loadData() {
        ThemeApi.getInstance().fetchThemes("商城活动", StoreSdk.getVersionName(), new ThemeApi.ThemeCallback() {
            @Override
            public void onSuccess(List<ThemeBean> themes) {
                // setNewInstance replaces the whole list with the fetched themes; after a retry
                // from the error view the list comes back into view.
                showContent();
                adapter.setNewInstance(themes);
            }

            // An error shows the error view, whose button retries the fetch.
            @Override
            public void onError(String error) {
                showNetworkError();
            }
        });
    }
}
