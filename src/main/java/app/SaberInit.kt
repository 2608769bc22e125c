/*
 * Sets up the Aegon networking layer and, when the config plugin reports that an upgrade is
 * required, a device-info reporting path. init first configures Aegon from switch config. It then
 * registers a DeviceInfoProvider and passes the request-device-info topic both a callback and an
 * InitListener, and each of these reports device info for the last created activity.
 * onLaunchFinished is a separate entry point: when the same flag is set it writes the last saved
 * proxy state back into the capture session, and it attaches a ForbiddenUrlMonitor whenever the
 * ForbiddenUrl list is non-empty. The object keeps no mutable state of its own and only reads
 * shared services and singletons.
 */
package app

import android.content.Context
import android.app.Activity
import com.kuaishou.aegon.Aegon
import com.kuaishou.aegon.AegonRequestFinishedInfo
import com.kuaishou.aegon.okhttp.CronetInterceptorConfig
import com.kuaishou.merchant.core.App
import com.kwai.component.saber.ageonmanager.AegonProxyManager
import com.kwai.component.saber.ageonmanager.AegonSpManager
import com.kwai.component.saber.executor.b_2
import com.kwai.link.Klink
import app.account.ConfigPlugin
import app.service2.ServiceRegistry
import app.capture.CaptureSession
import app.config2.SwitchConfigManagerImpl
import app.config9.MerchantAppConfig
import app.log3.ShopCodebaseLog
import app.model.task.AppContextProvider
import app.network2.LogSink
import app.network2.NetworkEventListener
import devicereport.DeviceInfoReporter
import nativelib.NativeLibLoader
import java.util.ArrayList
import task.DeviceInfo

object SaberInit {

    const val logTag = "SaberInitModule"

    /**
     * JSON settings passed to both Aegon init branches; when update_aegon_init is on, this string
     * is also the fallback for the cronetConfig switch value.
     */
    const val defaultAegonConfig = "{\"enable_quic\": true, " +
            "\"enable_redirect_info_report\":true, " +
            "\"cdn_preresolver_ip_blacklist\":[\"0.0.0.0\",\"1.1.1.1\",\"127.0.0.1\"], " +
            "\"resolver_ip_blacklist\":[\"0.0.0.0\",\"1.1.1.1\",\"127.0.0.1\"], " +
            "\"preconnect_num_streams\": 1, " +
            "\"quic_idle_timeout_sec\": 180, " +
            "\"quic_use_bbr\": true, " +
            "\"altsvc_broken_time_max\": 600, " +
            "\"altsvc_broken_time_base\": 60, " +
            "\"proxy_host_whitelist\": [\"*\"], " +
            "\"max_os_version_libdispatch_fix_enable\":\"16.2\", " +
            "\"enable_mtrequest_by_header\":true," +
            "\"enable_httpdns_request_report\":true," +
            "\"cdn_preresolver_timeout\":5000," +
            "\"stale_dns_config\":{\"allow_other_network\":\"false\"}," +
            "\"enable_nqe_report\":true}"


    fun init(context: Context) {
        // init aegon
        initAegon(context)

        // Aegon setup above runs on every call; everything below runs only when the config plugin
        // reports isUpgradeRequired as true.
        if (!(ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired) {
            return
        }

        ShopCodebaseLog.info(logTag, "Init:")
        // 注册handler
        registerDeviceInfoProvider()

        // Both the lambda and InitListener end in DeviceInfoReporter.reportDeviceInfo;
        // sendDeviceInfo ignores the DeviceInfo it receives.
        b_2.i(requestDeviceInfoTopic, { info ->
            sendDeviceInfo(info)
        })
        b_2.j(requestDeviceInfoTopic, InitListener())
    }

    private fun initAegon(context: Context) {
        ShopCodebaseLog.info(logTag, "initAegon")

        // The update_aegon_init switch, default false, picks the branch. True passes the
        // cronetConfig string under key 0 and loads native libraries through NativeLibLoader.
        // False logs "rollback" and loads through Klink. Both branches use the private "aegon" app
        // directory.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("update_aegon_init", false)) {
            val cronetConfig = SwitchConfigManagerImpl.getInstance().getStringValue("cronetConfig", defaultAegonConfig)
            Aegon.E(
                context,
                defaultAegonConfig,
                hashMapOf(0 to cronetConfig),
                context.getDir("aegon", Context.MODE_PRIVATE).absolutePath,
                AegonLibraryLoader(),
                false
            )
        } else {
            ShopCodebaseLog.info(logTag, "rollback")
            Aegon.D(
                context,
                defaultAegonConfig,
                context.getDir("aegon", Context.MODE_PRIVATE).absolutePath,
                KlinkLibraryLoader()
            )
        }
        Aegon.w()

        // The log sink and the d0, e0 and f0 calls are made only when Aegon.H() returns true.
        if (Aegon.H()) {
            ShopCodebaseLog.info(logTag, "aegon init")
            val aegonChannel = LogSink { level, tag, msg -> logAegonEvent(level, tag, msg) }
            Aegon.d0(false)
            Aegon.e0(aegonChannel, true)
            Aegon.f0(0, true)
        }

        // These interceptor settings are applied on both branches, whatever H() returned.
        CronetInterceptorConfig.l("[\"*\"]")
        CronetInterceptorConfig.j("[]")
        CronetInterceptorConfig.i(false)
    }

    private fun sendDeviceInfo(info: DeviceInfo) {
        // The activity passed may be null, matching the nullable type that getTopActivity returns
        // for the same value.
        DeviceInfoReporter.reportDeviceInfo(App.getInstance().lastCreatedActivity)
    }

    private fun registerDeviceInfoProvider() {
        AppContextProvider.setAppContext(DeviceInfoProvider())
    }

    fun onLaunchFinished() {
        if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired) {
            AegonProxyManager.g.a().c()
            b_2.b().d()

            var spManager = AegonSpManager.i
            // The saved proxy type is read first, and its enabled flag and URL are then looked up
            // for that same type; only type 3 is written back to the capture session.
            var lastProxyType = spManager.a().c();
            var isLastTypeEnable = spManager.a().h(lastProxyType)
            var urlByType = spManager.a().g(lastProxyType);

            if (lastProxyType == 3) {
                var proxyConfig = (ServiceRegistry.getService(730576237) as CaptureSession).captureTarget
                // If there is no capture target, the ?. calls skip both the flag update and
                // setCaptureTarget, so nothing is written.
                proxyConfig?.isOpen = isLastTypeEnable
                proxyConfig?.let { (ServiceRegistry.getService(730576237) as CaptureSession).setCaptureTarget(it) }
            }
            ShopCodebaseLog.info(logTag, "onLaunchFinished, lastSetProxyType: $lastProxyType,isLastTypeEnable: $isLastTypeEnable,getUrlByType: $urlByType, proxyConfig: ${(ServiceRegistry.getService(730576237) as CaptureSession).captureTarget}")

        }
        try {
            // The default is an empty ArrayList, so with the switch absent the size is 0 and no
            // monitor is attached. The cast to ArrayList sits inside the try, so a list of another
            // type is caught and logged instead of propagating.
            val urlList = SwitchConfigManagerImpl.getInstance().getValue("ForbiddenUrl", MutableList::class.java, arrayListOf<String>())
            if (urlList.size > 0) {
                Aegon.u(ForbiddenUrlMonitor(urlList as ArrayList<String>))
            }
        } catch (e: Exception) {
            ShopCodebaseLog.errorFormatted(logTag, "解析URL监控列表失败: ${e.message}")
        }
    }

    const val requestDeviceInfoTopic = "kst.msg.request-device-info"

    /**
     * The level argument i is ignored; every Aegon message is logged at info level under logTag.
     */
    private fun logAegonEvent(i: Int, tag: String, msg: String) {
        ShopCodebaseLog.info(logTag, "tag: $tag, msg: $msg")
    }

    /**
     * onSuccess reports device info in the same way as sendDeviceInfo; a() does nothing.
     */
    internal class InitListener: b_2.d_2 {
        override fun onSuccess() {
            DeviceInfoReporter.reportDeviceInfo(App.getInstance().lastCreatedActivity)
        }

        override fun a() {

        }
    }

    internal class DeviceInfoProvider : AppContextProvider.AppContext {

        override fun getDeviceId(): String {
            return MerchantAppConfig.getDeviceIdentifier(getContext())
        }

        override fun getTopActivity(): Activity? {
            return App.getInstance().lastCreatedActivity
        }

        override fun getAppVersion(): String {
            return "7.8.10.541"
        }

        override fun getPackageName(): String {
            return "com.example.storeapp"
        }

        /**
         * The !! throws if App has no application yet, and getDeviceId depends on this call.
         */
        override fun getContext(): Context {
            return App.getInstance().application!!
        }
    }

    /**
     * Used by the rollback branch; logs the library name before loading it.
     */
    class KlinkLibraryLoader : Aegon.a_2() {
        override fun loadLibrary(lib: String?) {
            ShopCodebaseLog.info(logTag, "loadLibrary: $lib")
            Klink.safelyLoadLibrary(lib)
        }
    }

    /**
     * Used when update_aegon_init is on; logs the library name before loading it.
     */
    class AegonLibraryLoader : Aegon.a_2() {
        override fun loadLibrary(lib: String?) {
            ShopCodebaseLog.info(logTag, "loadLibrary: $lib")
            NativeLibLoader.loadLibrary(lib)
        }
    }

    class ForbiddenUrlMonitor(private val urlList: ArrayList<String>) : NetworkEventListener {
        override fun onConnectionStats(stats: String?) {
        }

        override fun onRequestFinished(info: AegonRequestFinishedInfo?) {

            info?.let { aegonInfo ->
                aegonInfo.url?.let { url ->
                    for (targetDomain in urlList) {
                        if (url.contains(targetDomain)) {
                            ShopCodebaseLog.errorFormatted("API_URL_MONITOR", "监控到目标域名请求 - 目标: $targetDomain, 完整URL: $url")
                            break // 找到匹配就跳出，避免重复记录
                        }
                    }
                }
            }

        }
    }
}
