/*
 * Shows the user's gold balance and its money equivalents, and routes to the detail, help and
 * withdrawal screens. Loading shows the status manager's spinner and asks the presenter for a
 * GlodBean; showGold fills the bound views and also stores balanceAmount and kRate for the
 * withdraw flow. Tapping withdraw fetches the payout account: if the name or nick is empty it
 * opens EditAliPayActivity, otherwise WithDrawActivity with request code 101, and an OK result
 * from that screen reloads the gold data. The presenter is created in initData and released in
 * onDestroy.
 */
package com.zenraria.coins.gold.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import goldcontract.GoldContract;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.coins.R;
import com.zenraria.coins.databinding.ActivityGlodBinding;
import com.zenraria.coins.edit_alipay.view.EditAliPayActivity;
import com.zenraria.coins.glod_detail.view.GoldDetailActivity;
import com.zenraria.coins.gold.model.GlodBean;
import com.zenraria.coins.gold.presenter.GlodPresenter;
import com.zenraria.coins.income_detail.view.InComeDetailActivity;
import com.zenraria.coins.withdraw.view.WithDrawActivity;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.utils.ToastUtils2;

import res.ColorUtils;

//我的金币
@Route(path = "/coins/gold")
public class GoldActivity extends BaseActivity implements GoldContract.IView {

    private GoldContract.IPresenter presenter;
    private ActivityGlodBinding binding;


    /**
     * Both values stay 0.0 until showGold first runs, and showAlipay forwards whatever they hold
     * when the account info arrives.
     */
    private double balanceAmount;//当前金币余额可提现金额
    private double kRate;
    @Override
    protected void setupWindow() {
        // Gives the navigation bar the screen's gray colour with light-mode (dark) icons.
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new GlodPresenter(this);
    }

    @Override
    protected void initView() {
        // Binds to the already inflated view with id root from activity_glod, rather than
        // inflating a new layout.
        binding = ActivityGlodBinding.bind(findViewById(R.id.root));
        setTitle(ColorUtils.getString(R.string.wodejinbi));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGold(GlodBean info) {
        // Every success and error callback dismisses the status manager, which ends the loading
        // state started before each request.
        statusManager.dismiss();
        showContent();

        //金币余额
        binding.tvCoinsBalance.setText("" +info.getCoinsBalance());
        //累计获得
        binding.tvCoinsTotal.setText("" +info.getCoinsTotal());
        //累计提现
        binding.tvWithdrawTotal.setText( "" +info.getWithdrawTotal());

        //余额（¥）
        balanceAmount = info.getCoinsBalance() * info.getK()/10000.0 ;
        // The balance is the coin count scaled by K per 10000 coins: 50000 coins with K=0.8 gives
        // 50000*0.8/10000 = 4.0, displayed with pattern 0.00.
        binding.tvBalanceAmount.setText(NumberFormatter.formatNumber(balanceAmount,"0.00"));
        //K值
        kRate = info.getK();
        binding.tvK.setText("K=" + NumberFormatter.formatNumber(kRate,"0.00000"));


        // Fee and reward coins convert at a fixed 10000 coins per unit. The fee amount sums both:
        // 3000 fee and 2000 reward coins give 0.3+0.2 = 0.50, while the reward row shows 0.20 for
        // the reward alone.
        double  coinsRMBs = info.getCoinsFee() * 1.0/10000 + info.getCoinsReward() * 1.0/10000;
        binding.tvCoinsFee.setText("金币：" + info.getCoinsFee() );
        binding.tvFeeAmount.setText(NumberFormatter.formatNumber(coinsRMBs,"0.00元"));
        binding.tvCoinsReward.setText("金币：" + info.getCoinsReward());
        binding.tvRewardAmount.setText(NumberFormatter.formatNumber(1.0 * info.getCoinsReward()/10000,"0.00元"));

        //其它
        coinsRMBs = info.getCoinsOther() * 1.0 * info.getK_other()/10000 ;
        // coinsRMBs was just reused for the other coins, which use K_other instead of the fixed
        // rate: 20000 coins at K_other=0.5 give 20000*0.5/10000 = 1.00.
        binding.tvCoinsOther.setText("金币：" + info.getCoinsOther());
        binding.tvOtherAmount.setText(NumberFormatter.formatNumber(coinsRMBs,"0.00元"));

        //K2值
        binding.tvK2.setText("K2=" + NumberFormatter.formatNumber(info.getK_other(),"0.00000"));
    }

    @Override
    public void showAlipay(String alipay, String nick) {
        statusManager.dismiss();
        // An empty name or nick sends the user to set up the account instead of withdrawing.
        if (TextUtils.isEmpty(alipay) || TextUtils.isEmpty(nick)) {
            startActivity(new Intent(this, EditAliPayActivity.class));
        } else {
            Intent intent = new Intent(this, WithDrawActivity.class);
            // The withdraw screen gets the display string "name(nick)", the current K and the
            // computed balance.
            intent.putExtra("alipay", alipay + "(" + nick + ")");
            intent.putExtra("k", kRate);
            intent.putExtra("amount", balanceAmount);
            // Request code 101 is the value onActivityResult checks before reloading the balance.
            startActivityForResult(intent,101);
        }
    }

    @Override
    public void showAlipayError(String msg) {
        // An account lookup error only shows a toast and leaves the gold data on screen.
        statusManager.dismiss();
        ToastUtils2.showToast(msg);
    }


    @Override
    public void showGoldError(String msg) {
        // The message is not shown; the content is replaced by the request-error state view.
        statusManager.dismiss();
        showStateView(ErrorView.TYPE_REQUEST_ERROR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glod;
    }

    @Override
    protected void loadData() {
        statusManager.showLoading();

        presenter.loadGoldBean();
    }

    @Override
    protected void retry() {
        // Restarts the same load as loadData after the base retry handling.
        super.retry();
        statusManager.showLoading();

        presenter.loadGoldBean();
    }


    @Override
    protected void setListeners() {
        // The detail handlers are static because they only start activities; withdraw needs the
        // instance's statusManager and presenter.
        binding.btnGoldDetail.setOnClickListener(GoldActivity::onGoldDetailClick);
        binding.btnIncomeDetail.setOnClickListener(GoldActivity::onIncomeDetailClick);

        binding.btnWithdraw.setOnClickListener(this::onWithdrawClick);
    }

    private static void onGoldDetailClick(View view) {
        ActivityUtils.startActivity(GoldDetailActivity.class);
    }

    private static void onIncomeDetailClick(View view) {
        ActivityUtils.startActivity(InComeDetailActivity.class);
    }

    private void onWithdrawClick(View view) {
        // The spinner is dismissed by showAlipay or showAlipayError once the account lookup
        // returns.
        statusManager.showLoading();
        presenter.loadGoldInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the withdraw request reloads the gold data, so the shown balance
        // reflects the withdrawal.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            statusManager.showLoading();
            presenter.loadGoldBean();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The help item has an empty title and shows only its icon when there is room.
        menu.add(0, R.id.menu1, 0, "")
                .setIcon(R.drawable.icon_questionmark_circle)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter cancels its requests and drops its model, and the field is cleared
        // afterwards.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            if (item.getItemId() == R.id.menu1) {
                // Opens the help detail route with id "2".
                ARouter.getInstance()
                        .build("/us/help/detail")
                        .withString("id", "2")
                        .navigation();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
