/*
 * Forwards a failed folder list fetch to the emitter as an error, which ends that stream.
 */
package com.kuaishou.merchant.message.home.conversation.diversion

import com.kwai.imsdk.KwaiConversation
import io.reactivex.ObservableEmitter

private class FetchFolderListErrorHandler(
    private val emitter: ObservableEmitter<MutableSet<KwaiConversation>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        emitter.onError(it)
    }
}
