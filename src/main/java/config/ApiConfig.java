/*
 * Store and admin endpoint constants, each BASE_URL plus a path, fixed when the class loads, since
 * BASE_URL itself is read from a string resource. SYNC_ORDERS is order/sync, unlike
 * ApiUrls.syncOrdersUrl, which sits under manage/.
 */
package config;

import static config.ApiUrls.BASE_URL;

/**
 * The store's server addresses.
 */
public class ApiConfig {
    public static final String classifyUrl = BASE_URL + "classify/list";
    public static final String CLASSIFY_CLICK = BASE_URL + "classify/click";
    public static final String CLASSIFY_RECOMMEND = BASE_URL + "classify/recommend";
    public static final String itemList = BASE_URL + "goods/list";
    public static final String itemDetail = BASE_URL + "goods/detail";
    public static final String COUPON_URL = BASE_URL + "goods/coupon_info";
    /**
     * Holds the same string as COUPON_URL, so a path change is made in COUPON_URL alone.
     */
    public static final String couponInfo = COUPON_URL;
    public static final String BRAND_LIST_URL = BASE_URL + "brand/list";
    public static final String BRAND_GOODS = BASE_URL + "brand/goods";
    public static final String SEARCH_GOODS = BASE_URL + "search/goods";
    public static final String SEARCH_CONTENT = BASE_URL + "search/content";
    public static final String SEARCH_KEYWORDS = BASE_URL + "search/keywords";
    public static final String ARTICLE_URL = BASE_URL + "article/detail";
    public static final String SESSION_URL = BASE_URL + "user/taobao_session";
    public static final String SYNC_ORDERS = BASE_URL + "order/sync";
    public static final String userInfoUrl = BASE_URL + "user/info";

    /**
     * The banner and event admin screens use these manage/ paths.
     */
    public static final String BANNER_LIST = BASE_URL + "manage/banner/list";
    public static final String BANNER_UPDATE = BASE_URL + "manage/banner/update";
    public static final String EVENT_GROUP = BASE_URL + "manage/event/group";
    public static final String EVENT_LIST = BASE_URL + "manage/event/list";
}
