/*
 * Endpoint constants joined from BASE_URL at class load. BASE_URL comes from the api_base_url
 * string resource through ResUtils, so ResUtils must be able to read resources when ApiUrls is
 * first touched. The paths have no leading slash, so the base must end with one: a base of
 * "x/api/" gives "x/api/user/login", while "x/api" would give "x/apiuser/login".
 */
package config;

import com.zenraria.common.R;

import res.ResUtils;

/**
 * The server's addresses: the base from the api_base_url setting, then a plain path.
 */
public class ApiUrls {
    /**
     * Declared first because static fields initialise in textual order; every path below reads the
     * finished base.
     */
    public static final String BASE_URL = ResUtils.getString(R.string.api_base_url);

    public static final String CHECK_UPDATE_URL = BASE_URL + "app/check_update";
    public static final String COINS_URL = BASE_URL + "coins/earn";
    public static final String EVENT_URL = BASE_URL + "event/post";
    public static final String THEME_LIST_URL = BASE_URL + "theme/list";
    /**
     * A full image address on the same server, not an API call.
     */
    public static final String DEFAULT_SPLASH_IMAGE = BASE_URL + "static/splash.png";

    /**
     * LoginContract's presenter offers the same three routes: password, WeChat code, and WeChat
     * bound to a saved account.
     */
    public static final String PASSWORD_LOGIN = BASE_URL + "user/login";
    public static final String WECHAT_LOGIN = BASE_URL + "user/wechat_login";
    public static final String WECHAT_BIND_LOGIN = BASE_URL + "user/wechat_bind_login";

    public static final String HELP_DETAIL_URL = BASE_URL + "help/detail";

    /**
     * More manage/ paths, for banners and events, live in ApiConfig.
     */
    public static final String ADD_INCOME = BASE_URL + "manage/income/add";
    public static final String INCOME_LIST = BASE_URL + "manage/income/list";
    public static final String findOrderUrl = BASE_URL + "manage/order/find";
    public static final String orderListUrl = BASE_URL + "manage/order/list";
    /**
     * Differs from ApiConfig.SYNC_ORDERS, which is order/sync without manage/.
     */
    public static final String syncOrdersUrl = BASE_URL + "manage/order/sync";
    public static final String userListUrl = BASE_URL + "manage/user/list";
    public static final String userStatisticsUrl = BASE_URL + "manage/user/statistics";
    public static final String VIP_COUNT = BASE_URL + "manage/vip/count";
    public static final String VIP_ADD = BASE_URL + "manage/vip/add";
    public static final String VIP_CHECK = BASE_URL + "manage/vip/check";
    public static final String VIP_MARK_FAIL = BASE_URL + "manage/vip/mark_fail";
    public static final String VIP_UPDATE_PRICE = BASE_URL + "manage/vip/update_price";
    public static final String VIP_LIST = BASE_URL + "manage/vip/list";
    public static final String AD_LIST = BASE_URL + "manage/ad/list";
    public static final String AD_ADD = BASE_URL + "manage/ad/add";
    public static final String AD_UPDATE = BASE_URL + "manage/ad/update";
    public static final String SAVE_SETTING = BASE_URL + "manage/setting/save";
    public static final String SEND_MESSAGE = BASE_URL + "manage/message/send";

    // Store: goods lists, favourites and history, orders
    public static final String CLASSIFY_GOODS = BASE_URL + "goods/classify";
    public static final String RELATED_GOODS = BASE_URL + "goods/related";
    public static final String SUBJECT_GOODS = BASE_URL + "subject/goods";
    public static final String FEATURED_THEMES = BASE_URL + "theme/featured";
    public static final String COLLECTION_LIST = BASE_URL + "collection/list";
    public static final String COLLECTION_ADD = BASE_URL + "collection/add";
    public static final String COLLECTION_REMOVE = BASE_URL + "collection/remove";
    public static final String ORDER_LIST = BASE_URL + "order/list";

    // Coins: balance, Alipay account, withdrawals, invite code
    public static final String GOLD_INFO = BASE_URL + "coins/gold";
    public static final String ALIPAY_INFO = BASE_URL + "coins/alipay";
    public static final String WITHDRAW = BASE_URL + "coins/withdraw";
    /**
     * The paths are plain strings, so renaming WITHDRAW does not change this nested list path.
     */
    public static final String WITHDRAW_LIST = BASE_URL + "coins/withdraw/list";
    public static final String INVITE_CODE = BASE_URL + "coins/code";

    // User: messages and help list
    public static final String MSG_LIST = BASE_URL + "msg/list";
    public static final String MSG_READ = BASE_URL + "msg/read";
    public static final String HELP_LIST = BASE_URL + "help/list";

    // Admin: settle or invalidate an order
    public static final String ORDER_SETTLE = BASE_URL + "manage/order/settle";
    public static final String ORDER_INVALIDATE = BASE_URL + "manage/order/invalidate";
}
