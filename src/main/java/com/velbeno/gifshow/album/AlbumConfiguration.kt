/*
 * Collects the album module's pluggable services and settings through a fluent Builder and turns
 * them into an AlbumConfiguration. Each setter stores its argument in a builder field and returns
 * the same Builder, so calls can be chained. build() fills every lateinit field that is still
 * unset with a default implementation, then passes the builder to the private constructor. The
 * constructor's property initializers copy each field. Because the constructor is private, build()
 * is the only way to get an instance, and the defaulting step ensures that no initializer reads an
 * unset lateinit field.
 */
package com.velbeno.gifshow.album

class AlbumConfiguration private constructor(builder: Builder) {

  class Builder {
    /**
     * build() can be called more than once. Defaults are written back into the builder, so a
     * second build() reuses the same default instances, and both configurations share every object
     * passed to the setters.
     */
    fun build(): AlbumConfiguration {
      // The ::field.isInitialized check keeps a value that a setter already set and only supplies
      // missing ones. Dropping any of these blocks would make the constructor throw
      // UninitializedPropertyAccessException when it reads that field.
      if (!::_logger.isInitialized) {
        _logger = EmptyLogger()
      }
      if (!::_imageLoader.isInitialized) {
        _imageLoader = EmptyImageLoader()
      }
      if (!::_schedulers.isInitialized) {
        _schedulers = EmptySchedulers()
      }
      if (!::_crashHandler.isInitialized) {
        _crashHandler = EmptyCrashHandler()
      }
      if (!::_extraConfig.isInitialized) {
        _extraConfig = ExtraConfig()
      }
      if (!::_videoPlayer.isInitialized) {
        _videoPlayer =
          VideoPlayer()
      }
      if (!::_cameraConfig.isInitialized) {
        _cameraConfig = EmptyCameraConfig()
      }
      if (!::_preference.isInitialized) {
        _preference = EmptyPreference()
      }
      if (!::_experimentConfig.isInitialized) {
        _experimentConfig = EmptyAlbumExperimentConfig()
      }
      if(!::_permission.isInitialized){
        // An empty object expression compiles only if IAlbumPermission has no abstract members, so
        // this default inherits the interface's default for every member.
        _permission = object: IAlbumPermission{

        }
      }
      if(!::_videoUtil.isInitialized){
        _videoUtil = DefaultVideoUtil()
      }
      if(!::_mediaRetriever.isInitialized){
        _mediaRetriever = DefaultMediaRetriever()
      }
      if(!::_errorReporter.isInitialized){
        _errorReporter = DefaultAlbumErrorReporter()
      }
      if(!::_livePhotoLoader.isInitialized){
        _livePhotoLoader = DefaultLivePhotoLoader()
      }
      // Every lateinit field is set by this point, so the constructor's initializers can read them
      // all.
      return AlbumConfiguration(this)
    }

    /**
     * 存储工具类
     */
    fun preference(preference: IPreference): Builder {
      // Overwrites any earlier value, so the last call before build() wins; the same holds for
      // every setter below.
      _preference = preference
      return this
    }

    fun logger(logger: IAlbumLogger): Builder {
      _logger = logger
      return this
    }

    fun imageLoader(imageLoader: ImageLoader): Builder {
      _imageLoader = imageLoader
      return this
    }

    fun schedulers(schedulers: ISchedulers): Builder {
      _schedulers = schedulers
      return this
    }

    fun crashHandler(crashHandler: CrashHandler): Builder {
      _crashHandler = crashHandler
      return this
    }

    fun extraConfig(extraConfig: ExtraConfig): Builder {
      _extraConfig = extraConfig
      return this
    }

    fun videoPlayer(videoPlayer: VideoPlayer): Builder {
      _videoPlayer = videoPlayer
      return this
    }

    fun cameraConfig(cameraConfig: ICameraConfig): Builder {
      _cameraConfig = cameraConfig
      return this
    }

    fun experimentConfig(experimentConfig: IAlbumExperimentConfig): Builder {
      _experimentConfig = experimentConfig
      return this
    }

    fun albumPermission(permission: IAlbumPermission): Builder {
      _permission = permission
      return this
    }

    fun customWidget(customWidget: Boolean): Builder {
      _customWidget = customWidget
      return this
    }

    fun mediaUtil(videoUtil: IVideoUtil): Builder {
      _videoUtil = videoUtil
      return this
    }

    fun mediaRetriever(mediaRetriever: IMediaRetriever): Builder {
      _mediaRetriever = mediaRetriever
      return this
    }

    fun emptyVideoDurationThreshold(threshold: Long): Builder {
      _emptyVideoDurationThreshold = threshold
      return this
    }

    fun errorReporter(errorReporter: IAlbumErrorReporter): Builder {
      _errorReporter = errorReporter
      return this
    }

    fun livePhotoLoader(livePhotoLoader: ILivePhotoLoader): Builder {
      _livePhotoLoader = livePhotoLoader
      return this
    }

    /**
     * These fields are internal so the outer class's initializers can read them; the underscore
     * keeps them apart from the setters of the same name.
     */
    internal lateinit var _logger: IAlbumLogger
    internal lateinit var _imageLoader: ImageLoader
    internal lateinit var _schedulers: ISchedulers
    internal lateinit var _crashHandler: CrashHandler
    internal lateinit var _extraConfig: ExtraConfig
    internal lateinit var _videoPlayer: VideoPlayer
    internal lateinit var _cameraConfig: ICameraConfig
    internal lateinit var _preference: IPreference
    internal lateinit var _experimentConfig: IAlbumExperimentConfig
    internal lateinit var _permission: IAlbumPermission
    /**
     * Kotlin does not allow lateinit on primitive types, so these two fields start as false and 0L
     * and need no check in build().
     */
    internal var _customWidget: Boolean = false
    internal lateinit var _videoUtil: IVideoUtil
    internal lateinit var _mediaRetriever: IMediaRetriever
    internal var _emptyVideoDurationThreshold: Long = 0L
    internal lateinit var _errorReporter: IAlbumErrorReporter
    internal lateinit var _livePhotoLoader : ILivePhotoLoader
  }

  /**
   * The first four properties are var, so these services can be replaced on a built configuration;
   * the properties after them are fixed at construction.
   */
  var logger: IAlbumLogger = builder._logger
  var imageLoader: ImageLoader = builder._imageLoader
  var schedulers: ISchedulers = builder._schedulers
  var crashHandler: CrashHandler = builder._crashHandler
  val extraConfig: ExtraConfig = builder._extraConfig
  val videoPlayer: VideoPlayer = builder._videoPlayer
  val cameraConfig: ICameraConfig = builder._cameraConfig
  val preference: IPreference = builder._preference
  val experimentConfig: IAlbumExperimentConfig = builder._experimentConfig
  val permission: IAlbumPermission = builder._permission
  val customWidget: Boolean = builder._customWidget
  val videoUtil: IVideoUtil = builder._videoUtil
  val mediaRetriever: IMediaRetriever = builder._mediaRetriever
  /**
   * Copied as given with no range check, so leaving it unset yields 0L.
   */
  val emptyVideoDurationThreshold: Long = builder._emptyVideoDurationThreshold
  val errorReporter: IAlbumErrorReporter = builder._errorReporter
  val livePhotoLoader: ILivePhotoLoader = builder._livePhotoLoader

}
