/*
 * Public entry point of the album library. Each method first offers its arguments to PatchProxy
 * and, when no patched result comes back, forwards them unchanged to the matching AlbumSdkInner
 * call. Kotlin default arguments supply a freshly built AlbumOptions, AlbumLimitOption or
 * AlbumConfiguration. @JvmStatic lets Java code call the methods directly on AlbumSdk. No
 * @JvmOverloads is declared, so Java callers must still pass every argument.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.repo.IAssetsLoader
import com.velbeno.gifshow.album.util.AlbumConstants

import kotlin.jvm.JvmStatic

object AlbumSdk {

  /**
   * Default requestCode for both openAlbumActivity overloads: 0x10, which is 16 in decimal.
   */
  val REQUEST_SELECT = 0x10
  @JvmStatic
  fun createAlbumMainFragment(
    context: Context,
    options: AlbumOptions = AlbumOptions.builder().build()
  ): IAlbumMainFragment {
    val result = PatchProxy.applyTwoRefs(context, options, null, AlbumSdk::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as IAlbumMainFragment
    }
    // The context argument reaches only PatchProxy; the unpatched path builds the fragment from
    // options alone.
    return AlbumSdkInner.createAlbumMainFragment(options)
  }

  /**
   * 打开相册Activity.
   */
  @JvmStatic
  fun openAlbumActivity(
    source: Activity,
    options: AlbumOptions = AlbumOptions.builder().build(),
    requestCode: Int = REQUEST_SELECT,
    toActivityClass: Class<*> = AlbumActivity::class.java
  ) {
    // The real work is skipped only when PatchProxy supports this class and applyVoidFourRefs
    // reports the call as handled. Otherwise the call falls through to AlbumSdkInner.
    if (PatchProxy.isSupport(AlbumSdk::class.java) && PatchProxy.applyVoidFourRefs(
            source, options, requestCode, toActivityClass, null, AlbumSdk::class.java, "3")) {
      return
    }
    return AlbumSdkInner.openAlbumActivity(source, options, requestCode, toActivityClass)
  }

  /**
   * 打开相册Activity.
   */
  @JvmStatic
  fun openAlbumActivity(
    source: Fragment,
    options: AlbumOptions = AlbumOptions.builder().build(),
    requestCode: Int = REQUEST_SELECT,
    toActivityClass: Class<*> = AlbumActivity::class.java
  ) {
    // Same as the Activity overload, but launched from a Fragment. It uses patch index "4" instead
    // of "3", so the two overloads are patched separately.
    if (PatchProxy.isSupport(AlbumSdk::class.java) && PatchProxy.applyVoidFourRefs(
            source, options, requestCode, toActivityClass, null, AlbumSdk::class.java, "4")) {
      return
    }
    return AlbumSdkInner.openAlbumActivity(source, options, requestCode, toActivityClass)
  }

  /**
   * 创建相册预览Fragment.
   */
  @JvmStatic
  fun createAlbumPreviewFragment(options: AlbumOptions): Fragment {
    val result = PatchProxy.applyOneRefs(options, null, AlbumSdk::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as Fragment
    }

    return AlbumSdkInner.createAlbumPreviewFragment(options)
  }

  /**
   * 创建本地媒体仓库管理.
   */
  @JvmStatic
  fun getDataManager(
    limitOption: AlbumLimitOption = AlbumLimitOption.builder().build()
  ): IDataManager {
    val result = PatchProxy.applyOneRefs(limitOption, null, AlbumSdk::class.java, "6")
    if (result != PatchProxyResult::class.java) {
      return result as IDataManager
    }

    return AlbumSdkInner.createDataManager(limitOption)
  }

  /**
   * 相册框架初始化.
   */
  @JvmStatic
  fun init(
    application: Application,
    configuration: AlbumConfiguration = AlbumConfiguration.Builder().build()
  ) {
    // Unlike most methods here, init and releaseAssetsLoaders call PatchProxy without a prior
    // isSupport check.
    if (PatchProxy.applyVoidTwoRefs(application, configuration, null, AlbumSdk::class.java, "1")) {
      return
    }
    return AlbumSdkInner.init(application, configuration)
  }

  @JvmStatic
  fun registerCustomAssetsLoader(@AlbumConstants.AlbumMediaType type: Int, loader: IAssetsLoader) {
    if (PatchProxy.isSupport(AlbumSdk::class.java) && PatchProxy.applyVoidTwoRefs(type, loader,
            null, AlbumSdk::class.java, "7")) {
      return
    }
    // The loader is keyed by an AlbumConstants.AlbumMediaType value; keeping and using it is left
    // to AlbumSdkInner.
    return AlbumSdkInner.registerCustomAssetsLoader(type, loader)
  }

  @JvmStatic
  fun releaseAssetsLoaders() {
    if (PatchProxy.applyVoid(null, null, AlbumSdk::class.java, "8")) {
      return
    }
    return AlbumSdkInner.releaseLoaders()
  }
}
