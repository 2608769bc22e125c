/*
 * Configures the media player SDK and then starts it with the application object. The settings are
 * applied first: the switch provider, a native library loader that routes through loadSo, and a
 * log callback with console output turned off. Only after that is KsMediaPlayerInitConfig.init
 * called.
 */
package app.player2

import com.kwai.robust.PatchProxy
import com.kwai.video.player.KlogObserver
import com.kwai.video.player.KsMediaPlayerInitConfig
import com.velbeno.gifshow.log.utils.ExceptionHandler
import app.nativelib.NativeLibLoader

object KsMediaPlayerInit {
  @JvmStatic
  fun loadSo(name: String?) {
    // A PatchProxy hook may handle the load itself and skip the default below.
    if (PatchProxy.applyVoidOneRefs(name, null, KsMediaPlayerInit::class.java, "2")) {
      return
    }
    try {
      NativeLibLoader.loadLibrary(name)
    } catch (e: Exception) {
      e.printStackTrace()
      ExceptionHandler.handleCaughtException(e)
    }
  }

  fun init() {
    if (PatchProxy.applyVoid(null, this, KsMediaPlayerInit::class.java, "1")) {
      return
    }
    KsMediaPlayerInitConfig.setPlayerSwitchProvider(SwitchProvider())
    KsMediaPlayerInitConfig.setSoLoader { name -> loadSo(name) }
    val klogParam = KlogObserver.KlogParam()
    klogParam.logCb = KlogListener()
    klogParam.logLevel = 1
    klogParam.isConsoleEnable = false
    KsMediaPlayerInitConfig.setPlayerKlogParam(klogParam)
    KsMediaPlayerInitConfig.init(com.kuaishou.merchant.core.App.getInstance().application)
  }
}
