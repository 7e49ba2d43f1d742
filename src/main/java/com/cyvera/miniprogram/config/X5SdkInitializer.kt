/*
 * Sets up and starts the X5 browser core for the application. It sets loader options first, allows
 * the core to download over mobile data, starts environment initialization with a pre-init
 * callback, and then registers a download listener. Both callback classes have empty bodies, so
 * their results arrive but nothing acts on them.
 */
package com.cyvera.miniprogram.config

import android.app.Application
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import java.util.HashMap

/**
 * X5初始化
 */
object X5SdkInitializer {

    /**
     * 初始化
     */
    fun initialize(application: Application) {
        // 预加载
        val map: MutableMap<String, Any> = HashMap()
        // These keys are passed to initTbsSettings before initX5Environment is called, so they are
        // in place when the environment starts.
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        map["use_private_classloader"] = true
        QbSdk.initTbsSettings(map)

        // Allows the core download on a cellular connection, not only on Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)

        // x5内核初始化接口
        QbSdk.initX5Environment(application, X5PreInitCallback())

        // The listener is registered after initialization has started, so it receives whatever
        // download and install events the SDK reports from then on.
        QbSdk.setTbsListener(TbsDownloadListener())

    }


    /**
     * 初始化回调
     */
    class X5PreInitCallback : QbSdk.PreInitCallback {
        // 内核初始化完成
        override fun onCoreInitFinished() {
        }

        // 预初始化结束,当前是否使用了X5内核，如果为false，X5内核实际没有生效，使用了系统内核
        override fun onViewInitFinished(isX5: Boolean) {
        }
    }


    /**
     * x5下载回调
     */
    class TbsDownloadListener : TbsListener {
        override fun onDownloadFinish(progress: Int) {
        }

        override fun onInstallFinish(result: Int) {
        }


        override fun onDownloadProgress(progress: Int) {
        }
    }



}
