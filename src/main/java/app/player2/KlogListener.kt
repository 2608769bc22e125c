package app.player2

import com.kwai.robust.PatchProxy
import com.kwai.video.player.KlogObserver
import com.velbeno.gifshow.log.utils.ExceptionHandler
import app.log3.ShopCodebaseLog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class KlogListener : KlogObserver {
  override fun onLog(type: Int, log: ByteArray) {
    if (PatchProxy.isSupport(KlogListener::class.java) && PatchProxy.applyVoidTwoRefs(
        type,
        log,
        this,
        KlogListener::class.java,
        "1"
      )
    ) {
      return
    }
    // A plain onLog record therefore appears with the prefix "[obw:onLog-0]".
    onLogDetail("onLog", 0, type, log)
  }

  override fun onLogDetail(funcName: String, line: Int, type: Int, log: ByteArray) {
    if (PatchProxy.isSupport(KlogListener::class.java) && PatchProxy.applyVoidFourRefs(
        funcName, line, type, log,
        this, KlogListener::class.java, "2"
      )
    ) {
      return
    }
    try {
      ShopCodebaseLog.info("KsMediaPlayerInitModule", "[obw:$funcName-$line]${String(log, Charset.forName("UTF-8"))}")
    } catch (e: UnsupportedEncodingException) {
      e.printStackTrace()
      ExceptionHandler.handleCaughtException(e)
      ShopCodebaseLog.error("KsMediaPlayerInitModule", "LogDetail:", e)
    }
  }
}
