/*
 * Maps a KwaiMsg to an ImMessage carrying only its msgType, unless PatchProxy supplies a result
 * first.
 */
package recommend

import com.kuaishou.merchant.message.chat.recommendwords.panel.model.ImMessage
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

fun KwaiMsg.toImMessage(): ImMessage? {
  run {
    // Patches are keyed on this file's facade class.
    val __cachedResult = PatchProxy.applyOneRefs(this, null, Class.forName("recommend.MessageConverterKt"), "1")
    if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as ImMessage?
  }
  // This path never yields null; a null can come only from PatchProxy.
  return ImMessage(msgType)
}
