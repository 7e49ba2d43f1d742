/*
 * The addresses are built once at class load. BASE_URL is joined directly to the paths, so it must
 * end with a slash.
 */
package coins;

import api.ApiEndpoints;
import config.ApiUrls;

/**
 * The coins screens' server addresses.
 */
public class CoinsApi {
    public static final String FRIENDS_DETAIL = ApiUrls.BASE_URL + "coins/friends_detail";
    public static final String PRODUCT = ApiUrls.BASE_URL + "app/product";
    public static final String UPDATE_USER_INFO = ApiEndpoints.UPDATE_USER_INFO;
}
