/*
 * Holds every option the album screen reads, each starting from its builder default, and rebuilds
 * them from the fragment's argument Bundle. parseArguments replaces each option in order, copies a
 * setting from fragmentOption into limitOption, and builds the error info from the parsed limit
 * and UI options. It then rewrites tabs for scene classification before deriving loadType. The
 * query methods combine these options with SDK-wide state held by AlbumSdkInner.
 */
package com.velbeno.gifshow.album.vm.viewdata

import android.os.Bundle
import com.velbeno.gifshow.album.AlbumActivityOption
import com.velbeno.gifshow.album.AlbumCustomOption
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumPerformanceOptOption
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.IAlbumMainFragment
import com.velbeno.gifshow.album.IMainEventListener
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.AlbumPreviewOptions
import com.velbeno.gifshow.album.util.AlbumErrorInfo
import com.velbeno.gifshow.album.util.DefaultPreviewIntentConfig
import com.velbeno.gifshow.album.util.Util
import kotlin.math.abs
import viewbinder.AlbumViewBinderOption

data class AlbumOptionHolder(

  // AlbumMainFragment listener
  var listener: IMainEventListener? = null,

  // 选中素材事件监听
  var selectItemListener: MutableList<IAlbumMainFragment.AlbumSelectItemEventListener> = mutableListOf(),

  // 相册页面预览使用相关事件监听
  var previewPageListener: MutableList<IAlbumMainFragment.PreviewPageListener> = mutableListOf(),

  // 相册预览 intent 构造
  var previewIntentConfig: IAlbumMainFragment.IPreviewIntentConfig = DefaultPreviewIntentConfig(),

  // 加载素材类型
  var loadType: Int = 2,

  // 相册页面错误提示信息
  var albumErrorInfo: AlbumErrorInfo? = null,

  // 场景分类原始 tab 列表配置，可能会修改 original tabList 以支持场景分类
  var originTabList: IntArray? = null,

  // 场景类型 Tab 列表
  var sceneTabList: IntArray? = null,

  // 性能优化配置
  var albumPerfOptOption: AlbumPerformanceOptOption = AlbumPerformanceOptOption.builder().build(),

  // 选择素材限制配置
  var limitOption: AlbumLimitOption = AlbumLimitOption.builder().build(),

  // Fragment 配置
  var fragmentOption: AlbumFragmentOption = AlbumFragmentOption.builder().build(),

  // Activity 配置
  var activityOption: AlbumActivityOption = AlbumActivityOption.builder().build(),

  // 自定义配置
  var customOption: AlbumCustomOption = AlbumCustomOption.builder().build(),

  // 相册 UI 配置
  var uiOption: AlbumUiOption = AlbumUiOption.builder().build(),

  // ViewBinder 配置
  var viewBinderOption: AlbumViewBinderOption = AlbumViewBinderOption(),

  // 相册预览页配置
  var previewOptions: AlbumPreviewOptions = AlbumPreviewOptions.builder().build()
) {

  /**
   * A null bundle skips everything, so every field keeps its current value.
   */
  fun parseArguments(bundle: Bundle?) {
    bundle?.run {
      albumPerfOptOption = AlbumPerformanceOptOption.fromBundle(this)
      activityOption = AlbumActivityOption.fromBundle(this)
      fragmentOption = AlbumFragmentOption.fromBundle(this)
      limitOption = AlbumLimitOption.fromBundle(this)
      // This must run after fragmentOption is parsed, because it reads the max-duration flag from
      // the new fragmentOption.
      limitOption.setMaxDurationUseSdk(fragmentOption.maxDurationUseSdk)
      uiOption = AlbumUiOption.fromBundle(this)
      viewBinderOption = AlbumViewBinderOption.fromBundle(this)
      previewOptions = AlbumPreviewOptions.fromBundle(this)
      customOption = AlbumCustomOption.fromBundle(this)
      // This is built only after limitOption and uiOption are replaced, so it receives the parsed
      // options rather than the defaults.
      albumErrorInfo = AlbumErrorInfo(limitOption, uiOption)

      // This mutates the parsed fragmentOption and limitOption in place, so it must follow their
      // parsing. loadType is computed afterwards from those mutated objects.
      handleArgsForSceneClassify(this@AlbumOptionHolder)
      loadType = Util.getAlbumMediaType(fragmentOption, limitOption)
    }
  }

  fun showAssetsHeader(): Boolean {
    // The header shows when header text is configured or when any scene types are set.
    return uiOption.assetHeaderText != null || isSupportSceneClassify()
  }

  fun enableTakePhoto(): Boolean {
    // Both the option flag and the camera config's current availability must hold.
    return fragmentOption.takePhoto && AlbumSdkInner.cameraConfig.availableNow()
  }

  fun isSupportSceneClassify(): Boolean {
    // A null scene type list counts the same as an empty one: unsupported.
    return fragmentOption.sceneTypeList?.isNotEmpty() ?: false
  }

  fun supportAndEnableLivePhoto(): Boolean {
    return AlbumSdkInner.livePhotoLoader.isDeviceSupportLivePhoto() &&
      fragmentOption.enableLivePhoto
  }

  fun handleArgsForSceneClassify(holder: AlbumOptionHolder) {
    val fragmentOption = holder.fragmentOption
    val limitOption = holder.limitOption

    val sceneTypeList = fragmentOption.sceneTypeList
    holder.originTabList = fragmentOption.tabList
    if (!sceneTypeList.isNullOrEmpty()) {
      val mediaType = Util.decideSceneMediaType(fragmentOption.tabList)
      val sceneTabList = Util.getTabListWithSceneType(sceneTypeList, mediaType)
      // 在场景类型列表前补 tab_all，使长度与 Tab 列表一致
      val sizeDiff = abs(sceneTabList.size - sceneTypeList.size)
      for (i in 0 until sizeDiff) {
        sceneTypeList.add(0, "tab_all")
      }
      holder.sceneTabList = sceneTabList
      limitOption.sceneTypeMediaType = mediaType
      // 启用场景分类时以场景 Tab 列表替换原 Tab 列表
      if (fragmentOption.enableSceneClassify) {
        fragmentOption.tabList = sceneTabList
      }
    }
  }
}
