/*
 * Receives WeChat callbacks: onCreate builds an IWXAPI from the wx_app_id manifest metadata and
 * passes it the launching intent, which dispatches to onResp or onReq; each forwards its object to
 * WechatAuth.
 */
package com.zenraria.red.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.MetaDataUtils;
import com.zenraria.utils.WechatAuth;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, MetaDataUtils.getMetaDataInApp("wx_app_id"), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WechatAuth.handleResp(baseResp);
        // The activity closes after each response, so it does not stay on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        WechatAuth.onReq(baseReq);
    }
}
