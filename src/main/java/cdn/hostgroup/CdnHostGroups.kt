/*
 * Builds one shared CdnManager on first use. The first read of instance runs
 * buildHostGroupManager, which builds each predefined host group and initializes the manager
 * singleton with the application context. The getter and the builder each return PatchProxy's
 * result instead whenever it is not the PatchProxyResult marker.
 */
package cdn.hostgroup

import cdn.CdnManager
import com.google.common.base.Suppliers
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.retrofit.cdn.CdnHostGroupManagerImpl
import global.GlobalConfig2

/**
 * CDN域名组配置的入口
 *
 */
class CdnHostGroups {

    companion object {

        /**
         * Guava's memoize runs the builder on the first get and returns that same manager on every
         * later get, so init is called only once.
         */
        private val hostGroupSupplier = Suppliers.memoize { buildHostGroupManager() }

        @JvmStatic
        val instance: CdnManager
            get() {
                val result = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as CdnManager
                }
                return hostGroupSupplier.get()
            }

        private fun buildHostGroupManager(): CdnManager {
            val result = PatchProxy.apply(null, null, CdnHostGroups::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as CdnManager
            }
            val manager = CdnHostGroupManagerImpl.getInstance()
            val hostGroups = PredefinedCdnHostGroups.getGroups()
                .values
                .map { it.buildHostGroup() }

            // Every predefined group is handed over in one init call, together with the global
            // application context.
            manager.init(GlobalConfig2.CONTEXT, hostGroups)
            return manager
        }

    }
}
