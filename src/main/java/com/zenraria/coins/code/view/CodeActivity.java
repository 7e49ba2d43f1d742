/*
 * Lets the user type an invite code and submit it, reached by the route "/coins/code". A tap on
 * the next button disables the button, shows loading and passes the text to the presenter.
 * showError restores the button and shows a toast, while showSuccess shows a toast and closes the
 * screen.
 */
package com.zenraria.coins.code.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.zenraria.coins.R;
import com.zenraria.coins.code.presenter.CodePresenter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ToastUtils2;

import res.ResUtils;

import codecontract.CodeContract;

@Route(path = "/coins/code")
public class CodeActivity extends BaseActivity implements CodeContract.View,
        View.OnClickListener {
    private EditText codeInput;
    private TextView nextButton;
    private CodeContract.Presenter presenter;

    @Override
    protected void initData() {
        super.initData();
        presenter = new CodePresenter(this);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils2.showToast(msg);
        // The screen closes on success, so the button is not re-enabled here.
        finish();
    }


    @Override
    protected void setupWindow() {
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    /**
     * This is left empty because the screen sends a request only when the user submits.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.yaoqingma));
        codeInput = findViewById(R.id.act_code_et_code);
        nextButton = findViewById(R.id.act_code_tv_next);
        // No data is loaded for this screen, so the content view is shown at once.
        showContent();
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_code_tv_next);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_code;
    }

    @Override
    public void showError(String msg) {
        statusManager.dismiss();
        // This is the only place the button becomes usable again after an empty or failed
        // submission.
        nextButton.setEnabled(true);
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_code_tv_next) {

            // Disabling the button first blocks repeat taps while a request is in flight. Even the
            // presenter's empty-input check replies through showError, which undoes this.
            nextButton.setEnabled(false);
            statusManager.showLoading();
            presenter.submitInviteCode(codeInput.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }
}
