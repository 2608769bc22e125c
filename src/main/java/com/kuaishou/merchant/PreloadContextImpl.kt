package com.kuaishou.merchant

import android.app.Activity
import android.content.Context
import app.config2.SwitchConfigManagerImpl
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.preload.PreloadConfig
import i50.AppEnvironment
import merchant.preload.PreloadContext
import merchant.preload.PreloadLogger
import merchant.preload.PreloadManager

/**
 * The app's side of the preload framework: the preload config from the switch config, the
 * application and the top activity of [App], and the preload log.
 */
class PreloadContextImpl : PreloadContext {

    override fun getPreloadConfig(): PreloadConfig =
        SwitchConfigManagerImpl.getInstance().getValue(CONFIG_KEY, PreloadConfig::class.java, null) ?: PreloadConfig()

    override fun isPreloadEnabled(): Boolean = getPreloadConfig().totalSwitch ?: false

    override fun getPreloadLogger(): PreloadLogger = AppEnvironment.logger()

    override fun getContext(): Context = App.requireInstance().getAppContext()

    override fun getActivity(): Activity? = App.requireInstance().getCurrentActivity()

    companion object {
        const val CONFIG_KEY = "merchantPreloadConfig"

        /** Hands the app's context to [PreloadManager]. */
        @JvmStatic
        fun register() {
            PreloadManager.setPreloadContext(PreloadContextImpl())
        }
    }
}
