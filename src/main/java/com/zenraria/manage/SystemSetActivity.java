/*
 * System settings screen for the configured product: a store switch and four withdraw amounts,
 * both stored on the server as key-value settings. loadData fetches is_store and withdraw_amount
 * into storeSwitch, isStore and withdrawAmount. Tapping the switch, or saving in the amounts
 * dialog, calls saveSetting, which posts one key and value. On success it calls loadData again, so
 * the screen shows what the server now holds. Network failures switch to the error state, and its
 * retry reloads.
 */
package com.zenraria.manage;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import commonapi.EventApi;
import config.ApiUrls;

import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;

import res.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Its selected state mirrors the server's is_store; it changes only after a reload, not when
     * tapped.
     */
    private TextView storeSwitch;
    private String isStore;
    /**
     * Holds the comma-separated amounts as returned by the server. It stays empty until the first
     * load succeeds, so a dialog opened before then shows four empty inputs.
     */
    private String withdrawAmount = ""; //提现金额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Colors the navigation bar with main_gray and switches it to light mode.
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.xitongshezhi));
        storeSwitch = findViewById(R.id.act_systemset_tv_store);
    }

    @Override
    protected void retry() {
        super.retry();
        loadData();
    }

    @Override
    protected void loadData() {
        // Requests both keys in one call; product_id limits the request to the product read from
        // the app config.
        HttpRequest.create(EventApi.GET_SETTINGS)
                .addParam("keys", "is_store,withdraw_amount")
                .addParam("product_id", ColorUtils.getConfigValue("product") + "")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (!result.isSuccess()) {
                            showNetworkError();
                            return;
                        }

                        showContent();
                        String data = result.getData();
                        isStore = JsonUtils.getString(data, "is_store", "");
                        withdrawAmount = JsonUtils.getString(data, "withdraw_amount", "");

                        // Only the exact string true selects the switch; an absent key (read as
                        // empty) or any other value leaves it off.
                        if ("true".equals(isStore)) {
                            storeSwitch.setSelected(true);
                        } else {
                            storeSwitch.setSelected(false);
                        }
                    }

                    @Override
                    public void onFailure(int errorType) {
                        showNetworkError();
                    }
                });
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_systemset_tv_store);
        bindClick(this, R.id.act_systemset_tv_withdraw);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_systemset_tv_store) {
            // Sends the opposite of the current state, for example false when the switch is
            // selected. The switch itself only changes through the reload after a successful save.
            saveSetting("is_store", storeSwitch.isSelected() ? "false" : "true");
        }

        if (v.getId() == R.id.act_systemset_tv_withdraw) {
            showWithdrawDialog();
        }
    }

    private void showWithdrawDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_amount, null);
        EditText editText1 = view.findViewById(R.id.dialog_et_1);
        EditText editText2 = view.findViewById(R.id.dialog_et_2);
        EditText editText3 = view.findViewById(R.id.dialog_et_3);
        EditText editText4 = view.findViewById(R.id.dialog_et_4);
        final List<EditText> inputs = new ArrayList<>();
        inputs.add(editText1);
        inputs.add(editText2);
        inputs.add(editText3);
        inputs.add(editText4);

        // Split values fill the four inputs in order, so the first amount goes into dialog_et_1;
        // inputs past the last amount stay empty.
        String amounts[] = withdrawAmount.split(",");
        // Values beyond the fourth are dropped, because the loop runs over the four inputs, not
        // over the array.
        for (int i = 0; i < inputs.size(); i++) {
            inputs.get(i).setText(i < amounts.length ? amounts[i] : "");
        }

        Dialog alertDialog = new DialogBuilder(this)
                .setContentView(view)
                .setPositiveButton(new DialogButton("取消", new DialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }))
                .setNeutralButton(new DialogButton("修改", new DialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        String amount = "";
                        // Joins all four inputs with three commas even when some are empty. For
                        // example, inputs 10, 20, 50 and blank give 10,20,50, with a trailing
                        // comma. Because split drops trailing empty strings, reloading that value
                        // refills the same three inputs.
                        for (int i = 0; i < inputs.size(); i++) {
                            amount += inputs.get(i).getText();
                            if (i != inputs.size() - 1) {
                                amount += ",";
                            }
                        }
                        saveSetting("withdraw_amount", amount);
                    }
                }))
                .create();
        // Clearing this flag lets the dialog's EditTexts interact with the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Posts one setting for the configured product. The request is tagged with this activity so
     * onDestroy's cancel can drop it. On success it toasts the server message and reloads; on
     * failure it hides the overlay and shows the error state.
     */
    private void saveSetting(String key, String value) {
        statusManager.show();
        HttpRequest.create(ApiUrls.SAVE_SETTING)
                .addParam("key", key)
                .addParam("value", value)
                .setTag(this)
                .addParam("product_id", ColorUtils.getConfigValue("product") + "")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        ToastUtils2.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            loadData();
                        }
                    }

                    @Override
                    public void onFailure(int errorType) {
                        statusManager.dismiss();
                        showNetworkError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(this);
        super.onDestroy();
    }
}
