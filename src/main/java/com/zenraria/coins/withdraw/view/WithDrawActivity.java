/*
 * Withdraw screen: it reads the account, balance and rate k from the starting intent and shows the
 * balance. On the next button it checks that an amount was typed and opens a confirm dialog with
 * the coins the withdrawal costs. Confirming shows loading and hands the amount to the presenter,
 * which answers through onWithdrawSuccess (toast, RESULT_OK, close) or onWithdrawFailed (toast,
 * stay). A second button copies a fixed account string and opens another app. The presenter is
 * made in initData and released in onDestroy.
 */
package com.zenraria.coins.withdraw.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zenraria.coins.R;
import com.zenraria.coins.withdraw.presenter.WithDrawaPresenter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.utils.ToastUtils2;

import contract.WithDrawContract;

import res.ColorUtils;

/**
 * 提现页面
 */
public class WithDrawActivity extends BaseActivity implements WithDrawContract.View, View.OnClickListener {
    private WithDrawContract.Presenter presenter;
    private EditText etAmount;
    private String alipayAccount;
    private double balanceAmount;
    private double kRate;

    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new WithDrawaPresenter(this);
        // Missing extras leave the balance and k at 0, and the account string null.
        alipayAccount = getIntent().getStringExtra("alipay");
        balanceAmount = getIntent().getDoubleExtra("amount", 0);
        kRate = getIntent().getDoubleExtra("k", 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onWithdrawSuccess(String result) {
        // Both callbacks dismiss the loading state shown in onConfirmWithdraw.
        statusManager.dismiss();
        ToastUtils2.showToast(result);
        // Tells the starting screen, by result code, that the withdrawal went through.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onWithdrawFailed(String error) {
        ToastUtils2.showToast(error);
        statusManager.dismiss();
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.tixian));
        showContent();
        TextView amountTv = findViewById(R.id.act_withdraw_tv_amount);
        TextView alipayTv = findViewById(R.id.act_withdraw_tv_alipay);
        etAmount = findViewById(R.id.act_withdraw_et_amount);
        alipayTv.setText(alipayAccount);
        amountTv.setText(NumberFormatter.formatNumber(balanceAmount, "0.00") + ColorUtils.getString(R.string.yuan));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.act_withdraw_tv_next) {
            // Only emptiness is checked here; the text is parsed as an int in showConfirmDialog
            // and again in onConfirmWithdraw.
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                ToastUtils2.showToast(ColorUtils.getString(R.string.qingshurutixianjine));
                return;
            }
            showConfirmDialog();
        }
        if (view.getId() == R.id.act_ll_wechat) {
            copyWechatAccount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending for the model, after the base cleanup.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_withdraw_tv_next);
        bindClick(this, R.id.act_ll_wechat);
    }

    @SuppressLint("SetTextI18n")
    private void showConfirmDialog() {
        View view = View.inflate(this, R.layout.dialog_withdraw, null);
        TextView tvAmount = view.findViewById(R.id.dialog_withdraw_tv_amount);
        TextView tvK = view.findViewById(R.id.dialog_withdraw_tv_k);
        TextView tvFee = view.findViewById(R.id.dialog_withdraw_tv_fee);
        TextView tvCoins = view.findViewById(R.id.dialog_withdraw_tv_coins);
        int coinsNeeded;

        String coins = ColorUtils.getString(R.string.jinbi);
        String rmb = ColorUtils.getString(R.string.yuan);
        int amount = Integer.parseInt(etAmount.getText().toString());
        // Coins for the amount are amount × 10000 ÷ k, cut to an int; with 5 typed and k = 2.0
        // that is 25000.
        int total = (int) (amount * 10000.0 / kRate);
        tvAmount.setText(amount + rmb);
        // k is shown with five decimals.
        tvK.setText(NumberFormatter.formatNumber(kRate, "0.00000"));
        // A withdrawal of exactly 1 adds a fee of 100 coins, so with k = 0.5 the dialog shows
        // 20000 + 100 = 20100; any other amount shows a fee of 0.
        if (amount == 1) {
            coinsNeeded = total + 100;
            tvFee.setText("100" + coins);
        } else {
            coinsNeeded = total;
            tvFee.setText("0" + coins);
        }
        tvCoins.setText(coinsNeeded + coins);
        DialogBuilder builder = new DialogBuilder(WithDrawActivity.this);
        // The positive button only closes the dialog; the neutral button is the one that confirms.
        builder.setPositiveButton(new DialogButton(ColorUtils.getString(R.string.quxiao), ((dialog, which) -> dialog.dismiss())))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.lijitixian), ((dialog, which) -> onConfirmWithdraw(dialog, which))))
                .setContentView(view).create();
    }

    private void onConfirmWithdraw(Dialog dialog, int which) {
        dialog.dismiss();
        statusManager.showLoading();
        // The int amount widens to the double the presenter takes; only the amount and account are
        // sent, not the coin count shown in the dialog.
        presenter.withdraw(Integer.parseInt(etAmount.getText().toString()), alipayAccount);
    }

    private void copyWechatAccount() {
        // Copies a fixed account string, toasts, then opens the app with that package name.
        ClipboardUtils.copyText("wechat_demo_0001");
        ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        AppUtils.launchApp("com.tencent.mm");
    }
}
