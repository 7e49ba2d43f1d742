/*
 * Screen that takes a QQ number and opens a QQ chat with it by sending a mqqwpa URI to whichever
 * app handles it.
 */
package com.zenraria.manage;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.common.view.ClearEditText;

import res.ColorUtils;

public class ShareQQActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText qqEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_q_q;
    }

    @Override
    protected void initView() {
        qqEditText = findViewById(R.id.act_share_qq_et);
        showContent();
        setTitle("QQ分享");
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_share_qq_next);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Only one button is bound to this listener, so the view is not checked; an empty number
        // just shows a toast.
        String qq = qqEditText.getText().toString();
        if (TextUtils.isEmpty(qq)) {
            ToastUtils2.showToast(ColorUtils.getString(R.string.qingshuruqq));
            return;
        }

        openQqChat(qq);
    }

    private void openQqChat(String uin) {
        // If no installed app handles the URI, startActivity throws; the exception is logged and
        // its message toasted, so the screen keeps running.
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;//uin是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtils2.showToast(e.getMessage());
        }
    }
}
