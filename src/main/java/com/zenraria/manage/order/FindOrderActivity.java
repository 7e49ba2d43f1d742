/*
 * Looks up an order by the identifier typed into a single text field, posting it to the find-order
 * endpoint when the next button is tapped. setListeners routes that button to onClick, which calls
 * findOrder. The request is tagged with the activity so onDestroy can cancel it. A successful
 * reply closes the screen, and the server's message is toasted whatever the result.
 */
package com.zenraria.manage.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.manage.R;

import res.ColorUtils;

import config.ApiUrls;

@Route(path = "/manage/find/order")
public class FindOrderActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchEditText;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        showContent();
        setTitle(ColorUtils.getString(R.string.zhaohuidingdan));
        searchEditText = findViewById(R.id.act_find_order_et);
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged with this activity (see setTag in findOrder) before the base
        // teardown runs.
        HttpRequest.cancel(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_order;
    }

    @Override
    public void onClick(View view) {
        // Only one view is bound to this listener, so the click is not checked by id.
        findOrder();
    }

    @Override
    protected void setListeners() {
        this.bindClick(this, R.id.act_find_order_tv_next);
    }

    private void findOrder() {
        // An empty field stops here with a prompt and sends nothing; whitespace-only text is not
        // empty and is sent as typed.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            ToastUtils2.showToast(ColorUtils.getString(R.string.qingshurudingdanhao));
            return;
        }
        statusManager.showLoading();
        HttpRequest.create(ApiUrls.findOrderUrl)
            .addParam("trade_parent_id", searchEditText.getText().toString())
            .setTag(this)
            .post(new HttpCallBack() {
                @Override
                public void onSuccess(HttpResult result) {
                    statusManager.dismiss();
                    ToastUtils2.showToast(result.getMsg());
                    // Only a successful result closes the screen; otherwise the typed id stays in
                    // the field so it can be edited and sent again.
                    if (result.isSuccess()) {
                        finish();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    statusManager.dismiss();
                }
            });
    }
}
