/*
 * Form for adding or updating one ad. If an Ad is passed as the data extra, the form is in update
 * mode and prefills every field. Without one, the form starts empty and saving creates a new ad.
 * save checks that all six text fields are filled, then posts them with the status toggle to the
 * add or update endpoint. On success it returns RESULT_OK so the list screen reloads.
 */
package com.zenraria.manage.admanage;

import android.text.TextUtils;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.manage.R;

import java.io.Serializable;

import config.ApiUrls;

public class EditAdActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText nameEditText;
    private ClearEditText descriptEditText;
    private ClearEditText imageEditText;
    private ClearEditText urlEditText;
    private ClearEditText rateEditText;
    private ClearEditText typeEditText;
    private View statusView;
    /**
     * Null in add mode; set from the intent in initData.
     */
    private Ad ad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_ad;
    }

    @Override
    protected void initView() {
        setTitle("编辑广告");
        showContent();
        nameEditText = findViewById(R.id.act_edit_ad_et_name);
        descriptEditText = findViewById(R.id.act_edit_ad_et_descript);
        imageEditText = findViewById(R.id.act_edit_ad_et_image);
        urlEditText = findViewById(R.id.act_edit_ad_et_url);
        rateEditText = findViewById(R.id.act_edit_ad_et_rate);
        typeEditText = findViewById(R.id.act_edit_ad_et_type);
        statusView = findViewById(R.id.act_edit_ad_v_status);

        // Prefilling needs initData to have set ad before this runs. Rate and type are converted
        // by string concatenation, so a missing value shows as null.
        if (ad != null) {
            nameEditText.setText(ad.title);
            descriptEditText.setText(ad.descript);
            imageEditText.setText(ad.image_url);
            urlEditText.setText(ad.skip_url);
            rateEditText.setText(ad.rate + "");
            typeEditText.setText(ad.type + "");
            statusView.setSelected(ad.status > 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Any non-null extra is cast to Ad; without the extra, ad stays null and the screen acts
        // as an add form.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data != null) {
            ad = (Ad) data;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_edit_ad_tv_next);
        bindClick(this, R.id.act_edit_ad_v_status);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_edit_ad_v_status) {
            // The status view is only a local toggle; its state is sent to the server when saving.
            statusView.setSelected(!statusView.isSelected());
        } else if (v.getId() == R.id.act_edit_ad_tv_next) {
            save();
        }
    }

    private void save() {
        // Every text field must be non-empty; status needs no check because it always has a value.
        if (TextUtils.isEmpty(nameEditText.getText()) || TextUtils.isEmpty(descriptEditText.getText())
                || TextUtils.isEmpty(imageEditText.getText()) || TextUtils.isEmpty(urlEditText.getText())
                || TextUtils.isEmpty(rateEditText.getText()) || TextUtils.isEmpty(typeEditText.getText())) {
            ToastUtils2.showToast("请输入完成后再保存");
            return;
        }

        HttpRequest request;
        // Update requests carry the ad's id; otherwise both modes send the same fields.
        if (ad == null) { //添加
            request = HttpRequest.create(ApiUrls.AD_ADD);
        } else { //更新
            request = HttpRequest.create(ApiUrls.AD_UPDATE).addParam("id", ad.id + "");
        }

        request.addParam("title", nameEditText.getText().toString());
        request.addParam("descript", descriptEditText.getText().toString());
        request.addParam("rate", rateEditText.getText().toString());
        request.addParam("skip_url", urlEditText.getText().toString());
        request.addParam("image_url", imageEditText.getText().toString());
        // Selected means enabled and is sent as 1, unselected as -1, matching the list adapter's
        // status > 0 test.
        request.addParam("status", statusView.isSelected() ? "1" : "-1");
        request.addParam("type", typeEditText.getText().toString());
        statusManager.show();
        request.post(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                statusManager.dismiss();
                ToastUtils2.showToast(result.getMsg());
                // RESULT_OK is set only on success, and that is what makes AdManageActivity
                // reload. On failure the form stays open with its input intact.
                if (result.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorType) {
                statusManager.dismiss();
            }
        });
    }
}
