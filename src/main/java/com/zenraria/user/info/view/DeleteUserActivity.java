/*
 * Lets the signed-in user submit an account status change and then signs them out on the device. A
 * click on the delete button posts an update-info request that sets the "status" field to "99". On
 * a success result it clears the saved user id and channel, broadcasts an EXIT_LOGIN event, and
 * closes half a second later with RESULT_OK so the caller can react. A failed HTTP call or a
 * non-success result only hides the loading state and leaves the stored login as it was.
 */
package com.zenraria.user.info.view;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.user.R;

import event.EventBusHelper;
import event.EventMessage;

import api.ApiEndpoints;

public class DeleteUserActivity extends BaseActivity {
    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_user;
    }

    @Override
    protected void initView() {
        showContent();
        setTitle(R.string.zhuxiao);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {
        bindClick(this::onDeleteClick, R.id.delete);
    }

    private void onDeleteClick(View view) {
        deleteUser();
    }

    private void deleteUser() {
        // Loading is shown before the request, so each callback below must dismiss it first,
        // whether the call succeeds or fails.
        statusManager.showLoading();
        HttpRequest.create(ApiEndpoints.UPDATE_USER_INFO)
                .addParam("name", "status")
                .addParam("value", "99")
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        // A response that arrives but reports failure shows the server message and
                        // returns here, so none of the stored login is cleared.
                        if (!result.isSuccess()) {
                            ToastUtils2.showToast(result.getMsg());
                            return;
                        }
                        ToastUtils2.showToast("申请成功");
                        // The id becomes -1 and the channel an empty string before the event is
                        // posted, so EXIT_LOGIN listeners already see the cleared values.
                        CommonPrefs.saveUserId(-1L);
                        CommonPrefs.saveChannel("");
                        EventMessage message = new EventMessage();
                        message.type = "EXIT_LOGIN";
                        EventBusHelper.post(message);
                        // The 500 ms delay keeps the screen open while the toast and event
                        // handling run. The RESULT_OK it then returns under request code 200 makes
                        // UserInfoActivity close as well.
                        new Handler().postDelayed(() -> {
                            finishWithResult();
                        }, 500L);
                    }

                    @Override
                    public void onFailure(int code) {
                        statusManager.dismiss();
                    }

                    private void finishWithResult() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
