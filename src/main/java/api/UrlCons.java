/*
 * Coin detail is appended to ApiUrls.BASE_URL; user info is re-exported from
 * ApiConfig.userInfoUrl.
 */
package api;

import config.ApiConfig;
import config.ApiUrls;

/**
 * The task centre's server addresses.
 */
public class UrlCons {
    public static final String COINS_DETAIL_URL = ApiUrls.BASE_URL + "coins/detail";
    public static final String USER_INFO_URL = ApiConfig.userInfoUrl;
}
