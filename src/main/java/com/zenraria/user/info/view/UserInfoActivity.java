/*
 * Profile screen that shows the name passed in by the caller and leads to the name editor, the
 * password editor, a logout dialog and the account status screen. Child screens report back
 * through onActivityResult: request code 100 carries an edited name, and request code 200 means
 * the status change succeeded and this screen should close too. Logout repeats the sign-out of
 * DeleteUserActivity: it clears the saved user id and channel, posts EXIT_LOGIN and finishes after
 * 500 ms. The presenter is created in initData and released in onDestroy.
 */
package com.zenraria.user.info.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.user.R;

import res.ResUtils;

import event.EventBusHelper;
import event.EventMessage;

import profile.contract.ProfileEditContract;

import profile.presenter.ProfileEditPresenterImpl;

/**
 * 用户信息
 */
@Route(path = "/user/info")
public class UserInfoActivity extends BaseActivity implements ProfileEditContract.ProfileEditView, View.OnClickListener {
    private ProfileEditContract.ProfileEditPresenter presenter;
    private TextView nameText;

    @Override
    protected void initData() {
        super.initData();
        presenter = new ProfileEditPresenterImpl(this);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.gerenxinxi));

        nameText = findViewById(R.id.act_user_info_tv_name_);

        // The starting name comes only from the "name" extra. A missing or empty extra shows a
        // placeholder text instead.
        String name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            nameText.setText("未设置");
        } else {
            nameText.setText(name);
        }

        showContent();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a back press from a child screen, is ignored,
        // so the label and this screen stay unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Code 100 is the name editor, whose result intent holds the saved name under "data".
        if (requestCode == 100 && data != null) {
            String name = data.getStringExtra("data");
            nameText.setText(name);
        }
        // Code 200 is DeleteUserActivity, which returns RESULT_OK only after clearing the stored
        // login, so this screen closes as well.
        if (requestCode == 200) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.act_user_info_tv_name) {
            ActivityUtils.startActivityForResult(this, new Intent(this, EditNameActivity.class), 100);
        }

        if (view.getId() == R.id.act_user_info_tv_password) {
            // The password editor is started without a request code because its result changes
            // nothing on this screen.
            startActivity(new Intent(this, EditPasswordActivity.class));
        }

        if (view.getId() == R.id.act_user_info_tv_exit) {
            // The positive button only dismisses the dialog. The neutral button runs logout, which
            // does not dismiss the dialog; it disappears when the activity finishes.
            new DialogBuilder(this)
                    .setTitle("温馨提示")
                    .setMessage("退出登录将清除您的所有用户数据！")
                    .setPositiveButton(new DialogButton("取消", UserInfoActivity::dismissDialog))
                    .setNeutralButton(new DialogButton("退出登录", this::logout))
                    .create();
        }

        if (view.getId() == R.id.act_user_info_tv_delete) {
            ActivityUtils.startActivityForResult(this, new Intent(this, DeleteUserActivity.class), 200);
        }
    }

    private void logout(Dialog dialog, int which) {
        CommonPrefs.saveUserId(-1L);
        CommonPrefs.saveChannel("");
        EventMessage message = new EventMessage();
        message.type = "EXIT_LOGIN";
        EventBusHelper.post(message);
        // The delay is the same as in DeleteUserActivity, so EXIT_LOGIN listeners get to run
        // before this screen goes away.
        new Handler().postDelayed(this::finish, 500L);
    }

    private static void dismissDialog(Dialog dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy, and the field is nulled so this
        // activity no longer refers to it.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_user_info_tv_name);
        bindClick(this, R.id.act_user_info_tv_password);
        bindClick(this, R.id.act_user_info_tv_exit);
        bindClick(this, R.id.act_user_info_tv_delete);
    }
}
