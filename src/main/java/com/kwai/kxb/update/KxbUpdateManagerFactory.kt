/*
 * Hands out one UpdateStepRunner per PlatformType. The map behind it is built lazily on first use,
 * with a runner constructed for every PlatformType value, so repeated calls for the same type get
 * the same instance. Both methods first consult PatchProxy and return its value instead whenever
 * it yields anything other than the PatchProxyResult class.
 */
package com.kwai.kxb.update

import com.kwai.kxb.PlatformType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import update.UpdateStepRunner

object KxbUpdateManagerFactory {

    fun getUpdateManager(platformType: PlatformType): UpdateStepRunner {

        val result = PatchProxy.applyOneRefs(platformType, this, KxbUpdateManagerFactory::class.java,"2")
        if (result !== PatchProxyResult::class.java) {
            return result as UpdateStepRunner
        }

        // The !! throws NullPointerException only if the map lacks the type; the lazily built map
        // holds every enum value, so only a map supplied through PatchProxy could miss one.
        return getUpdateManagerMap()[platformType]!!
    }

    private fun getUpdateManagerMap(): Map<PlatformType, UpdateStepRunner> {
        val result = PatchProxy.apply(null, this, KxbUpdateManagerFactory::class.java,"1")
        if (result !== PatchProxyResult::class.java) {
            return result as Map<PlatformType, UpdateStepRunner>
        }


        return mUpdateManagerMap
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build the runners
     * once.
     */
    private val mUpdateManagerMap: Map<PlatformType, UpdateStepRunner> by lazy {
        mutableMapOf<PlatformType, UpdateStepRunner>().apply {
            PlatformType.values().forEach {
                put(it, UpdateStepRunner(it))
            }
        }
    }
}
