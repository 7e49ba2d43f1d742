/*
 * Screen for changing the password. It uses the same activity_edit_info layout as the name editor,
 * with the name row hidden. Pressing next checks that at least six characters were typed, hashes
 * the text with Md5Util.md5 and posts the hash as the "password" field of the update-info request.
 * A success result closes the screen without returning a result, because the caller starts it with
 * a plain startActivity.
 */
package com.zenraria.user.info.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.Md5Util;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.user.R;

import res.ResUtils;

import api.ApiEndpoints;

/**
 * 修改密码
 */
public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText passwordEdit;
    private LinearLayout nameLayout;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        passwordEdit = findViewById(R.id.act_edit_info_et_password);
        nameLayout = findViewById(R.id.act_edit_info_ll_name);
        nameLayout.setVisibility(View.GONE);

        setTitle("修改密码");
        showContent();
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_edit_info_tv_next);
    }

    @Override
    public void onClick(View v) {
        submitPassword();
    }

    private void submitPassword() {
        // The check counts the characters of the raw input. "abcde" (5) is rejected with a toast
        // and "abcdef" (6) goes on; an empty field is rejected the same way.
        if (!(passwordEdit.getText().length() >= 6)) {
            ToastUtils2.showToast(ResUtils.getString(R.string.qingshurumima));
            return;
        }

        statusManager.showLoading();
        // Only the MD5 digest goes into the request. The tag ties the request to this activity so
        // that the cancel in onDestroy can drop it.
        HttpRequest.create(ApiEndpoints.UPDATE_USER_INFO)
                .addParam("name", "password")
                .addParam("value", Md5Util.md5(passwordEdit.getText().toString()))
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        // The server message is shown whatever the result. Only a success result
                        // closes the screen, so after a failed change the input stays for another
                        // try.
                        ToastUtils2.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // A transport failure only hides the loading state and shows no message.
                        statusManager.dismiss();
                    }
                });
    }
}
