/*
 * GET_SETTINGS is joined once from BASE_URL when the class first loads.
 */
package commonapi;

import config.ApiUrls;

/**
 * The settings address.
 */
public class EventApi {
    public static final String GET_SETTINGS = ApiUrls.BASE_URL + "settings/get";
}
