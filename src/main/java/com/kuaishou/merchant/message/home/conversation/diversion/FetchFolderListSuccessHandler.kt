/*
 * Applies one fetched folder page to a ConversationTagList: it stores the last reference, merges
 * the page's conversations into the shared set, emits that set, and then updates hasMore from the
 * result flag.
 */
package com.kuaishou.merchant.message.home.conversation.diversion

import android.util.Pair
import com.kwai.imsdk.KwaiConversation
import im.folder.ConversationFolderReference
import io.reactivex.ObservableEmitter

private class FetchFolderListSuccessHandler(
    private val tagList: ConversationTagList,
    private val emitter: ObservableEmitter<MutableSet<KwaiConversation>>
) : (Pair<Boolean?, List<ConversationFolderReference>?>) -> Unit {
    override fun invoke(result: Pair<Boolean?, List<ConversationFolderReference>?>) {
        tagList.reference = result.second?.lastOrNull()
        val list = result.second?.distinctBy { it.conversation.id }?.map { it.conversation }?.toList()
        // If the previous state had no more pages, the load starts from an empty set.
        if (!tagList.hasMore) {
            tagList.conversations.clear()
        }
        list?.let { tagList.conversations.addAll(it) }
        emitter.onNext(tagList.conversations)
        // A null flag is treated as false.
        tagList.hasMore = result.first ?: false
    }
}
