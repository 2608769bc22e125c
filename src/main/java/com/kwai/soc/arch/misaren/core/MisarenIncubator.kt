/*
 * Collects one engine configuration and starts the engine. A Builder takes the context and session
 * id and lets callers set the fetcher, logger, rule store, cache and debug flags. build then puts
 * a shared default in place of each unset dependency, opening a SharedPreferences-backed store
 * only if no persist store was given. start hands the whole object to Monitor and to a new
 * RuleManagerImpl.
 */
package com.kwai.soc.arch.misaren.core

import android.content.Context
import com.kwai.soc.arch.misaren.core.internal.core.RuleManagerImpl
import com.kwai.soc.arch.misaren.core.internal.util.Monitor
import misaren.MisarenActionProvider
import misaren.api.SampleRateProvider

@Suppress("RedundantVisibilityModifier", "unused")
class MisarenIncubator private constructor(
    val context: Context,
    val sessionId: Long,
    val bizName: String,
    val cfgContentKey: String,
    val tag: String?,
    val logger: Logger,
    val ruleStore: SampleRateProvider,
    val fetcher: ParameterFetcher,
    val fallbackFetcher: ParameterFetcher,
    val cacheEnabled: Boolean,
    val enableCheck: EnableCheck?,
    val debug: Boolean,
    val persistStore: PersistStore,
    val rules: List<MisarenActionProvider>
) {
    /**
     * Caller-supplied switch; when none is set, the incubator holds null.
     */
    interface EnableCheck {
        fun check(): Boolean
    }

    /**
     * String key-value storage; the builder supplies a SharedPreferences default when none is
     * given.
     */
    interface PersistStore {
        operator fun get(key: String): String?

        operator fun set(key: String, value: String)

        /** Same as [set]. */
        fun put(key: String, value: String) = set(key, value)

        fun remove(key: String)

        fun getAll(): Map<String, Any?>
    }

    class Builder @JvmOverloads constructor(
        private val context: Context,
        private val sessionId: Long,
        private val tag: String? = null,
        private val cfgContentKey: String = "misaren_all_rules_content_latest"
    ) {
        /**
         * A null field means unset; build replaces each null with its default.
         */
        private var bizName: String? = null
        private var logger: Logger? = null
        private var ruleStore: SampleRateProvider? = null
        private var fetcher: ParameterFetcher? = null
        private var fallbackFetcher: ParameterFetcher? = null
        private var debug: Boolean = false
        private var cacheEnabled: Boolean = false
        private var enableCheck: EnableCheck? = null
        private var persistStore: PersistStore? = null

        fun setFetcher(fetcher: ParameterFetcher): Builder {
            this.fetcher = fetcher
            return this
        }

        fun setCacheEnabled(enable: Boolean): Builder {
            this.cacheEnabled = enable
            return this
        }

        fun setLogger(logger: Logger): Builder {
            this.logger = logger
            return this
        }

        fun setRuleStore(ruleStore: SampleRateProvider): Builder {
            this.ruleStore = ruleStore
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        /**
         * Lazy so that the preferences file is opened only when build finds no persist store,
         * because the elvis operator reads defaultStore only on null.
         */
        private val defaultStoreLazy = lazy {
            object : PersistStore {
                private val prefs =
                    context.getSharedPreferences("default_misaren_persist_store", Context.MODE_PRIVATE)

                override fun get(key: String): String? {
                    return prefs.getString(key, null)
                }

                override fun set(key: String, value: String) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, without reporting failure.
                    prefs.edit().putString(key, value).apply()
                }

                override fun remove(key: String) {
                    prefs.edit().remove(key).apply()
                }

                override fun getAll(): Map<String, Any?> {
                    return prefs.all
                }
            }
        }

        private val defaultStore: PersistStore
            get() = defaultStoreLazy.value

        private val rules = ArrayList<MisarenActionProvider>()

        /**
         * Stores the application context rather than the given one, so the incubator does not hold
         * an activity or other short-lived context.
         */
        fun build(): MisarenIncubator {
            return MisarenIncubator(
                context = context.applicationContext,
                sessionId = sessionId,
                bizName = bizName ?: "",
                cfgContentKey = cfgContentKey,
                tag = tag,
                logger = logger ?: Logger.DEFAULT,
                ruleStore = ruleStore ?: SampleRateProvider.defaultProvider,
                fetcher = fetcher ?: ParameterFetcher.DEFAULT,
                fallbackFetcher = fallbackFetcher ?: ParameterFetcher.DEFAULT,
                cacheEnabled = cacheEnabled,
                debug = debug,
                enableCheck = enableCheck,
                persistStore = persistStore ?: defaultStore,
                rules = rules
            )
        }
    }

    /**
     * 启动Rubas引擎
     */
    fun start(): Unit {
        // Monitor is initialized with this incubator before the rule manager is created; each
        // start call builds a fresh RuleManagerImpl and calls onIncubate on it.
        Monitor.init(this)
        RuleManagerImpl(this).onIncubate()
    }
}
