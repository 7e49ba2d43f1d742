/*
 * Screen for sending a message to a user. It has text fields for a uid and content, which can be
 * prefilled from the launching intent, and a next button that posts both to the send-message
 * endpoint. The base activity's hooks wire it up: initView finds the fields and shows the content
 * state, setListeners binds the button, loadData fills the fields, and a click runs submitMessage.
 */
package com.zenraria.manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.ClearEditText;

import res.ColorUtils;
import config.ApiUrls;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText uidEditText;
    private ClearEditText contentEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        uidEditText = findViewById(R.id.act_send_message_et_uid);
        contentEditText = findViewById(R.id.act_send_message_et_content);
        setTitle(ColorUtils.getString(R.string.fasongxiaoxi));
        showContent();
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_send_message_tv_next);
    }

    @Override
    protected void loadData() {
        // The uid and content extras prefill the fields; when the intent lacks them, setText
        // receives null and the field stays empty.
        uidEditText.setText(getIntent().getStringExtra("uid"));
        contentEditText.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_send_message_tv_next) {
            submitMessage();
        }
    }

    private void submitMessage() {
        // Both fields are required; if either is empty, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(uidEditText.getText()) || TextUtils.isEmpty(contentEditText.getText())) {
            ToastUtils2.showToast("请输入");
            return;
        }


        // The status overlay stays up until one of the two callbacks dismisses it.
        statusManager.show();
        HttpRequest.create(ApiUrls.SEND_MESSAGE)
                .addParam("uid", uidEditText.getText().toString())
                .addParam("content", contentEditText.getText().toString())
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        // Only a successful result closes the screen, but the server message is
                        // toasted either way, so a rejection is still reported. Transport failures
                        // toast the numeric error type instead.
                        if (result.isSuccess()) {
                            finish();
                        }
                        ToastUtils2.showToast(result.getMsg());
                    }

                    @Override
                    public void onFailure(int errorType) {
                        statusManager.dismiss();
                        ToastUtils2.showToast("code:" + errorType);
                    }
                });
    }
}
