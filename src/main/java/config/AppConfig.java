/*
 * Reads the login state on every call instead of caching it, so the label follows login and
 * logout.
 */
package config;

import app.AppContext;

/**
 * The app's display switches.
 */
public class AppConfig {

    /**
     * The "赚…" commission label shows to a logged-in user only, as on the store's goods cards.
     */
    public static boolean isCommissionVisible() {
        return AppContext.isLoggedIn();
    }
}
