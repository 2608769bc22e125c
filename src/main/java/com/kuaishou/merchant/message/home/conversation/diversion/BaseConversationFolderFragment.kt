/*
 * Base fragment for a conversation list filtered to one tag, the fragment's sourceTag. Its page
 * list is a lazily built ConversationTagList. A folder-change listener registered in onCreate
 * keeps that list in step. Each reference whose tag equals sourceTag is applied through
 * handleReferenceChange, and the list is refreshed after every batch. Folder-level changes are
 * only logged, and the listener is removed in onDestroy.
 */
package com.kuaishou.merchant.message.home.conversation.diversion

import android.os.Bundle
import com.kuaishou.merchant.message.home.data.QConversation
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener
import com.velbeno.gifshow.message.conversation.ConversationManager
import app.message.conversation.BaseConversationFragment
import im.folder.ConversationFolder
import im.folder.ConversationFolderReference
import logger.ErrorLogger
import app.pagelist.PageList

open class BaseConversationFolderFragment : BaseConversationFragment() {

    /**
     * Built on first use, so sourceTag and chatContext are read at that moment; a null chatContext
     * falls back to the "MERCHANT" subBiz. createPageList hands back this same instance on every
     * call.
     */
    private val _tagList: ConversationTagList by lazy {
        ConversationTagList(
            chatContext?.subBiz ?: "MERCHANT",
            sourceTag
        )
    }

    private val folderChangeListener = object : OnKwaiConversationFolderChangeListener {
        override fun onKwaiIMConversationFolderChanged(
            changeType: Int,
            folders: List<ConversationFolder>
        ) {
            ErrorLogger.debug(TAG, "onFolderChanged changeType:$changeType")
        }

        override fun onKwaiIMConversationsInFolderChanged(
            changeType: Int,
            folderReferences: List<ConversationFolderReference>
        ) {
            folderReferences.forEach {
                ErrorLogger.debug(
                    TAG,
                    "currentTag: $sourceTag onFolderReferenceChanged changeType: $changeType ${it.tag}" +
                            "  referenceId ${it.id} conversationId ${it.conversationId}"
                )
                // References carrying any other tag are logged but leave this list untouched.
                if (it.tag == sourceTag) {
                    handleReferenceChange(changeType, it)
                }
            }
            // Runs once per callback, even when no reference in the batch matched sourceTag.
            _tagList.refresh()
        }

    }
    override fun createPageList(): PageList<*, QConversation> {
        return _tagList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same subBiz lookup as onDestroy, so the listener removed there is the one added
        // here.
        ConversationManager.getInstance(getChatContext().subBiz).addFolderChangeListener(folderChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ConversationManager.getInstance(getChatContext().subBiz).removeFolderChangeListener(folderChangeListener)
    }

    /**
     * Maps changeType 0 to adding the reference's conversation, 1 to replacing it, and 2 to
     * removing the reference's conversations; any other value does nothing. For example,
     * changeType 2 for a reference tagged sourceTag ends in removeConversationsOf(reference).
     */
    fun handleReferenceChange(changeType: Int, reference: ConversationFolderReference) {
        when (changeType) {
            0 -> {
                ErrorLogger.debug(TAG, "insert conversation to tag : $sourceTag")
                _tagList.addConversation(reference.conversation)
            }
            1 -> {
                ErrorLogger.debug(TAG, "update conversation to tag : $sourceTag")
                _tagList.replaceConversation(reference.conversation)
            }
            2 -> {
                ErrorLogger.debug(TAG, "delete conversation from tag : $sourceTag")
                _tagList.removeConversationsOf(reference)
            }
        }
    }

    companion object {
        const val TAG = "BaseConversationFragment"
    }

    override fun needsItemDecoration(): Boolean {
        return false
    }
}
