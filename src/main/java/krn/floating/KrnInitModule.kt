/*
 * Plugs into the app's lifecycle and login events and decides which fragments count as valid. Each
 * lifecycle or login callback passes itself, with its arguments, to AppLifecycleHelper or
 * LoginNotifier.
 */
package krn.floating

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.account.AppLifecycleHelper
import app.account.FragmentValidator
import app.account.LoginNotifier
import com.kuaishou.base_rn.init.page.KrnBottomFloatingFragment
import com.kuaishou.merchant.core.model.AccountInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

open class KrnInitModule : FragmentValidator {

    /**
     * Returns true only for KrnBottomFloatingFragment or BottomKrnFloatingFragment and their
     * subclasses, so CenterKrnFloatingFragment gets false. A PatchProxy result can override this.
     */
    override fun isValidFragment(fragment: Fragment): Boolean {
        val r = PatchProxy.applyOneRefs(fragment, this, KrnInitModule::class.java, "1")
        if (r != PatchProxyResult::class.java) return r as Boolean
        return fragment is KrnBottomFloatingFragment || fragment is BottomKrnFloatingFragment
    }

    override fun onAppCreate(application: Application) = AppLifecycleHelper.onAppCreate(this, application)
    override fun attachContext(application: Context) = AppLifecycleHelper.attachContext(this, application)
    override fun onTerminate() = AppLifecycleHelper.handleTerminate(this)
    /**
     * The module is always reported as enabled.
     */
    override fun isEnabled(): Boolean = true
    override fun onConfigurationChanged(configuration: Configuration) = AppLifecycleHelper.onConfigChanged(this, configuration)
    /**
     * Login changes and logout are passed on with this module as the source.
     */
    override fun onLoginInfoChange(info: AccountInfo) = LoginNotifier.notifyLogin(this, info)
    override fun onLogout() = LoginNotifier.notifyLogout(this)
    override fun onLowMemory() = AppLifecycleHelper.handleLowMemory(this)
    /**
     * The trim level is passed on unchanged.
     */
    override fun onTrimMemory(level: Int) = AppLifecycleHelper.handleTrimMemory(this, level)

}
