/*
 * Network plugin that supplies the merchant module's networking pieces: a router-made interceptor,
 * a Cronet interceptor, a fixed route type and a retry switch read from remote config. It also
 * forwards every lifecycle, memory and login event to AppLifecycleHelper or LoginNotifier, passing
 * itself along. The three network getters first consult PatchProxy and return its value when it is
 * not the PatchProxyResult marker.
 */
package idc

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.account.AppLifecycleHelper
import app.account.LoginNotifier
import app.account.NetworkPlugin
import app.config2.SwitchConfigManagerImpl
import com.kuaishou.aegon.okhttp.CronetInterceptor
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.router.RouterHelper
import com.kuaishou.merchant.core.router.type.RouteType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import okhttp3.Interceptor
import router.IRouteType

open class MerchantModule : NetworkPlugin {

    /**
     * Retry follows the remote switch "homepageDomainScropEnable". When the switch is not set, the
     * default false leaves retry off.
     */
    override fun isRetryEnabled(): Boolean {
        val result = PatchProxy.apply(null, this, MerchantModule::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return SwitchConfigManagerImpl.getInstance()
            .getBooleanValue("homepageDomainScropEnable", false)
    }

    /**
     * Builds a new list on each call that holds only the router's interceptor. The non-null
     * assertion throws NullPointerException if RouterHelper returns no interceptor.
     */
    override fun getInterceptors(): MutableList<Interceptor>? {
        val result = PatchProxy.apply(null, this, MerchantModule::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as MutableList<Interceptor>?
        }

        val interceptors = arrayListOf<Interceptor>()
        val routeInterceptorSource = RouterHelper.instance.createInterceptor()
        interceptors.add(routeInterceptorSource!!)
        return interceptors
    }

    /**
     * Creates a new CronetInterceptor on each call rather than returning one kept instance.
     */
    override fun getInterceptor(): Interceptor {
        val result = PatchProxy.apply(null, this, MerchantModule::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Interceptor
        }
        return CronetInterceptor()
    }

    override fun getDns(): IRouteType? {
        return RouteType.NATIVE_MERCHANT
    }

    /**
     * The callbacks below add no logic of their own. Each passes this plugin, together with the
     * event's data, to the matching helper call.
     */
    override fun onAppCreate(application: Application?) {
        AppLifecycleHelper.onAppCreate(this, application)
    }

    override fun attachContext(context: Context?) {
        AppLifecycleHelper.attachContext(this, context)
    }

    override fun onTerminate() {
        AppLifecycleHelper.handleTerminate(this)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLifecycleHelper.onConfigChanged(this, newConfig)
    }

    override fun onLoginInfoChange(accountInfo: AccountInfo?) {
        LoginNotifier.notifyLogin(this, accountInfo)
    }

    override fun onLogout() {
        LoginNotifier.notifyLogout(this)
    }

    override fun onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this)
    }

    override fun onTrimMemory(level: Int) {
        AppLifecycleHelper.handleTrimMemory(this, level)
    }
}
