/*
 * Shows the help list screen, reached by the route "/us/help". It creates the presenter and an
 * empty adapter, and asks for the list with the fixed id "10005" both on load and on retry. When
 * the presenter replies, it switches the status views. Tapping a row routes to "/us/help/detail"
 * and passes that row's id as a string extra named "id".
 */
package com.zenraria.aboutus.help.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.aboutus.R;
import com.zenraria.aboutus.help.model.HelplBean;
import com.zenraria.aboutus.help.presenter.HelpPresenter;
import com.zenraria.common.base.base.BaseActivity;

import app.help.contract.HelpContract;

import res.ResUtils;

import java.util.List;

@Route(path = "/us/help")
public class HelpActivity extends BaseActivity implements HelpContract.View {

    private HelpAdapter adapter;
    private HelpContract.Presenter presenter;

    /**
     * The position comes from the click listener set in setListeners, so it indexes the adapter's
     * current data.
     */
    private void openDetail(BaseQuickAdapter helpAdapter, View view, int position) {
        ARouter.getInstance()
                .build("/us/help/detail")
                .withString("id", String.valueOf(adapter.getItem(position).getId()))
                .navigation();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new HelpPresenter(this);
        // The adapter starts with no data. initView and setListeners both use it, so it must exist
        // before they run.
        adapter = new HelpAdapter(null);
    }

    @Override
    public void showLoadError(String msg) {
        // The message is not displayed, so every failure ends in the same network-error view.
        statusManager.dismiss();
        showNetworkError();
    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.bangzhuzhongxin));
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setAdapter(adapter);
    }

    @Override
    protected void retry() {
        super.retry();
        // Unlike loadData, a retry shows the loading indicator before it requests again.
        statusManager.showLoading();
        presenter.getHelpList("10005");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void showHelpList(List<HelplBean> datas) {
        statusManager.dismiss();
        adapter.setNewInstance(datas);
        // An empty list is shown as the network-error view rather than as a blank screen.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    @Override
    protected void loadData() {
        presenter.getHelpList("10005");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemClickListener(this::openDetail);
    }
}
