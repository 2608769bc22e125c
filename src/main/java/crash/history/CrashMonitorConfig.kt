/*
 * Carries the switches, callbacks and sub-configs of a MonitorConfig for CrashMonitor. Each
 * constructor parameter is copied into a @JvmField property so Java code reads it as a plain
 * field. Most are read-only, but crashFilter, anrMonitorConfig and sessionProvider are var and can
 * be reassigned after construction. The nested Builder holds the same values in mutable public
 * fields, a few of them also reachable through chained methods, and build() copies them into a new
 * instance.
 */
package crash.history

import app.perf.monitor.ActivityHolder
import app.perf.monitor.MonitorConfig
import app.veltaria.BundleConfig
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.kwai.performance.stability.crash.monitor.ExceptionListener
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig
import io.reactivex.Observable

/**
 * 分为这么几个配置：
 * Anr 监控配置
 * 异常监控配置
 * 补丁监控配置
 * 传给外面业务层的配置
 */
class CrashMonitorConfig(
  enableAnrMonitor: Boolean = false,
  enableJavaCrash: Boolean = true,
  enableNativeCrash: Boolean = false,
  enableOomMonitor: Boolean = false,
  enableLooperMonitor: Boolean = false,
  enableStackTrace: Boolean = true,
  enableUploadOnStart: Boolean = false,
  enableFileUpload: Boolean = false,
  enableCrashLog: Boolean = true,
  robustIdInvoker: (() -> String)? = null,
  robustPatchIdInvoker: (() -> String)? = null,
  robustPatchId2Invoker: (() -> String)? = null,
  robustExtraInvoker: (() -> String)? = null,
  robustEnabledInvoker: (() -> Boolean)? = null,
  robustTimestampInvoker: (() -> Long)? = null,
  exceptionListener: ExceptionListener? = null,
  fileUploader: ActivityHolder<Observable<Boolean>>? = null,
  extraInfoProvider: ((Int) -> Map<String, String>)? = null,
  exceptionMessageFetcher: CrashLogStore? = null,
  enableNativeStack: Boolean = false,
  robustPatchProvider: CrashFilter? = null,
  anrMonitorConfig: AnrMonitorConfig? = null,
  sessionProvider: BundleConfig? = null,
  extraConfig: SessionProvider? = null,
  extraHandler: ExtraConfig2? = null
) : MonitorConfig<CrashMonitor>() {

  /**
   * Defaults to false. The Builder has no chained method for it, so a Builder caller must assign
   * the field directly to turn it on.
   */
  @JvmField val enableAnrMonitor = enableAnrMonitor

  @JvmField val enableJavaCrash = enableJavaCrash
  @JvmField val enableNativeCrash = enableNativeCrash
  @JvmField val enableOomMonitor = enableOomMonitor
  @JvmField val enableLooperMonitor = enableLooperMonitor
  @JvmField val enableStackTrace = enableStackTrace
  @JvmField val enableUploadOnStart = enableUploadOnStart
  @JvmField val enableFileUpload = enableFileUpload
  @JvmField val enableCrashLog = enableCrashLog
  /**
   * The robust* invokers are nullable lambdas stored exactly as given. Nothing in this class calls
   * them, so whether and when they run is decided by whatever code reads this config.
   */
  @JvmField val robustIdInvoker = robustIdInvoker
  @JvmField val robustPatchIdInvoker = robustPatchIdInvoker
  @JvmField val robustPatchId2Invoker = robustPatchId2Invoker
  @JvmField val robustExtraInvoker = robustExtraInvoker
  @JvmField val robustEnabledInvoker = robustEnabledInvoker
  @JvmField val robustTimestampInvoker = robustTimestampInvoker

  /**
   * Filled from the robustPatchProvider argument under a different name. It is a var, so the
   * filter can be swapped after the config is built.
   */
  @JvmField var crashFilter :CrashFilter? = robustPatchProvider

  @JvmField val exceptionListener = exceptionListener
  @JvmField val fileUploader = fileUploader
  @JvmField val extraInfoProvider = extraInfoProvider
  @JvmField val exceptionMessageFetcher = exceptionMessageFetcher
  @JvmField val enableNativeStack = enableNativeStack

  /**
   * A var like crashFilter, so it can still be set after construction, for example when it was
   * left null in the Builder.
   */
  @JvmField var anrMonitorConfig: AnrMonitorConfig? = anrMonitorConfig
  @JvmField var sessionProvider: BundleConfig? = sessionProvider
  @JvmField val extraConfig :SessionProvider? = extraConfig
  @JvmField val extraHandler :ExtraConfig2? = extraHandler

  /**
   * Every field starts at its default when the Builder is created. build() reads the fields at
   * call time, so changes made after build() do not reach a config already returned.
   */
  class Builder : MonitorConfig.Builder<CrashMonitorConfig> {
    @JvmField var enableAnrMonitor = false
    /**
     * Starts false, unlike the constructor default of true. A Builder that never calls
     * setEnableJavaCrash(true) or sets this field yields a config with Java crash monitoring off.
     */
    @JvmField var enableJavaCrash = false
    @JvmField var enableNativeCrash = false
    @JvmField var enableOomMonitor = false
    @JvmField var enableLooperMonitor = false
    @JvmField var enableStackTrace = true
    @JvmField var enableUploadOnStart = false
    @JvmField var robustIdInvoker: (()->String)? = null
    @JvmField var robustPatchIdInvoker: (()->String)? = null
    @JvmField var robustPatchId2Invoker: (()->String)? = null
    @JvmField var robustEnabledInvoker: (()->Boolean)? = null
    @JvmField var robustTimestampInvoker: (()->Long)? = null
    @JvmField var robustExtraInvoker: (()->String)? = null
    @JvmField var exceptionListener: ExceptionListener? = null
    @JvmField var fileUploader: ActivityHolder<Observable<Boolean>>? = null
    @JvmField var extraInfoProvider: ((Int) -> Map<String, String>)? = null
    @JvmField var exceptionMessageFetcher: CrashLogStore? = null
    @JvmField var enableNativeStack = false
    @JvmField var enableFileUpload = false
    @JvmField var enableCrashLog = true
    @JvmField var anrMonitorConfig: AnrMonitorConfig? = null
    @JvmField var sessionProvider: BundleConfig? = null
    @JvmField var robustPatchProvider: CrashFilter? = null
    @JvmField var extraConfig: SessionProvider? = null
    @JvmField var extraHandler: ExtraConfig2? = null

    /**
     * enableNativeCrash, enableOomMonitor and enableLooperMonitor only switch their flag on.
     * Turning one back off needs direct assignment to the public field.
     */
    fun enableNativeCrash(): Builder {
      this.enableNativeCrash = true
      return this
    }

    fun enableOomMonitor(): Builder {
      this.enableOomMonitor = true
      return this
    }

    fun enableLooperMonitor(): Builder {
      this.enableLooperMonitor = true
      return this
    }

    /**
     * Unlike the enable* methods, the set* methods take the value, so either true or false can be
     * set. Each returns this for chaining.
     */
    fun setEnableStackTrace(enableStackTrace: Boolean): Builder {
      this.enableStackTrace = enableStackTrace
      return this
    }

    fun setEnableJavaCrash(enableJavaCrash: Boolean): Builder {
      this.enableJavaCrash = enableJavaCrash
      return this
    }

    /**
     * Takes a non-null listener, while the field and the constructor accept null. To clear it,
     * assign null to the field.
     */
    fun setExceptionListener(crashListener: ExceptionListener): Builder {
      this.exceptionListener = crashListener
      return this
    }

    fun setFileUploader(fileUploader: ActivityHolder<Observable<Boolean>>): Builder {
      this.fileUploader = fileUploader
      return this
    }

    fun setExceptionMessageFetcher(exceptionMessageFetcher: CrashLogStore): Builder {
      this.exceptionMessageFetcher = exceptionMessageFetcher
      return this
    }

    fun setRobustIdInvoker(robustIdInvoker: () -> String): Builder {
      this.robustIdInvoker = robustIdInvoker
      return this
    }

    fun setRobustPatchIdInvoker(robustPatchIdInvoker: () -> String): Builder {
      this.robustPatchIdInvoker = robustPatchIdInvoker
      return this
    }

    fun setRobustPatchId2Invoker(robustPatchId2Invoker: () -> String): Builder {
      this.robustPatchId2Invoker = robustPatchId2Invoker
      return this
    }

    /**
     * Arguments are passed by name, so their order here need not match the constructor.
     * robustPatchProvider becomes the config's crashFilter, and each call builds a fresh config
     * from the current field values.
     */
    override fun build(): CrashMonitorConfig {
      return CrashMonitorConfig(
        enableAnrMonitor = enableAnrMonitor,
        enableJavaCrash = enableJavaCrash,
        enableNativeCrash = enableNativeCrash,
        enableOomMonitor = enableOomMonitor,
        enableLooperMonitor = enableLooperMonitor,
        enableStackTrace = enableStackTrace,
        enableUploadOnStart = enableUploadOnStart,
        enableFileUpload = enableFileUpload,
        enableCrashLog = enableCrashLog,
        robustPatchIdInvoker = robustPatchIdInvoker,
        robustPatchId2Invoker = robustPatchId2Invoker,
        robustIdInvoker = robustIdInvoker,
        robustExtraInvoker = robustExtraInvoker,
        robustEnabledInvoker = robustEnabledInvoker,
        robustTimestampInvoker = robustTimestampInvoker,
        exceptionListener = exceptionListener,
        fileUploader = fileUploader,
        extraInfoProvider = extraInfoProvider,
        exceptionMessageFetcher = exceptionMessageFetcher,
        enableNativeStack = enableNativeStack,
        robustPatchProvider = robustPatchProvider,
        anrMonitorConfig = anrMonitorConfig,
        sessionProvider = sessionProvider,
        extraConfig = extraConfig,
        extraHandler = extraHandler)
    }
  }
}
