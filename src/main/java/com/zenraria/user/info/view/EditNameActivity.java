/*
 * Screen for changing the user name. It shares the activity_edit_info layout with the password
 * editor and hides that layout's password row. Pressing next checks the field, posts the text as
 * the "name" field of the update-info request, and on success hands it back in the "data" extra
 * with RESULT_OK. Requests are tagged with this activity and cancelled in onDestroy, so no
 * callback reaches the screen after it is gone.
 */
package com.zenraria.user.info.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.user.R;

import res.ResUtils;

import api.ApiEndpoints;

/**
 * 修改用户名
 */
public class EditNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private LinearLayout passwordLayout;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {

        nameEdit = findViewById(R.id.act_edit_info_et_name);
        passwordLayout = findViewById(R.id.act_edit_info_ll_password);
        // The shared layout holds both a name row and a password row; hiding the password row
        // leaves only the name input on screen.
        passwordLayout.setVisibility(View.GONE);

        setTitle("修改用户名");
        showContent();
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag before super.onDestroy stops any pending callback from reading
        // nameEdit or calling finish on a destroyed screen.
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
        submitName();
    }

    private void submitName() {
        // Only an empty field is rejected. A value made only of spaces passes this check and is
        // sent as typed.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastUtils2.showToast(ResUtils.getString(R.string.qingshuruyonghuming));
            return;
        }

        statusManager.showLoading();
        HttpRequest.create(ApiEndpoints.UPDATE_USER_INFO)
                .addParam("name", "name")
                .addParam("value", nameEdit.getText().toString())
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        // The server message is shown for both success and failure results. Only a
                        // success result returns data and closes the screen.
                        ToastUtils2.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            // The incoming intent is reused to carry the result. UserInfoActivity
                            // reads "data" under request code 100 and shows it as the new name.
                            Intent intent = getIntent();
                            intent.putExtra("data", nameEdit.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        statusManager.dismiss();
                    }
                });
    }
}
