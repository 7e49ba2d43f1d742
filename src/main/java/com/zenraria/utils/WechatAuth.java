/*
 * Static helper for the WeChat SDK: it lazily creates and registers one IWXAPI from the wx_app_id
 * application meta-data and converts SDK responses into EventBus messages. Failures post
 * WX_ERR_CANCEL with the SDK error text, or with a message carrying the code. A successful
 * SendAuth response posts WX_AUTH_SUCCESS with its auth code.
 */
package com.zenraria.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.zenraria.common.utils.JsonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.AppContext;
import event.EventBusHelper;
import event.EventMessage;

public class WechatAuth {
    private static IWXAPI api;

    public static IWXAPI getApi() {
        if (api == null) {
            String appId = getAppId();
            // With no app id, the API stays null, getApi returns null, and the next call tries
            // again.
            if (!TextUtils.isEmpty(appId)) {
                api = WXAPIFactory.createWXAPI(AppContext.context, appId, true);
                api.registerApp(appId);
            }
        }
        return api;
    }

    public static void onReq(BaseReq baseReq) {
    }

    public static void handleResp(BaseResp baseResp) {
        LogUtils.d(JsonUtils.toJson(baseResp));
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            String errorMessage = TextUtils.isEmpty(baseResp.errStr) ?
                    "授权失败，Code:" + baseResp.errCode : baseResp.errStr;
            EventBusHelper.post(new EventMessage("WX_ERR_CANCEL", errorMessage));
        } else {
            // Successful responses of any other type post no event.
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                EventBusHelper.post(new EventMessage("WX_AUTH_SUCCESS", resp.code));
            }
        }
    }

    public static String getAppId() {
        return MetaDataUtils.getMetaDataInApp("wx_app_id");
    }
}
