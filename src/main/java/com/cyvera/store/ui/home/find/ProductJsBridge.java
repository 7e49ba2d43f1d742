/*
 * Exposes openProduct to page script. It reads the encoded item id from the product JSON string
 * and opens the native product page from the given activity.
 */
package com.cyvera.store.ui.home.find;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zenraria.common.utils.JsonUtils;
import com.zenraria.comtool.utils.EventUtils;
import com.cyvera.store.utils.StoreUtils;

public class ProductJsBridge {
    private final Activity activity;

    public ProductJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openProduct(String productId, String product, int origin) {
        EventUtils.postEvent("文章商品");
        // A missing "itemid_enc" field yields an empty id, which is still passed on.
        String itemId = JsonUtils.getString(product, "itemid_enc", "");
        StoreUtils.startGoodDetailPage(this.activity, null, null, itemId);
    }
}
