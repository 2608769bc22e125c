/*
 * Compares the version from MerchantAppConfig with the one stored in AppVersionPrefs. On any
 * difference it sets ShopFlags.upgraded, and when SystemUtil.A is true it also records the old
 * version, the new version and the current time.
 */
package app.init

import android.app.Application
import android.text.TextUtils
import app.AppVersionPrefs
import app.ShopFlags
import app.config9.MerchantAppConfig
import com.kwai.robust.PatchProxy
import com.velbeno.utility.SystemUtil

/**
 * Description: App 版本变化跟踪器
 */
object AppVersionTracker {

    fun checkVersionChange(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, this, AppVersionTracker::class.java, "1")) {
            return
        }

        val isMainProcess = SystemUtil.A(application)
        val newVersion = MerchantAppConfig.getVersion()
        val prefs: AppVersionPrefs = AppVersionPrefs
        val oldVersion = prefs.appVersion
        // TextUtils.equals treats two nulls as equal, so a null stored value counts as a change
        // only when the new version is non-null. For example, a stored "1.0" against "1.1" marks
        // an upgrade.
        if (!TextUtils.equals(newVersion, oldVersion)) {
            ShopFlags.upgraded = true
            if (isMainProcess) {
                saveVersion(newVersion, oldVersion)
            }
        }
    }

    fun saveVersion(newVersion: String?, oldVersion: String?) {
        if (PatchProxy.applyVoidTwoRefs(newVersion, oldVersion, this, AppVersionTracker::class.java, "2")) {
            return
        }

        val prefs: AppVersionPrefs = AppVersionPrefs
        // 记录上一个版本号
        prefs.lastAppVersion = oldVersion
        // 记录当前版本号
        prefs.appVersion = newVersion
        // 记录升级时间
        prefs.lastAppUpgradeTime = System.currentTimeMillis()
    }

}
