/*
 * Shares a web page into a WeChat chat through the Tencent OpenSDK when run as an ARouter-routed
 * task. compute builds a webpage object, wraps it in a media message with a fixed title and a
 * drawable thumbnail, and sends a session-scene request through the IWXAPI that StoreUtils
 * supplies.
 */
package com.cyvera.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.blankj.utilcode.util.ImageUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.store.R;
import com.cyvera.constants.AppUrls;
import com.cyvera.store.utils.StoreUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.task.Task;

/**
 * 商店分享小程序
 */
@Route(path = "/store/share_mini_program", name = "小程序分享")
public class ShareMiniProgressProviderImpl implements IProvider, Task {
    /**
     * Nothing is prepared here; all the work happens in compute.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public Object compute(Context context, Object args) {
        String url = AppUrls.getWebUrl() + "?code=" + CommonPrefs.getAuthToken();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "好友向你推荐一款购物神器，省钱赚钱两不误";
        msg.description = "";
        msg.setThumbImage(ImageUtils.getBitmap(R.drawable.img_friends03));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends to a single chat, as opposed to the timeline or favorites scenes.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = "";
        IWXAPI api = StoreUtils.getWxApi();
        api.sendReq(req);
        // The result is always true, whatever sendReq reports, and the args parameter is never
        // read.
        return true;
    }
}
