/*
 * Screen where the user enters an account and a nickname for the presenter to save. Tapping next
 * disables the button, shows loading and passes both texts to the presenter. The presenter answers
 * through onSaveSuccess, which toasts and closes the screen, or onSaveFailed, which toasts, hides
 * loading and re-enables the button. A second clickable row copies a fixed id to the clipboard and
 * launches another app by package name. The presenter is created in initData, and onDestroy
 * forwards to it so its requests are cancelled.
 */
package com.zenraria.coins.edit_alipay.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zenraria.coins.R;
import com.zenraria.coins.edit_alipay.presenter.EditAliPayPresenter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils2;

import res.ColorUtils;

import alipay.EditAliPayContract;

public class EditAliPayActivity extends BaseActivity implements EditAliPayContract.View, View.OnClickListener {
    private EditAliPayContract.Presenter presenter;
    private EditText accountInput, nickInput;
    private TextView nextView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_alipay;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new EditAliPayPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests when the screen is destroyed.
        presenter.onDestroy();
    }

    @Override
    public void onSaveSuccess(String msg) {
        ToastUtils2.showToast(msg);
        // Loading is not dismissed and the button is not re-enabled here, because the screen
        // closes.
        finish();
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setStatusBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onSaveFailed(String msg) {
        ToastUtils2.showToast(msg);
        statusManager.dismiss();
        // This is the only place the button is turned back on after onClick disables it.
        // Empty-field failures also arrive here, so the user can correct the input and try again.
        nextView.setEnabled(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        showContent();
        setTitle(ColorUtils.getString(R.string.wanshanzhifubao));

        accountInput = findViewById(R.id.act_edit_alipay_et_name);
        nickInput = findViewById(R.id.act_edit_alipay_et_nick);
        nextView = findViewById(R.id.act_edit_alipay_tv_next);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.act_edit_alipay_tv_next){
            // Disabling the button first blocks repeated submissions while a request is in flight.
            nextView.setEnabled(false);
            statusManager.showLoading();
            presenter.submitAccount(accountInput.getText().toString(), nickInput.getText().toString());
        }
        if(v.getId()==R.id.act_ll_wechat){
            copyAndOpenWeChat();
        }
    }

    private void copyAndOpenWeChat(){
        // The copied text is fixed and does not depend on any input.
        ClipboardUtils.copyText("demo_wechat_id");
        ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        // Launches the app with this package name right after the toast; the clipboard text stays
        // available to paste there.
        AppUtils.launchApp("com.tencent.mm");
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_edit_alipay_tv_next);
        bindClick(this, R.id.act_ll_wechat);
    }
}
