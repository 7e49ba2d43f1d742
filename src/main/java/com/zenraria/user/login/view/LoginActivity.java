/*
 * Login screen offering password login and WeChat authorization, both blocked until the agreement
 * checkbox is ticked. Password login checks the fields and calls the presenter directly. WeChat
 * login sends an authorization request through WechatAuth, then waits for an EventBus message with
 * either a cancel or an authorization code; the code becomes a bind or a login, depending on the
 * saved long in CommonPrefs. Presenter results come back through showSuccess and showAccountError,
 * which close the loading dialog opened before each attempt. Errors and WeChat cancellation are
 * also reported to Umeng as "event_error".
 */
package com.zenraria.user.login.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.AppUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.comtool.utils.PactActivity;
import com.zenraria.user.R;
import com.zenraria.user.login.presenter.LoginPresenter;
import com.zenraria.utils.WechatAuth;
import com.cyvera.loading.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import res.ResUtils;

import java.util.HashMap;
import java.util.Map;

import event.EventBusHelper;
import event.EventMessage;

import prefs.SpHelper;

import org.greenrobot.eventbus.Subscribe;

import account.contract.AccountContract;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity implements AccountContract.AccountView, View.OnClickListener {
    private AccountContract.AccountPresenter presenter;
    private ClearEditText nameEdit;
    private ClearEditText passwordEdit;
    private CheckBox agreeCheck;

    @Override
    protected void initData() {
        super.initData();
        presenter = new LoginPresenter(this);
        // This registration pairs with the unregister in onDestroy; without it the WeChat result
        // events would never reach onEventMessage.
        EventBusHelper.register(this);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
        // A top margin equal to the status bar height keeps the toolbar from sitting under the
        // status bar, and the toolbar gets the same color set for the bars above.
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.main_gray));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.denglu));
        resetContentMargin();

        nameEdit = findViewById(R.id.act_login_et_name);
        passwordEdit = findViewById(R.id.act_login_et_password);
        agreeCheck = findViewById(R.id.act_login_check);

        showContent();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.act_login_wechat) {
            // 微信授权登录
            if (!agreeCheck.isChecked()) {
                ToastUtils2.showToast("请先同意协议后操作");
                return;
            }

            // The request asks for the "snsapi_userinfo" scope and carries the app name as its
            // state. The loading dialog shown next stays up until a cancel event, showSuccess or
            // showAccountError closes it.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = AppUtils.getAppName();
            LoadingDialog.show("", false, this);
            WechatAuth.getApi().sendReq(req);
        }

        if (view.getId() == R.id.act_login_pact) {
            // 隐私政策
            Intent intent = new Intent(this, PactActivity.class);
            intent.putExtra("pactName", "privacy");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        if (view.getId() == R.id.act_login_agreement) {
            // 服务协议
            Intent intent = new Intent(this, PactActivity.class);
            intent.putExtra("pactName", "serviceAgreement");
            intent.putExtra("title", "服务协议");
            startActivity(intent);
        }

        // Checks run in the order name, password, agreement, so only the first missing item is
        // reported. Only emptiness is tested, so input of spaces passes.
        if (view.getId() == R.id.act_login_tv_next) {
            // 登录
            if (TextUtils.isEmpty(nameEdit.getText())) {
                ToastUtils2.showToast("请输入用户名");
                return;
            }

            if (TextUtils.isEmpty(passwordEdit.getText())) {
                ToastUtils2.showToast("请输入密码");
                return;
            }

            if (!agreeCheck.isChecked()) {
                ToastUtils2.showToast("请先同意协议后操作");
                return;
            }

            // The dialog cannot be cancelled by the user, so it stays until the presenter answers
            // through showSuccess or showAccountError.
            LoadingDialog.show("", false, this);
            presenter.login(nameEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter cancels its pending login requests here, so no callback arrives at this
        // finished view.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMessage(EventMessage message) {
        // 微信授权取消
        if ("WX_ERR_CANCEL".equals(message.type)) {
            LoadingDialog.dismiss();

            // The cancel text comes from message.data and is shown as posted. The same cancel is
            // logged to Umeng with code "-1".
            ToastUtils2.showToast(message.data.toString());
            Map<String, String> params = new HashMap<>();
            params.put("code", "-1");
            params.put("message", "微信取消授权");
            MobclickAgent.onEvent(this, "event_error", params);
        }

        // 微信授权成功
        if ("WX_AUTH_SUCCESS".equals(message.type)) {
            // The authorization code is the event's data and must be a String, or the cast throws.
            // A saved long above zero leads to a bind; zero or less leads to a fresh WeChat login.
            String wxCode = (String) message.data;
            // 存在账号，绑定微信
            if (CommonPrefs.getSavedLong() > 0L) {
                presenter.bindWechat(wxCode);
            } else {
                // 不存在账号，登录
                presenter.loginWithWechat(wxCode);
            }
        }
    }

    // 登录成功
    @Override
    public void showSuccess() {
        LoadingDialog.dismiss();
        ToastUtils2.showToast(ResUtils.getString(R.string.dengruchenggong));
        // On success the dialog closes, a toast is shown, and the screen finishes, returning to
        // whatever started it.
        finish();
    }

    // 登录失败
    @Override
    public void showAccountError(String error) {
        LoadingDialog.dismiss();

        ToastUtils2.showToast(error);
        Map<String, String> params = new HashMap<>();
        params.put("code", "-1");
        params.put("message", error);
        // Every failed login is logged to Umeng under "event_error", with code "-1" and the error
        // text as the message.
        MobclickAgent.onEvent(this, "event_error", params);
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_login_wechat);
        bindClick(this, R.id.act_login_pact);
        bindClick(this, R.id.act_login_agreement);
        bindClick(this, R.id.act_login_tv_next);
    }

    @Override
    protected void loadData() {
        // The name field is filled from the SpHelper key "store_sp_b" and is left empty when
        // nothing is stored there.
        nameEdit.setText(SpHelper.getString("store_sp_b", ""));
    }
}
