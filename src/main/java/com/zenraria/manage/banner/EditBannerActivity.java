/*
 * Edits one banner passed in under the "data" extra and posts the changes to the banner update
 * endpoint. initData reads the bean, and initView puts its current values into the fields as hints
 * and sets the status switch. The click handler routes taps to the type picker, the save, or the
 * status toggle. saveBanner fills every empty field from the bean and sends all fields with the
 * bean's id; when the server marks the reply successful it sets RESULT_OK and closes, so the list
 * screen reloads. Nothing is fetched on open; the bean is the only source.
 */
package com.zenraria.manage.banner;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.manage.R;

import res.ColorUtils;

import config.ApiConfig;

/**
 * 编辑Banner
 */

public class EditBannerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initData from the intent; initView and saveBanner both dereference it, so the
     * activity relies on the extra being present.
     */
    private BannerBean banner;

    private ClearEditText nameEdit, imageEdit, sizeEdit, typeEdit, urlEdit, orderEdit, appEdit;
    private View statusView;

    private void saveBanner() {
        String name = nameEdit.getText().toString();
        String type = typeEdit.getText().toString();
        String url = urlEdit.getText().toString();
        String image = imageEdit.getText().toString();
        String size = sizeEdit.getText().toString();
        // Status comes from the toggle, not from the bean, because initView already set the toggle
        // from the bean's status.
        String status = statusView.isSelected() ? "1" : "-1";
        String order = orderEdit.getText().toString();
        String a_location = appEdit.getText().toString();

        // An empty field means unchanged: the value shown as its hint is sent instead, so saving
        // with nothing typed resends the current banner.
        if (TextUtils.isEmpty(name)) {
            name = banner.getName();
        }
        if (TextUtils.isEmpty(type)) {
            type = "" + banner.getType();
        }
        if (TextUtils.isEmpty(url)) {
            url = banner.getUrl();
        }

        if (TextUtils.isEmpty(image)) {
            image = banner.getImage();
        }

        if (TextUtils.isEmpty(size)) {
            size = banner.getSize();
        }

        if (TextUtils.isEmpty(order)) {
            order = "" + banner.get_order();
        }

        if (TextUtils.isEmpty(order)) {
            order = "" + banner.get_order();
        }

        if (TextUtils.isEmpty(a_location)) {
            a_location = banner.getApp_location();
        }

        statusManager.showLoading();
        HttpRequest.create(ApiConfig.BANNER_UPDATE)
            .addParam("id", "" + banner.getId())
            .addParam("name", name)
            .addParam("type", type)
            .addParam("url", url)
            .addParam("image", image)
            .addParam("size", size)
            .addParam("status", status)
            .addParam("_order", order)
            .addParam("app_location", a_location)
            .post(new HttpCallBack() {
                @Override
                public void onSuccess(HttpResult result) {
                    // The server message is shown whether or not it reports success; only success
                    // closes the screen, otherwise the user stays to correct the fields.
                    statusManager.dismiss();
                    ToastUtils2.showToast(result.getMsg());
                    if (result.isSuccess()) {
                        // BannerActivity reloads its list on RESULT_OK for its request code.
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailure(int code) {
                    // On a transport failure only the loading overlay is removed; the form keeps
                    // its input for another try.
                    statusManager.dismiss();
                }
            });
    }

    private Dialog typeDialog;
    /**
     * Each option starts with the type code, followed by a space and a label; the picker copies
     * only the code into the type field.
     */
    private String[] typeOptions = {
        "1 跳转网址",
        "2 跳转专题（不手动配置）",
        "3 跳转uri",
        "101 实时榜单",
        "102 邀请好友",
        "103 分类",
        "104 我的",
        "105 帮助中心",
        "106 我的金币",
        "107 商城活动",
        "108 商品详情",
        "109 淘宝链接",
        "110 京东链接",
        "111 拼多多链接"
    };

    private void showTypeDialog() {
        // The dialog is built once and reused on later taps.
        if (typeDialog != null) {
            typeDialog.show();
            return;
        }
        typeDialog = new DialogBuilder(this)
            .setItems(typeOptions, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Takes the text before the first space, e.g. "101 实时榜单" gives "101".
                    String key = typeOptions[position].split(" ")[0];
                    typeEdit.setText(key);
                    typeDialog.dismiss();
                }
            })
            .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.guanbi), new DialogBuilder.ButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                }
            }))
            .create();
    }

    @Override
    protected void initData() {
        super.initData();
        banner = (BannerBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        nameEdit = findViewById(R.id.act_edit_banner_et_name);
        imageEdit = findViewById(R.id.act_edit_banner_et_image);
        sizeEdit = findViewById(R.id.act_edit_banner_et_size);
        typeEdit = findViewById(R.id.act_edit_banner_et_type);
        urlEdit = findViewById(R.id.act_edit_banner_et_url);
        orderEdit = findViewById(R.id.act_edit_banner_et_order);
        appEdit = findViewById(R.id.act_edit_banner_et_app);
        statusView = findViewById(R.id.act_edit_banner_v_status);

        nameEdit.setHint(banner.getName());
        imageEdit.setHint(banner.getImage());
        sizeEdit.setHint(banner.getSize());
        typeEdit.setHint("" + banner.getType());
        urlEdit.setHint(banner.getUrl());
        orderEdit.setHint("" + banner.get_order());
        appEdit.setHint("" + banner.getApp_location());
        statusView.setSelected(banner.getStatus() > 0);

        setTitle(banner.getLocation());

        // The form is complete from the bean alone, so the content view is shown at once.
        showContent();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_banner;
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_edit_banner_help);
        bindClick(this, R.id.act_edit_banner_tv_next);
        bindClick(this, R.id.act_edit_banner_v_status);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.act_edit_banner_help) {
            showTypeDialog();
        } else if (view.getId() == R.id.act_edit_banner_tv_next) {
            saveBanner();
        } else if (view.getId() == R.id.act_edit_banner_v_status) {
            // Flips only the local switch; the new state is sent when the banner is saved.
            statusView.setSelected(!statusView.isSelected());
        }
    }
}
