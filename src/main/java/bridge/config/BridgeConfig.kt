/*
 * Holds the settings for a bridge layer, and only the nested Builder can create one because the
 * constructor is private. Callers chain setters on a Builder, each of which returns that same
 * Builder through apply, and then call build. build throws IllegalStateException when the JSON
 * helper or the global context was never set, and uses a DefaultLogger when no logger was given.
 * Any setting that has no setter keeps the value passed to the Builder's constructor, or its
 * default: false for flags and null for optional collaborators.
 */
package bridge.config

import ae0.DefaultLogger
import ae0.Logger
import com.kwai.bridge.callback.CallbackListener
import com.kwai.bridge.profiler.ProfilerListener
import context.BridgeContext
import reflect.fields.FieldReflector
import app.bridge.error.BridgeErrorHandler

/**
 * After build, jsonHelper, globalContext and logger are never null; each nullable property stays
 * null unless it was supplied to the Builder.
 */
@Suppress("unused")
class BridgeConfig private constructor(
    val isDebug: Boolean,
    val jsonHelper: JsonHelper,
    val globalContext: BridgeContext,
    val exceptionHandler: BridgeErrorHandler?,
    val logger: Logger,
    val profilerListener: ProfilerListener?,
    val isOpenProfiler: Boolean,
    val isLazyRegister: Boolean,
    val isCheckDuplicationRegister: Boolean,
    val callbackListener: CallbackListener?,
    val serializableFieldScanner: FieldReflector?,
    val globalNamespaceAlias: String?,
    val globalNamespaceAliasFilter: MethodFilter?,
    val forceMainThreadWhiteListChecker: BridgeFilter?,
    val isGlobalContextFallback: Boolean,
) {
    /**
     * As a data class, the Builder also accepts every setting as a constructor argument and gets
     * generated copy and equals; its properties are private, so build is the only way to read them
     * back.
     */
    data class Builder(
        private var debug: Boolean = false,
        private var jsonHelper: JsonHelper? = null,
        private var globalContext: BridgeContext? = null,
        private var exceptionHandler: BridgeErrorHandler? = null,
        private var logger: Logger? = null,
        private var profilerListener: ProfilerListener? = null,
        private var openProfiler: Boolean = false,
        private var lazyRegister: Boolean = false,
        private var checkDuplicationRegister: Boolean = false,
        private var callbackListener: CallbackListener? = null,
        private var serializableFieldScanner: FieldReflector? = null,
        private var globalNamespaceAlias: String? = null,
        private var globalNamespaceAliasFilter: MethodFilter? = null,
        private var forceMainThreadWhiteListChecker: BridgeFilter? = null,
        private var globalContextFallback: Boolean = false,
    ) {
        fun setJsonHelper(jsonHelper: JsonHelper) = apply {
            this.jsonHelper = jsonHelper
        }

        fun setGlobalContext(bridgeContext: BridgeContext) = apply {
            globalContext = bridgeContext
        }

        /**
         * The alias prefix and its filter are always written together, so passing null for either
         * one clears the value that was stored before.
         */
        fun setGlobalNamespaceAlias(beginsWith: String?, filter: MethodFilter?) = apply {
            globalNamespaceAlias = beginsWith
            globalNamespaceAliasFilter = filter
        }

        fun setDebug(isDebug: Boolean) = apply {
            this.debug = isDebug
        }

        fun setExceptionHandler(exceptionHandler: BridgeErrorHandler) = apply {
            this.exceptionHandler = exceptionHandler
        }

        fun setLogger(logger: Logger) = apply {
            this.logger = logger
        }

        fun setProfilerListener(profilerListener: ProfilerListener) = apply {
            this.profilerListener = profilerListener
        }

        /**
         * This only records the flag; the profiler listener is set separately, and build passes
         * both through unchanged, so either can be set without the other.
         */
        fun setOpenProfiler(openProfiler: Boolean) = apply {
            this.openProfiler = openProfiler
        }

        fun setCheckDuplicationRegister(checkDuplicationRegister: Boolean) = apply {
            this.checkDuplicationRegister = checkDuplicationRegister
        }

        /**
         * Each call creates a new config from the Builder's current values, so the Builder can be
         * changed and built again without altering configs built earlier.
         */
        fun build(): BridgeConfig {
            val profilerListener = this.profilerListener
            // checkNotNull throws IllegalStateException with the message when the value is null,
            // so build fails before any config is constructed.
            val jsonHelper = checkNotNull(jsonHelper) { "must set JsonHelper" }
            val globalContext = checkNotNull(globalContext) { "must set JsonHelper" }
            // The arguments are positional and must follow the constructor's parameter order; each
            // build creates a fresh DefaultLogger when no logger was set.
            return BridgeConfig(
                debug,
                jsonHelper,
                globalContext,
                exceptionHandler,
                logger ?: DefaultLogger(),
                profilerListener,
                openProfiler,
                lazyRegister,
                checkDuplicationRegister,
                callbackListener,
                serializableFieldScanner,
                globalNamespaceAlias,
                globalNamespaceAliasFilter,
                forceMainThreadWhiteListChecker,
                globalContextFallback,
            )
        }
    }
}
