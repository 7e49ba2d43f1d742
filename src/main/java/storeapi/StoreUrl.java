/*
 * Exposes ApiConfig.itemList under the goods dialog's constant name.
 */
package storeapi;

import config.ApiConfig;

/**
 * The goods dialog's list address.
 */
public class StoreUrl {
    public static final String GOOD_TK_GOODS_LIST_REQUEST = ApiConfig.itemList;
}
