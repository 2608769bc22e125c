package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.impl.AlbumSdkInner

/**
 * Experiment switches of the album. Only the next-button switch comes from the host's
 * experiment config; the optimisations below stay off (their plain code paths run) and no
 * experiment key is reported.
 */
object AlbumExperimentUtils {
  @JvmStatic
  fun isNextButtonAlwaysShow(): Boolean = AlbumSdkInner.experimentConfig.isNextButtonAlwaysShow

  @JvmStatic
  fun enableAddPointAlbumData(): Boolean = false

  @JvmStatic
  fun enableAlbumLoadThumbnailOpt(): Boolean = false

  @JvmStatic
  fun enableAlbumRatioChange(): Boolean = false

  @JvmStatic
  fun enableAlbumUpdateLivePhotoFlagOpt(): Boolean = false

  @JvmStatic
  fun enableQAlbumRepositoryOpt(): Boolean = false

  @JvmStatic
  fun enableShouldSkipThisMediaOpt(): Boolean = false

  @JvmStatic
  fun enableShouldSkipThisMediaOptRecheckFileExist(): Boolean = false

  @JvmStatic
  fun getExpKey(): String = ""
}
