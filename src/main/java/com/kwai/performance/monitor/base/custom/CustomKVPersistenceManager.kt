/*
 * Keeps one process-wide registry of key-value stores, each identified by a process id and a
 * domain and backed by its own SharedPreferences. Every store key is also recorded in a string set
 * inside the default preferences, so stores registered earlier can later be found and opened
 * read-only. The current config is read under configLock, and while it is null no store can be
 * opened. getOrCreateInner validates the names and builds the key, then a factory lambda checks or
 * fills the in-memory map under that map's own lock. delete removes both the map entry and the
 * recorded key.
 */
package com.kwai.performance.monitor.base.custom

import androidx.annotation.AnyThread
import androidx.annotation.GuardedBy
import logging.Logger
import persistence.BundleConfig
import persistence.MediaSourceBinder
import persistence.ReadonlyCustomKVPersistence
import com.kwai.performance.monitor.base.MonitorBuildConfig

object CustomKVPersistenceManager {
    private const val TAG = "CustomKVPersistenceManager"

    /**
     * Name of the string set in the default preferences that lists every registered store key; an
     * entry stays there until delete removes it.
     */
    private const val PREFERENCES_KEY = "__CustomKVPersistence__Preferences__"

    private val configLock = Any()

    /**
     * 是否开启CustomKVPersistence。
     */
    @GuardedBy("configLock")
    var enabled = false

    /**
     * 当前的配置项。
     */
    @GuardedBy("configLock")
    var config: ICustomKVPersistence.Config? = null

    /**
     * CustomKVPersistence存储的Map。
     */
    @GuardedBy("persistenceMap")
    private val persistenceMap = HashMap<String, ICustomKVPersistence>()

    /**
     * 获取指定domain的CustomKVPersistence插入到Map的key。
     */
    private fun buildKey(processUniqueId: String, domain: String): String {
        // For processUniqueId "p1" and domain "d" this gives "__p1__d__"; extractKey relies on
        // exactly this layout.
        return "__${processUniqueId}__${domain}__"
    }

    /**
     * 从Map的key中取出processUniqueId。
     */
    private fun extractKey(key: String, domain: String): String {
        // Strips the two leading underscores and the trailing "__d__" part, which is the domain
        // length plus four: for "__p1__d__" this is substring(2, 9 - 1 - 4) = "p1".
        return key.substring(2, key.length - domain.length - 4)
    }

    /**
     * 获取指定domain的CustomKVPersistence。
     */
    @AnyThread
    fun getOrCreateMutable(processUniqueId: String, domain: String): MediaSourceBinder? {
        if (MonitorBuildConfig.isDebugBuild()) {
            Logger.log(TAG, "getOrCreateMutable, processUniqueId: $processUniqueId, domain: $domain")
        }
        // A mutable store is created only once per key. A key already recorded in the set is
        // rejected, even if it was recorded by an earlier run, and a key that already holds a
        // cached read-only store is rejected as well.
        return getOrCreateInner(processUniqueId, domain, false) { processUniqueId, domain, config, key ->
            synchronized(persistenceMap) {
                val persistence = persistenceMap[key]
                when {
                    persistence == null -> {
                        val defaultPreferences = config.preferencesAccessor.getDefaultPreferences()
                        // Copied into a new HashSet before adding, so the set returned by
                        // getStringSet is never changed itself.
                        val preferencesSet = defaultPreferences.getStringSet(PREFERENCES_KEY, null)?.let {
                            HashSet(it)
                        } ?: HashSet()

                        if (preferencesSet.contains(key)) {
                            config.errorHandler?.onError(domain, "The preference of MutableCustomKVPersistence already exists")
                            null
                        } else {
                            // The key is recorded before the store is built, so getAllReadonly and
                            // getOrCreateReadonly can find it later.
                            preferencesSet.add(key)
                            defaultPreferences.edit().
                                    putStringSet(PREFERENCES_KEY, preferencesSet).
                                    apply()
                            val preferences = config.preferencesAccessor.get(key)
                            BundleConfig(config, processUniqueId, domain, preferences).also {
                                persistenceMap[key] = it
                            }
                        }
                    }
                    persistence !is MediaSourceBinder -> {
                        config.errorHandler?.onError(domain, "CustomKVPersistence already exists")
                        null
                    }
                    else -> persistence
                }
            }
        }
    }

    /**
     * 获取指定domain的CustomKVPersistence。
     */
    @AnyThread
    fun getOrCreateReadonly(processUniqueId: String, domain: String): ICustomKVPersistence? {
        if (MonitorBuildConfig.isDebugBuild()) {
            Logger.log(TAG, "getOrCreateReadonly, processUniqueId: $processUniqueId, domain: $domain")
        }
        // Returns any store already cached for the key, whatever its kind. Otherwise it opens a
        // read-only view only if the key is recorded in the set, and returns null when the set is
        // absent.
        return getOrCreateInner(processUniqueId, domain, true) { processUniqueId, domain, config, key ->
            synchronized(persistenceMap) {
                persistenceMap[key] ?: config.preferencesAccessor.getDefaultPreferences().
                    getStringSet(PREFERENCES_KEY, null)?.let {
                        if (!it.contains(key)) {
                            // Leaves the factory lambda with null, so no store is cached for a key
                            // that was never recorded.
                            return@getOrCreateInner null
                        }
                        val preferences = config.preferencesAccessor.get(key)
                        ReadonlyCustomKVPersistence(config, processUniqueId, domain, preferences).also { persistence ->
                            persistenceMap[key] = persistence
                        }
                    }
            }
        }
    }

    /**
     * 获取指定domain下所有非Mutable的CustomKVPersistence。
     */
    @AnyThread
    fun getAllReadonly(domain: String): List<ICustomKVPersistence> {
        if (MonitorBuildConfig.isDebugBuild()) {
            Logger.log(TAG, "getAllReadonly, domain: $domain")
        }
        // Unlike getOrCreateInner, this only requires a non-blank domain, not membership in
        // domainSet.
        synchronized(configLock) { config }?.let { config ->
            if (domain.isNotBlank()) {
                return config.preferencesAccessor.getDefaultPreferences().
                    getStringSet(PREFERENCES_KEY, null)?.let {
                        // This matches keys ending with the domain part; mutable entries are
                        // dropped below.
                        val filterSet = it.filter { k ->
                            k.endsWith("__${domain}__")
                        }.toMutableList()

                        val persistenceList = ArrayList<ICustomKVPersistence>()
                        synchronized(persistenceMap) {
                            persistenceMap.forEach { entry ->
                                val key = entry.key
                                val persistence = entry.value
                                // Only entries of the requested domain belong to the result
                                if (filterSet.remove(key) && persistence !is MediaSourceBinder) {
                                    persistenceList.add(persistence)
                                }
                            }
                        }

                        // The keys left over are recorded but not yet cached in this process. Each
                        // one is opened through getOrCreateReadonly, which also caches it for
                        // later calls.
                        filterSet.forEach { key ->
                            val persistenceKey = extractKey(key, domain)
                            getOrCreateReadonly(persistenceKey, domain)?.let { persistence ->
                                if (persistence !is MediaSourceBinder) {
                                    persistenceList.add(persistence)
                                }
                            }
                        }

                        persistenceList
                    }.orEmpty()
            } else {
                config.errorHandler?.onInvalidName(domain)
                return emptyList()
            }
        }
        return emptyList()
    }

    /**
     * @param readonly 为true时只要求domain非空白，否则domain必须在配置的domainSet中
     * @param factory 用processUniqueId、domain、当前持有的Config及persistenceMap对应的key创建CustomKVPersistence
     */
    private fun <P : ICustomKVPersistence> getOrCreateInner(
        processUniqueId: String,
        domain: String,
        readonly: Boolean,
        factory: (processUniqueId: String, domain: String, config: ICustomKVPersistence.Config, k: String) -> P?
    ): P? {
        if (processUniqueId.isBlank()) {
            return null
        }
        // The config is read under its lock and then used as a snapshot. A blank processUniqueId
        // or a null config makes the result null.
        synchronized(configLock) { config }?.let { config ->
            when {
                // Read-only lookups accept any non-blank domain, while mutable lookups need the
                // domain to be in domainSet.
                readonly -> {
                    if (domain.isBlank()) {
                        config.errorHandler?.onInvalidName(domain)
                        return null
                    }
                }
                !config.domainSet.contains(domain) -> {
                    config.errorHandler?.onInvalidName(domain)
                    return null
                }
            }
            val key = buildKey(processUniqueId, domain)
            return factory(processUniqueId, domain, config, key)
        }
        return null
    }

    /**
     * 删除指定的CustomKVPersistence。
     */
    @AnyThread
    fun delete(persistence: ICustomKVPersistence) {
        if (MonitorBuildConfig.isDebugBuild()) {
            Logger.log(TAG, "delete, persistence: $persistence")
        }
        synchronized(configLock) { config }?.let { config ->
            val key = buildKey(persistence.processUniqueId, persistence.domain)
            // Only a store cached in this process gets removed. For a key never opened here, both
            // the recorded set and that key's preferences are left as they are.
            if (synchronized(persistenceMap) {
                    persistenceMap.remove(key) != null
                }) {
                synchronized(persistenceMap) {
                val defaultPreferences = config.preferencesAccessor.getDefaultPreferences()
                val preferencesSet = defaultPreferences.getStringSet(PREFERENCES_KEY, null)?.let {
                    HashSet(it)
                }
                if (preferencesSet != null) {
                    preferencesSet.remove(key)
                    defaultPreferences.edit().
                            putStringSet(PREFERENCES_KEY, preferencesSet).
                            apply()
                }
                }
                // Runs outside the map lock, after the key has left both the map and the recorded
                // set.
                config.preferencesAccessor.remove(key)
            }
        }
    }
}
