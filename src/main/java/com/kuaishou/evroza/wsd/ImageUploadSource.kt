/*
 * Produces one (result, duration) pair for a screenshot upload: it decodes the image file into a
 * bitmap, uploads it and emits the returned string with the elapsed milliseconds. A skipped
 * upload, a synchronous exception and an upload error handled by UploadErrorConsumer all collapse
 * into the pair ("", -1). Subscribers therefore receive a value and completion in these cases
 * rather than an error.
 */
package com.kuaishou.evroza.wsd

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import com.kuaishou.bowl.event.utils.StageName
import com.kuaishou.evroza.util.KSwitchUtil
import com.kwai.robust.PatchProxy
import com.kwai.soc.arch.rubas.base.NestedToken
import com.velbeno.utility.TextUtils
import app.eve.EveManagerHolder
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import app.pdy.SolneTecReporter

internal class ImageUploadSource<T>(
  private val imagePath: String?,
  private val pageCode: String,
  private val token: NestedToken?,
  private val biz: String
) : ObservableOnSubscribe<Pair<String, Long>> {
  @SuppressLint("CheckResult")
  override fun subscribe(emitter: ObservableEmitter<Pair<String, Long>>) {
    if (PatchProxy.applyVoidOneRefs(emitter, this, ImageUploadSource::class.java, "1")) {
      return
    }
    // An empty or null path, or the upload switch being off, skips all reporting and uploading and
    // emits the fallback pair at once.
    if (TextUtils.isEmpty(imagePath) || !KSwitchUtil.isPgyWsdImageUploadEnabled()) {
      emitter.onNext(Pair<String, Long>("", -1))
      emitter.onComplete()
      return
    }

    try {
      PdyWsdManager.initSolneTecDetect()
      SolneTecReporter.reportPageStageWithReason(
        StageName.pdy_white_screen_detect_imageupaload,
        pageCode,
        false,
        "",
        token,
        biz
      )
      val bitmap = BitmapFactory.decodeFile(imagePath)

      // Timing starts after decoding, so it covers only the upload: starting at 1000 and
      // delivering at 1350 gives 350.
      val startUploadTime = System.currentTimeMillis()
      EveManagerHolder.eveManager.uploadBitmap(bitmap)
        .subscribe(
          object : Consumer<String> {
            override fun accept(result: String) {
              if (PatchProxy.applyVoidOneRefs(result, this, this::class.java, "1")) {
                return
              }
              SolneTecReporter.reportPageStageWithReason(
                StageName.pdy_white_screen_detect_imageupaload_success,
                pageCode,
                false,
                null,
                token,
                biz
              )
              emitter.onNext(Pair<String, Long>(result, System.currentTimeMillis() - startUploadTime))
              emitter.onComplete()
            }
          },
          UploadErrorConsumer<Pair<String, Long>>(emitter)
        )
    } catch (ignored: Exception) {
      // Only exceptions thrown while setting up the upload land here; errors delivered through the
      // upload stream go to UploadErrorConsumer.
      emitter.onNext(Pair<String, Long>("", -1))
      emitter.onComplete()
    }
  }
}
