/*
 * Initializes the SDKs on every start and runs the full app setup only when PactDialog reports
 * agreement.
 */
package com.zenraria.app;

import android.app.Application;

import com.zenraria.comtool.utils.PactDialog;
import com.zenraria.main.AppInitializer;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initSdks(this);
        if (PactDialog.isAgreed()) {
             AppInitializer.init(this);
        }
    }

}
