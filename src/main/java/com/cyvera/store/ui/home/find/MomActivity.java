/*
 * A StoreWebActivity with a fixed title and a single white close icon in its options menu. It also
 * has a URL check that turns links carrying a product id into the native product-detail screen.
 */
package com.cyvera.store.ui.home.find;

import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;

import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.UrlParser;
import com.zenraria.store.R;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.utils.StoreSdk;
import com.tencent.smtt.sdk.WebView;

public class MomActivity extends StoreWebActivity {
    protected boolean handleUrl(WebView view, String urlString) {
        UrlParser.ParsedUrl url = UrlParser.parse(urlString);
        // Any URL whose query has an "id" key is consumed and never loads in the page. A present
        // key with a null value is still consumed without opening anything, and a launch that
        // throws is logged and also counts as handled.
        if (url.queryParams.containsKey("id")) {
            try {
                String productId = url.queryParams.get("id");
                if (productId != null) {
                    StoreSdk.startGoodDetail(this, productId);
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加菜单项
        menu.add(0, R.id.menu1, 0, "")
            .setIcon(R.drawable.icon_xmark)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Index 0 is the item just added, since nothing else is added to this menu.
        menu.getItem(0).getIcon().setTintList(ColorStateList.valueOf(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white)));

        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title passed in is ignored, so every call sets the same fixed string.
        super.setTitle("辣妈优选");
    }
}
