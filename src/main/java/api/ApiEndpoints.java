/*
 * Login addresses are taken from ApiUrls; only the user-update address is built here, by appending
 * "user/update" to ApiUrls.BASE_URL.
 */
package api;

import config.ApiUrls;

/**
 * The user account's server addresses.
 */
public class ApiEndpoints {
    public static final String PASSWORD_LOGIN = ApiUrls.PASSWORD_LOGIN;
    public static final String WECHAT_LOGIN = ApiUrls.WECHAT_LOGIN;
    public static final String WECHAT_BIND_LOGIN = ApiUrls.WECHAT_BIND_LOGIN;
    public static final String UPDATE_USER_INFO = ApiUrls.BASE_URL + "user/update";
}
