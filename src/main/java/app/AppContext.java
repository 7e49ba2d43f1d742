/*
 * Holds the application and its application context in static fields set through setApplication.
 * Login state is answered from the user id stored in CommonPrefs, and the order and coin checks
 * always return true.
 */
package app;

import android.app.Application;
import android.content.Context;

import com.zenraria.common.utils.CommonPrefs;

/**
 * The application, reachable from the helpers that have no context of their own.
 */
public class AppContext {
    public static Application application;
    public static Context context;
    private static boolean debug;

    /**
     * Must run before anything reads context or application. It stores getApplicationContext()
     * rather than the object passed in.
     */
    public static void setApplication(Application application) {
        AppContext.application = application;
        AppContext.context = application.getApplicationContext();
    }

    public static void setDebug(boolean debug) {
        AppContext.debug = debug;
    }

    public static boolean isLoggedIn() {
        return CommonPrefs.hasUserId();
    }

    /**
     * 订单入口
     */
    public static boolean isOrderEnabled() {
        return true;
    }

    /**
     * 金币入口
     */
    public static boolean isCoinsEnabled() {
        return true;
    }
}
