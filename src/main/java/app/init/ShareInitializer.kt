/*
 * Sets up the share SDK. initShare gives KsShareApi the platform string, the kpn as app id, a
 * ShareInfoProvider for device and user fields, and an anonymous UserInfo2 that builds credential
 * pairs from the account plugin. It then chains the debug settings, the Fresco image processor and
 * ShareConditionChecker as the operation consumer. After that it installs ShareFunctionUtil,
 * configures ShareKitConfig and runs ShareKitSetup.init, in that order. ShareConditionChecker
 * reacts to copy results by passing the share message to ZendeTec and showing a toast. Every
 * non-trivial getter and method first offers its call to PatchProxy and returns the patch's value
 * when there is one.
 */
package app.init

import android.app.Application
import android.text.TextUtils
import com.kuaishou.merchant.core.App
import com.kwai.kwaishare.kit.ShareKitConfig
import com.kwai.library.widget.popup.toast.Toasts
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.InternalShareImageProcessorType
import com.kwai.sharelib.KsShareApi
import com.velbeno.plugin.zendetec.ZendeTec
import plugin.IAccountPlugin
import plugin.IDebugConfig
import bridge.ShareFunctionUtil
import app.config9.MerchantAppConfig
import res.R
import share2.ShareKitSetup
import share3.ShareConfiguration
import plugincore.PluginManager
import kotlin.jvm.JvmStatic

/**
 * Description: 分享初始化器
 */
object ShareInitializer {

    @JvmStatic
    fun initShare(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, null, ShareInitializer::class.java, "1")) {
            return
        }

        val appId = MerchantAppConfig.getKpn()
        // 分享接口初始化
        KsShareApi.init(
            "ANDROID_PHONE",
            appId,
            application,
            ShareInfoProvider(),
            object : KsShareApi.UserInfo2 {

                // This getter is evaluated on every read, so the pair carries the account plugin's
                // current accessKey under the key "kuaishou.api_st", not a value captured at init.
                override val apiInfo: Pair<String, String> get() {
                    val result = PatchProxy.apply(
                        null,
                        this,
                        this::class.java,
                        "1"
                    )
                    if (result != PatchProxyResult::class.java) {
                        return result as Pair<String, String>
                    }

                    val userToken = Pair("kuaishou.api_st", (PluginManager.get(1005742908) as IAccountPlugin).accessKey)
                    return userToken
                }

                // This getter is also read fresh each time; it pairs the key "token" with the
                // account plugin's current serviceToken.
                override val userToken: Pair<String, String> get() {
                    val result = PatchProxy.apply(
                        null,
                        this,
                        this::class.java,
                        "2"
                    )
                    if (result != PatchProxyResult::class.java) {
                        return result as Pair<String, String>
                    }

                    val userToken = Pair("token", (PluginManager.get(1005742908) as IAccountPlugin).serviceToken)
                    return userToken
                }

            }
        )
            .setDebugMode((PluginManager.get(1656278170) as IDebugConfig).isUpgradeRequired)
            // 设置ImageProcessor类型
            .setImageProcessorType(InternalShareImageProcessorType.FRESCO)
            .setZtTestIdc(if ((PluginManager.get(1656278170) as IDebugConfig).isAgreed) "http://newshare.staging.example" else null)
            .setOperationConsumer(ShareConditionChecker())

        KsShareApi.setFunctionUtil(ShareFunctionUtil())

        // The file provider authority is the app's package name plus ".fileprovider", so the
        // package "com.example.shop" gives "com.example.shop.fileprovider".
        ShareKitConfig.setContext(application)
            .setAppId("YOUR_WECHAT_APP_ID")
            .setFileProvider("${application.applicationContext.packageName}.fileprovider")

        ShareKitSetup.init()
    }

    /**
     * 提供分享所需的客户端信息
     */
    class ShareInfoProvider : KsShareApi.ClientParam {

        /**
         * Each getter goes to its data source on every read, so deviceId, globalId, userId and
         * appVersion reflect the current MerchantAppConfig and account plugin values.
         */
        override val deviceId: String get() {
            val result = PatchProxy.apply(
                null,
                this,
                ShareInfoProvider::class.java,
                "2"
            )
            if (result != PatchProxyResult::class.java) {
                return result as String
            }

            return MerchantAppConfig.getDeviceId(App.get().application)
        }

        override val globalId: String get() {
            val result = PatchProxy.apply(
                null,
                this,
                ShareInfoProvider::class.java,
                "3"
            )
            if (result != PatchProxyResult::class.java) {
                return result as String
            }

            return MerchantAppConfig.getGlobalId()
        }

        override val userId: String get() {
            val result = PatchProxy.apply(
                null,
                this,
                ShareInfoProvider::class.java,
                "4"
            )
            if (result != PatchProxyResult::class.java) {
                return result as String
            }

            return (PluginManager.get(1005742908) as IAccountPlugin).userId
        }

        override val appVersion: String get() {
            val result = PatchProxy.apply(
                null,
                this,
                ShareInfoProvider::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as String
            }

            return MerchantAppConfig.getVersion()
        }

        /**
         * Unlike the four getters above, appInfo and sessionId skip PatchProxy and return an empty
         * string.
         */
        override val appInfo: String get() {
            return ""
        }

        override val sessionId: String get() {
            return ""
        }
    }

    /**
     * 分享口令复制成功后提示
     */
    class ShareConditionChecker : (ShareConfiguration, String, Int) -> Boolean {

        /**
         * The Int result is passed to PatchProxy as one of three references. Any result other than
         * 1 or 2 returns false, with no clipboard or toast side effect. So does a missing link
         * anywhere along anyResponse, mShareAnyData and mShareObject.
         */
        override fun invoke(conf: ShareConfiguration, param: String, result: Int): Boolean {
            if (PatchProxy.isSupport(ShareConditionChecker::class.java)) {
                val proxyResult = PatchProxy.applyThreeRefs(
                    conf,
                    param,
                    result,
                    this,
                    ShareConditionChecker::class.java,
                    "1"
                )
                if (proxyResult != PatchProxyResult::class.java) {
                    return proxyResult as Boolean
                }
            }

            var checkHit = false
            // With result 1, a non-empty share message goes to ZendeTec and the fixed token
            // string is shown through Toasts.success.
            if (result == 1) {
                // In this branch both a null and an empty message are skipped, through the let and
                // isNotEmpty checks. This matches the TextUtils.isEmpty check in the result-2
                // branch.
                conf.anyResponse?.mShareAnyData?.mShareObject?.let { it ->
                    it.mShareMessage?.let { message ->
                        if (message.isNotEmpty()) {
                            ZendeTec.getInstance().setClipboardToken(message)
                            Toasts.success(R.string.explore_time_token)
                            checkHit = true
                        }
                    }
                }
            } else if (result == 2) {
                // With result 2, the custom copy-link tip is preferred. The fixed string, through
                // Toasts.info, is used only when that tip is empty.
                conf.anyResponse?.mShareAnyData?.mShareObject?.let { it ->
                    if (!TextUtils.isEmpty(it.mShareMessage)) {
                        ZendeTec.getInstance().setClipboardToken(it.mShareMessage)
                        // mCopylinkSuccessTips is checked with TextUtils.isEmpty, so both null and
                        // "" fall back to the fixed string resource.
                        if (TextUtils.isEmpty(it.mCopylinkSuccessTips)) {
                            Toasts.info(R.string.explore_time_token)
                        } else {
                            Toasts.info(it.mCopylinkSuccessTips)
                        }
                        checkHit = true
                    }
                }
            }
            // True only when a non-empty share message was handed to ZendeTec.
            return checkHit
        }

    }

}
