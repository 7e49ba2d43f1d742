/*
 * Login screen that takes a username and password or starts WeChat authorization, and passes both
 * to a LoginContract.Presenter. initData creates the presenter and registers for EventBus
 * messages. onClick checks the input before calling the presenter, and onEventMessage turns a
 * WeChat authorization code into either a bind call or a login call. Results come back through
 * onLoginSuccess, which closes the screen, and showError, which shows the message as a toast.
 * onDestroy releases the presenter and unregisters from EventBus, pairing with the registration in
 * initData.
 */
package com.cyvera.store.ui.user.login.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.cyvera.loading.LoadingDialog;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.comtool.utils.PactActivity;
import com.zenraria.store.R;
import com.cyvera.store.ui.user.login.presenter.LoginPresenter;
import com.cyvera.store.utils.StoreUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import contract.LoginContract;

import res.ResourceCache;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

import prefs.SpCache;

@Route(path = "/store/login")
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {
    private ClearEditText etName;
    private ClearEditText etPassword;
    private CheckBox checkBox;
    /**
     * Created in initData and set to null in onDestroy; the click and event handlers call it
     * without a null check.
     */
    private LoginContract.Presenter mLoginAuthPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginAuthPresenter = new LoginPresenter(this, this);
        EventBusHelper.register(this);
    }

    @Override
    protected void initView() {
        setTitle(ResourceCache.getString(R.string.denglu));
        etName = findViewById(R.id.act_login_et_name);
        etPassword = findViewById(R.id.act_login_et_password);
        checkBox = findViewById(R.id.act_login_check);
        showContent();
    }

    @Override
    protected void loadData() {
        // Prefills the username saved under "store_sp_b", which LoginApi writes after a successful
        // password login; on first use the empty default leaves the field blank.
        etName.setText(SpCache.getString("store_sp_b", ""));
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_login_wechat);
        bindClick(this, R.id.act_login_pact);
        bindClick(this, R.id.act_login_agreement);
        bindClick(this, R.id.act_login_tv_next);

    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs, but each view id matches only one of them, so one click
        // runs at most one branch.
        if (v.getId() == R.id.act_login_wechat) {
            // WeChat login is refused until the agreement box is ticked, the same rule the
            // password path checks last.
            if (!checkBox.isChecked()) {
                ToastUtils2.showToast("请先同意协议后操作");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = AppUtils.getAppName();
            // Sending the request only starts authorization; the code arrives later as a
            // WX_AUTH_SUCCESS event handled in onEventMessage.
            StoreUtils.getWxApi().sendReq(req);
        }
        if (v.getId() == R.id.act_login_agreement) {
            Intent intent = new Intent(this, PactActivity.class);
            intent.putExtra("pactName", "serviceAgreement");
            intent.putExtra("title", "服务协议");
            startActivity(intent);
        }
        if (v.getId() == R.id.act_login_pact) {
            Intent intent = new Intent(this, PactActivity.class);
            intent.putExtra("pactName", "privacy");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        // Checks run in the order name, password, agreement; the first failure shows a toast and
        // returns, so only one message appears. TextUtils.isEmpty treats null and zero length as
        // empty, so a name of only spaces passes.
        if (v.getId() == R.id.act_login_tv_next) {
            //点击的是下一步
            if (TextUtils.isEmpty(etName.getText())) {
                ToastUtils2.showToast("请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(etPassword.getText())) {
                ToastUtils2.showToast("请输入密码");
                return;
            }
            if (!checkBox.isChecked()) {
                ToastUtils2.showToast("请先同意协议后操作");
                return;
            }
            // The raw text of both fields goes to the presenter; the password is not changed here.
            mLoginAuthPresenter.login(etName.getText().toString(), etPassword.getText().toString());
        }
    }

    @Subscribe
    public void onEventMessage(EventMessage messageEvent) {
        // A cancel event carries a message object in data, shown through its toString.
        if ("WX_ERR_CANCEL".equals(messageEvent.type)) {
            ToastUtils2.showToast(messageEvent.data.toString());
        }
        if ("WX_AUTH_SUCCESS".equals(messageEvent.type)) {
            // data must hold the authorization code as a String, or the cast throws
            // ClassCastException.
            String code = (String) messageEvent.data;
            // A saved long above zero sends the code to bindWechat; zero or below logs in with
            // WeChat instead.
            if (CommonPrefs.getSavedLong() > 0) {
                mLoginAuthPresenter.bindWechat(code);
            } else {
                mLoginAuthPresenter.loginWithWechat(code);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Null check because initData may not have run. The field is cleared so the presenter is not
        // used after teardown.
        if (mLoginAuthPresenter != null) {
            mLoginAuthPresenter.onDestroy();
            mLoginAuthPresenter = null;
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any loading dialog still showing each time the screen comes back to the
        // foreground.
        LoadingDialog.dismiss();
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils2.showToast(ResourceCache.getString(R.string.dengruchenggong));
        // Closes the login screen after the success toast.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showToast(msg);
    }
}
