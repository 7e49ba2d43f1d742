/*
 * List and complete addresses for withdrawal management, both built by appending a path to
 * ApiUrls.BASE_URL.
 */
package api;

import config.ApiUrls;

/**
 * The withdrawal admin's server addresses.
 */
public class WithdrawApi {
    public static final String LIST = ApiUrls.BASE_URL + "manage/withdraw/list";
    public static final String COMPLETE = ApiUrls.BASE_URL + "manage/withdraw/complete";
}
