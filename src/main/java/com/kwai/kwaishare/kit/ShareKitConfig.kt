/*
 * Keeps process-wide share settings in one singleton: the Application, the app ids and keys for
 * the share targets, an optional file provider authority and a one-shot handler for activity
 * results. Setters return the object, so calls can be chained. Share code reads these values when
 * it runs, and shareActivityResultHandler is the entry point through which a host passes a result
 * on to whichever share set the pending handler.
 */
package com.kwai.kwaishare.kit

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager

object ShareKitConfig {

    internal const val defaultWechatAppId = "YOUR_WECHAT_APP_ID"
    internal const val defaultQqAppId = "YOUR_QQ_APP_ID"
    internal const val defaultSinaAppKey = "YOUR_SINA_APP_KEY"
    private const val defaultSinaRedirectUrl = "http://www.share-kit.example/i/connect/cbsina"
    private const val defaultSinaScope =
        "email,friendships_groups_read,,statuses_to_me_read,follow_app_official_microblog,invitation_write"

    /**
     * Read by getContext and by the lazy app name, so setContext must run first; reading a
     * lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    fun setContext(app: Application) = apply { context = app }
    fun getContext(): Application = context

    /**
     * Holds at most one pending handler, so each setActivityResultHandler call replaces the
     * previous one and only the latest one gets the next result.
     */
    private var activityResultHandler: ((Int, Int, Intent?) -> Unit)? = null

    @JvmName("_activityResultHandler")
    fun getActivityResultHandler(): ((Int, Int, Intent?) -> Unit)? = activityResultHandler

    fun setActivityResultHandler(function: ((Int, Int, Intent?) -> Unit)?) {
        activityResultHandler = function
    }

    /**
     * Each value starts from its default constant; setAppId replaces only this one, and the QQ and
     * Sina values have no setter in this object.
     */
    private var appId: String = defaultWechatAppId
    private var qqAppId: String = defaultQqAppId
    private var sinaAppKey: String = defaultSinaAppKey
    private var sinaRedirectUrl: String = defaultSinaRedirectUrl
    private var sinaScope: String = defaultSinaScope
    /**
     * Stays null until setFileProvider runs, and QQBaseShare treats null as QQ file sharing not
     * supported.
     */
    private var fileProvider: String? = null

    // Forwards the result to the pending handler once, then clears it
    val shareActivityResultHandler:  (Int, Int, Intent?) -> Unit = { requestCode, resultCode, data ->
        activityResultHandler?.invoke(requestCode, resultCode, data)
        activityResultHandler = null
    }

    fun setAppId(appId: String) = apply { this.appId = appId }
    fun getAppId() = appId
    val getQqAppId: String
        get() = qqAppId

    val getSinaAppKey: String
        get() = sinaAppKey
    val getSinaRedirectUrl: String
        get() = sinaRedirectUrl
    val getSinaScope: String
        get() = sinaScope
    fun setFileProvider(fileProvider: String): ShareKitConfig {
        this.fileProvider = fileProvider
        return this
    }

    fun getFileProvider(): String? {
        return fileProvider
    }

    /**
     * Computed once, on first access, from the package manager's application label; if the lookup
     * throws NameNotFoundException the result stays empty and is never computed again.
     */
    private val AppName by lazy {
        var result = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getApplicationInfo(context.packageName, 0)
            result = packageManager.getApplicationLabel(packageInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        result
    }

    /**
     * Java callers see this getter as _appName because of the JvmName annotation.
     */
    @get:JvmName("_appName")
    val appName
        get() = AppName

}
