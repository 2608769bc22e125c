// Album SDK runtime holder (outside code): keeps the configuration the host passed to init and hands its parts to the album's code.
package com.velbeno.gifshow.album.impl

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.*
import com.velbeno.gifshow.album.repo.IAssetsLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the album configuration. Before [init] runs, a default configuration is used and
 * [appContext] is not available. Each part is reachable both as a property and as a getter.
 */
object AlbumSdkInner {
  @Volatile
  private var configuration: AlbumConfiguration? = null
  @Volatile
  private var application: Application? = null
  private val customLoaders = ConcurrentHashMap<Int, IAssetsLoader>()

  private val config: AlbumConfiguration
    get() = configuration ?: synchronized(this) {
      configuration ?: AlbumConfiguration.Builder().build().also { configuration = it }
    }

  @JvmStatic
  fun init(application: Application, configuration: AlbumConfiguration) {
    this.application = application
    this.configuration = configuration
    com.velbeno.gifshow.album.util.CommonUtil.setContext(application)
  }

  @JvmStatic
  fun isInit(): Boolean = application != null

  @JvmStatic
  fun getAppContext(): Application =
    application ?: throw IllegalStateException("AlbumSdk.init has not been called")

  val appContext: Application
    @JvmName("appContextProp") get() = getAppContext()

  @JvmStatic
  fun getExternalPlayer(): VideoPlayer = config.videoPlayer

  val externalPlayer: VideoPlayer
    @JvmName("externalPlayerProp") get() = config.videoPlayer

  @JvmStatic
  fun getEmptyVideoDurationThreshold(): Long = config.emptyVideoDurationThreshold

  @JvmStatic
  fun isCustomWidget(): Boolean = config.customWidget

  @JvmStatic
  fun getLogger(): IAlbumLogger = config.logger

  val logger: IAlbumLogger
    @JvmName("loggerProp") get() = config.logger

  @JvmStatic
  fun getImageLoader(): ImageLoader = config.imageLoader

  val imageLoader: ImageLoader
    @JvmName("imageLoaderProp") get() = config.imageLoader

  @JvmStatic
  fun getSchedulers(): ISchedulers = config.schedulers

  val schedulers: ISchedulers
    @JvmName("schedulersProp") get() = config.schedulers

  @JvmStatic
  fun getCrashHandler(): CrashHandler = config.crashHandler

  val crashHandler: CrashHandler
    @JvmName("crashHandlerProp") get() = config.crashHandler

  @JvmStatic
  fun getExtraConfig(): ExtraConfig = config.extraConfig

  val extraConfig: ExtraConfig
    @JvmName("extraConfigProp") get() = config.extraConfig

  @JvmStatic
  fun getCameraConfig(): ICameraConfig = config.cameraConfig

  val cameraConfig: ICameraConfig
    @JvmName("cameraConfigProp") get() = config.cameraConfig

  @JvmStatic
  fun getPreference(): IPreference = config.preference

  val preference: IPreference
    @JvmName("preferenceProp") get() = config.preference

  @JvmStatic
  fun getExperimentConfig(): IAlbumExperimentConfig = config.experimentConfig

  val experimentConfig: IAlbumExperimentConfig
    @JvmName("experimentConfigProp") get() = config.experimentConfig

  @JvmStatic
  fun getPermission(): IAlbumPermission = config.permission

  val permission: IAlbumPermission
    @JvmName("permissionProp") get() = config.permission

  @JvmStatic
  fun getVideoUtil(): IVideoUtil = config.videoUtil

  val videoUtil: IVideoUtil
    @JvmName("videoUtilProp") get() = config.videoUtil

  @JvmStatic
  fun getMediaRetriever(): IMediaRetriever = config.mediaRetriever

  val mediaRetriever: IMediaRetriever
    @JvmName("mediaRetrieverProp") get() = config.mediaRetriever

  @JvmStatic
  fun getErrorReporter(): IAlbumErrorReporter = config.errorReporter

  val errorReporter: IAlbumErrorReporter
    @JvmName("errorReporterProp") get() = config.errorReporter

  @JvmStatic
  fun getLivePhotoLoader(): ILivePhotoLoader = config.livePhotoLoader

  val livePhotoLoader: ILivePhotoLoader
    @JvmName("livePhotoLoaderProp") get() = config.livePhotoLoader

  /** Lets the host supply the loader of one media type; it replaces any earlier one. */
  @JvmStatic
  fun registerCustomAssetsLoader(type: Int, loader: IAssetsLoader) {
    customLoaders[type] = loader
  }

  @JvmStatic
  fun getCustomAssetsLoader(type: Int): IAssetsLoader? = customLoaders[type]

  @JvmStatic
  fun releaseLoaders() {
    customLoaders.clear()
  }

  @JvmStatic
  fun openAlbumActivity(source: Activity, options: AlbumOptions, requestCode: Int, toActivityClass: Class<*>) {
    val intent = Intent(source, toActivityClass)
    intent.putExtras(options.toBundle())
    source.startActivityForResult(intent, requestCode)
  }

  @JvmStatic
  fun openAlbumActivity(source: Fragment, options: AlbumOptions, requestCode: Int, toActivityClass: Class<*>) {
    val context = source.context ?: return
    val intent = Intent(context, toActivityClass)
    intent.putExtras(options.toBundle())
    source.startActivityForResult(intent, requestCode)
  }

  /** The album page for a host's own layout, configured by [options]. */
  @JvmStatic
  fun createAlbumMainFragment(options: com.velbeno.gifshow.album.AlbumOptions): com.velbeno.gifshow.album.IAlbumMainFragment =
    com.velbeno.gifshow.album.home.AlbumFragment().apply { arguments = options.toBundle() }

  /** The preview page, made by name so a host without the preview module gets a clear error. */
  @JvmStatic
  fun createAlbumPreviewFragment(options: com.velbeno.gifshow.album.AlbumOptions): Fragment {
    val fragment = Class.forName("com.velbeno.gifshow.album.preview.MediaPreviewFragment")
      .getDeclaredConstructor().newInstance() as Fragment
    fragment.arguments = options.toBundle()
    return fragment
  }

  @JvmStatic
  fun createDataManager(limitOption: com.velbeno.gifshow.album.AlbumLimitOption): com.velbeno.gifshow.album.IDataManager =
    com.velbeno.gifshow.album.repo.AlbumDataManager(limitOption)
}
