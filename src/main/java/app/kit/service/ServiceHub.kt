/*
 * Gathers the application context, an Rx IO scheduler, the platform services and the list of
 * business configs into one holder of read-only properties. ServiceHub can only be made through
 * its nested builder: each setter stores one service and returns the builder for chaining,
 * addBizConfig appends to a list, and build() reads every stored value into a new hub. Each of the
 * eleven single-value setters must be called before build(), because their fields are lateinit.
 * Each builder method first asks PatchProxy for a result and returns that instead when it differs
 * from the PatchProxyResult class marker.
 */
package app.kit.service

import android.content.Context
import app.bridge3.AppEnvironment
import app.bridge3.Downloader2
import app.bridge3.EmbedAssetProvider
import app.bridge3.HttpRequester
import app.bridge3.KeyValueStore
import app.bridge3.Logger2
import app.bridge3.PreloadConfig2
import app.bridge3.StatReporter
import app.bridge3.SwitchService
import com.kwai.kop.pecan.bizconfig.KskBizConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Scheduler

/**
 * Private, so instances come only from ServiceHubBuilder.build(); every property is a read-only
 * val, fixed at that point.
 */
class ServiceHub private constructor(
    val context: Context,
    val appService: AppEnvironment,
    /** Rx IO 线程 */
    val ioScheduler: Scheduler,
    /** 统计上报服务 */
    val statisticsService: StatReporter,
    /** 日志输出服务 */
    val logService: Logger2,
    /** 开关服务 */
    val switchService: SwitchService,
    /** 偏好存储服务 */
    val preferenceService: KeyValueStore,
    /** 网络请求能力，用于处理网络请求相关能力*/
    val requestService: HttpRequester,
    /** 下载请求能力，用于处理文件下载需求 */
    val downloadService: Downloader2,
    /** 内置资源服务 */
    val embedService: EmbedAssetProvider,
    /** Module 预热执行使用 */
    val preloadService: PreloadConfig2,
    /** 各业务模块自定义配置信息列表 */
    val bizConfigs: List<KskBizConfig>
) {

  class ServiceHubBuilder {
    /**
     * If build() reads any of these lateinit fields before its setter has run, it throws
     * UninitializedPropertyAccessException; calling a setter again simply replaces the earlier
     * value.
     */
    private lateinit var mContext: Context
    private lateinit var mAppService: AppEnvironment
    private lateinit var mIoScheduler: Scheduler
    private lateinit var mStatisticsService: StatReporter
    private lateinit var mLogService: Logger2
    private lateinit var mSwitchService: SwitchService
    private lateinit var mPreferenceService: KeyValueStore
    private lateinit var mRequestService: HttpRequester
    private lateinit var mDownloadService: Downloader2
    private lateinit var mEmbedService: EmbedAssetProvider
    private lateinit var mPreloadService: PreloadConfig2
    /**
     * Starts empty and only grows; addBizConfig keeps insertion order and does not drop
     * duplicates, so build() with no configs added gives an empty list.
     */
    private val bizConfigs: MutableList<KskBizConfig> = mutableListOf()

    fun setContext(context: Context): ServiceHubBuilder {
      // The PatchProxy result is compared by identity with the PatchProxyResult class object; any
      // other value is cast to ServiceHubBuilder and returned, and the assignment below is
      // skipped. The other setters follow the same pattern with keys 2 to 12.
      val result = PatchProxy.applyOneRefs(context, this, ServiceHubBuilder::class.java, "1")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      // The application context is stored instead of the one passed in, so the hub does not keep a
      // short-lived Activity context reachable.
      this.mContext = context.applicationContext
      return this
    }

    fun setAppService(service: AppEnvironment): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "2")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mAppService = service
      return this
    }

    fun setIoScheduler(scheduler: Scheduler): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(scheduler, this, ServiceHubBuilder::class.java, "3")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mIoScheduler = scheduler
      return this
    }

    fun setStatisticsService(service: StatReporter): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "4")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mStatisticsService = service
      return this
    }

    fun setLogService(service: Logger2): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "5")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mLogService = service
      return this
    }

    fun setSwitchService(service: SwitchService): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "6")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mSwitchService = service
      return this
    }

    fun setPreferenceService(service: KeyValueStore): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "7")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mPreferenceService = service
      return this
    }

    fun setRequestService(service: HttpRequester): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "8")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mRequestService = service
      return this
    }

    fun setDownloadService(service: Downloader2): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "9")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mDownloadService = service
      return this
    }

    fun setEmbedService(service: EmbedAssetProvider): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "10")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mEmbedService = service
      return this
    }

    fun setPreloadService(service: PreloadConfig2): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(service, this, ServiceHubBuilder::class.java, "11")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      this.mPreloadService = service
      return this
    }

    fun addBizConfig(bizConfig: KskBizConfig): ServiceHubBuilder {
      val result = PatchProxy.applyOneRefs(bizConfig, this, ServiceHubBuilder::class.java, "12")
      if (result !== PatchProxyResult::class.java) return result as ServiceHubBuilder

      // Appended as given; a config added twice appears twice in every hub built afterwards.
      bizConfigs.add(bizConfig)
      return this
    }

    /**
     * Each call creates a new ServiceHub from the current field values, so the builder can be
     * changed and built again without affecting hubs already returned.
     */
    fun build(): ServiceHub {
      // There are no arguments to pass, so null is given to PatchProxy.apply; a non-marker result
      // is returned as the hub in place of a newly built one.
      val result = PatchProxy.apply(null, this, ServiceHubBuilder::class.java, "13")
      if (result !== PatchProxyResult::class.java) return result as ServiceHub

      // A copy of the builder's list is passed, so later addBizConfig calls on this builder do
      // not change the bizConfigs of any hub it has already built.
      return ServiceHub(
          mContext,
          mAppService,
          mIoScheduler,
          mStatisticsService,
          mLogService,
          mSwitchService,
          mPreferenceService,
          mRequestService,
          mDownloadService,
          mEmbedService,
          mPreloadService,
          bizConfigs.toList()
      )
    }
  }

}
