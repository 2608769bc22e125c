/*
 * Fetches the bundle check config registered in KxbManager for a platform type.
 */
package app.bundle.check

import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType

object BundleConfigLookup {

    /**
     * @return Bundle 检查所需的配置，为 null 说明没注册过配置
     */
    fun findConfig(type: PlatformType): BundleCheckConfig? {
        // A stored value of any other type makes this cast throw.
        return KxbManager.instance
            .bundleCheckConfigs[type] as BundleCheckConfig?
    }
}
