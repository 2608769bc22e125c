/*
 * Maps plugin names to independent process configs and lazily creates one
 * IndependentRemoteContractor per process name. The init step fills both HashMaps from the config
 * list. After that, lookups only read them, going from plugin name to process name to config to
 * cached contractor. Only the contractor cache changes after construction, which is why it alone
 * is concurrent and guarded when new entries are created.
 */
package plugin.remote

import android.content.Context
import app.process2.ProcessConfig
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class IndependentProcessRegistry(
    private val context: Context,
    processConfigs: List<ProcessConfig>,
) {

    // [插件名称] to [独立子进程名称]
    private val pluginToProcess: HashMap<String, String> = HashMap()

    // [独立子进程名称] to [独立子进程配置]
    private val processConfigs: HashMap<String, ProcessConfig> = HashMap()
    /**
     * Keyed by process name, so plugins sharing a process share one contractor.
     */
    private val remoteContractors = ConcurrentHashMap<String, IndependentRemoteContractor>()

    init {
        registerProcessConfigs(processConfigs)
    }

    /**
     * Returns null when the plugin has no configured process, which callers treat as the local
     * case.
     */
    fun getRemoteContractor(pluginName: String): IndependentRemoteContractor? {
        val processName = pluginToProcess[pluginName] ?: return null
        val config = processConfigs[processName] ?: return null
        return getOrCreateContractor(config)
    }

    private fun getOrCreateContractor(processConfig: ProcessConfig): IndependentRemoteContractor {
        val processName = processConfig.processName

        // This lookup runs without a lock so that callers reuse an existing contractor without
        // blocking.
        remoteContractors[processName]?.let { return it }
        // The second lookup inside the lock keeps two threads from each creating a contractor for
        // the same process.
        synchronized(remoteContractors) {
            val clip = remoteContractors[processName] ?: IndependentRemoteContractor(
                context,
                processConfig
            ).also {
                remoteContractors[processName] = it
            }
            return clip
        }
    }


    /**
     * Null entries are skipped, but invalid entries throw and stop registration.
     */
    private fun registerProcessConfigs(list: List<ProcessConfig?>) {
        for (processConfig in list) {
            if (processConfig == null) {
                continue
            }
            if (processConfig.processName.isEmpty()) {
                throw IllegalArgumentException("$processConfig 独立子进程名称不可为空")
            }
            for (pluginName in processConfig.pluginNames) {
                // Example: if configs "p1" and "p2" both list plugin "a", registering "p2" throws.
                if (pluginToProcess.containsKey(pluginName)) {
                    throw IllegalArgumentException("$pluginName 插件只能在一个独立子进程install")
                }
                pluginToProcess[pluginName] = processConfig.processName
            }

            // A later config with the same process name replaces the earlier config here. Plugins
            // from both configs still map to that process name.
            processConfigs[processConfig.processName] = processConfig
        }
    }


}
