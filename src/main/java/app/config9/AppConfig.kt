/*
 * Holds the fixed base URLs for each server environment, and a few getters that read values from
 * the running application. Most hosts come as a prod, test, staging and empty-string set for one
 * service. The getters fetch the ActivityProvider from ProviderRegistry and query it on every
 * read, so nothing is cached. The only mutable state is isVersionLogNeed: versionName reads it and
 * clears it, so the version is logged once per process. open_id_host passes
 * HostConfig.url_merchant through and logs each read.
 */
package app.config9

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.activity.ActivityProvider
import app.log3.ShopCodebaseLog
import app.registry.ProviderRegistry
import app.state.AppStateChecker

object AppConfig {

    const val APP_MSC_TAG = "APP_MscConfig"
    const val USER_TAG = "user"
    /**
     * Ends with an empty title parameter, so any text appended directly to this string becomes the
     * title value.
     */
    const val LIVE_ASSIST_URL = "shopapp://krn?bundleId=ShopBLiveAssist&componentName=ShopBLiveAssist&themeStyle=1&isOnTab=false&title="

    //debug
    @JvmStatic
    val isDebugBuild: Boolean
        get() = AppStateChecker.isDebug(ProviderRegistry.get<ActivityProvider>(1898062506).application)

    // 各环境的服务地址
    const val url_app_blank = ""
    const val url_app_blank_b = ""

    /**
     * The plain, _B and _C variants of the APP hosts hold identical strings, so changing one
     * environment's host means editing each variant.
     */
    const val APP_STAGING_HOST = "https://eshop-app.staging.video.example"
    const val APP_PROD_HOST = "https://app.store.example"
    const val APP_TEST_HOST = "https://eshop-app.test.clips.example"
    const val APP_STAGING_HOST_B = "https://eshop-app.staging.video.example"
    const val APP_PROD_HOST_B = "https://app.store.example"
    const val APP_TEST_HOST_B = "https://eshop-app.test.clips.example"

    const val MERCHANT_SHOP_STAGING_HOST = "https://eshop-s.staging.video.example"
    const val MERCHANT_SHOP_PROD_HOST = "https://s.store.example"
    const val MERCHANT_SHOP_BLANK_HOST = ""
    const val MERCHANT_SHOP_TEST_HOST = "https://merchant-pc3.test.clips.example"

    const val APP_STAGING_HOST_C = "https://eshop-app.staging.video.example"
    const val APP_PROD_HOST_C = "https://app.store.example"
    const val APP_TEST_HOST_C = "https://eshop-app.test.clips.example"
    const val APP_BLANK_HOST_C = ""

    const val MERCHANT_PROD_HOST = "https://app.store.example"
    const val MERCHANT_ECOLOGY_TEST_HOST = "https://merchant-ecology.test.clips.example"

    const val MERCHANT_STAGING_HOST = "https://gw-merchant.staging.video.example"
    const val MERCHANT_BLANK_HOST = ""

    const val UNIVERSITY_PROD_HOST = "https://university.store.example"
    const val UNIVERSITY_TEST_HOST = "https://eshop-university.test.clips.example"
    const val UNIVERSITY_STAGING_HOST = "https://eshop-university.staging.video.example"
    const val UNIVERSITY_BLANK_HOST = ""

    const val E_AD_PROD_HOST = "https://api.e.video.example"

    const val E_AD_PROD_HOST_B = "https://api.e.video.example"

    const val E_AD_PROD_HOST_C = "https://api.e.video.example"

    const val E_AD_BLANK_HOST = ""


    /**
     * The test host uses plain http, while the prod host uses https.
     */
    const val cscHost = "https://csc.m.video.example"
    const val cscTestHost = "http://fmqtoc.test.adm-corp.video.example"

    const val cscCenterStagingHost = "https://csc-center.staging.video.example"
    const val cscBlankHost = ""

    const val BLANK_HOST_D = ""
    const val APP_PROD_HOST_D = "https://app.store.example"
    const val BLANK_HOST_E = ""

    const val kt_test_host = "https://kkshopid.test.clips.example"
    const val st_test_host = "https://zt.test.clips.example"
    const val kt_staging_host = "https://kkshopid.staging.video.example"
    const val st_staging_host = "https://zt.staging.video.example"
    const val BLANK_HOST_F = ""
    const val BLANK_HOST_G = ""

    const val id_prod_host = "https://id.store.example"

    const val APP_PROD_HOST_E = "https://app.store.example"

    const val k_test_host = "https://kshopid.test.clips.example"

    const val gw_test_host = "https://gw-merchant.test.clips.example"

    const val kt_staging_host_b = "https://kkshopid.staging.video.example"
    const val mt_staging_host = "https://gw-merchant.staging.video.example"

    //push
    const val BLANK_HOST_H = ""
    const val MERCHANT_SHOP_PACKAGE = "com.example.merchantshop"
    const val push_prod_host = "https://push.clips.example"
    /**
     * Both suffixes start with a slash and already carry a percent-encoded query, so they can be
     * joined to a host that has no trailing slash and must not be encoded a second time.
     */
    const val h5_notice_center_suffix = "/h5/notice_center?layoutType=3&role=1&hyId=kshopim&__launch_options__=%7B%22topBarPosition%22%3A%22fixed%22%2C%22enableWKWebView%22%3Atrue%2C%22hyId%22%3A%22kshopim%22%7D"
    /**
     * Unlike the prod and staging push hosts, the test push host uses plain http.
     */
    const val push_test_host = "http://push.test.clips.example"
    const val h5_notice_list_suffix = "/h5/notice_list?layoutType=3&role=1&hyId=kshopim&__launch_options__=%7B%22topBarPosition%22%3A%22fixed%22%2C%22enableWKWebView%22%3Atrue%2C%22hyId%22%3A%22kshopim%22%7D"
    const val push_staging_host = "https://push.staging.video.example"

    // 版本信息只打印一次
    @JvmField
    @Volatile
    var isVersionLogNeed = true

    const val BLANK_HOST_I = ""

    //payment
    const val pay_prod_host = "https://www.pay.example"

    const val pay_test_host = "https://gw-test.pay.example"

    const val pay_staging_host = "https://pay-staging.test.clips.example/"

    const val pay_blank_host = ""

    const val im_prod_host = "https://im.store.example"

    const val im_test_host = "https://eshop-im.test.clips.example"
    const val im_staging_host = "https://eshop-im.staging.video.example"
    const val im_blank_host = ""

    /**
     * The JvmName makes Java callers see this as getOpenIdHost() instead of the default generated
     * name.
     */
    @JvmStatic
    @get:JvmName("getOpenIdHost")
    val open_id_host: String?
        get() {
            // Returns HostConfig.url_merchant unchanged, so it can be null, and logs the value on
            // every read, not just the first.
            val openIdUrl = HostConfig.url_merchant
            ShopCodebaseLog.info(APP_MSC_TAG, "getOpenIdHost = $openIdUrl")
            return openIdUrl
        }

    /**
     * Each read queries the package manager again through the application from ProviderRegistry.
     */
    @JvmStatic
    val versionName: String
        get() {
            var versionName = "UN_KNOWN"
            val provider = ProviderRegistry.get<ActivityProvider>(1898062506)
            val pManager = provider.application.packageManager
            val packageName = provider.application.packageName
            var pm: PackageInfo
            try {
                pm = pManager.getPackageInfo(packageName, 0)
                // A null versionName from PackageInfo leaves the UN_KNOWN fallback in place.
                versionName = pm.versionName ?: versionName;
                val versionCode = pm.versionCode

                // The flag is cleared only after a successful lookup, so a NameNotFoundException
                // leaves it set and a later read still logs.
                if (isVersionLogNeed) {
                    ShopCodebaseLog.debug("merchant_version name ", versionName)

                    ShopCodebaseLog.debug("merchant_version code ", "" + versionCode)
                    isVersionLogNeed = false
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The exception is printed and swallowed, so the getter returns UN_KNOWN and does
                // not throw.
                e.printStackTrace()
            }

            return versionName
        }
}
