/*
 * Shows the chat context's subBiz conversations through a FolderConversationPageList, with a
 * FolderListAdapter header listing folders above the rows. Folder data reaches the header by two
 * paths. onConversationsLoaded replaces the whole folder list. The folder-change listener
 * registered in onCreate pushes single folders through insertFolder. Both paths first check that
 * the header adapter exists, because initRecyclerView creates it and callbacks can arrive before
 * that. The listener is removed in onDestroy using the same subBiz lookup.
 */
package com.kuaishou.merchant.message.home.conversation

import android.os.Bundle
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse
import com.kuaishou.merchant.message.home.conversation.presenter.AllConversationPresenter
import com.kuaishou.merchant.message.home.data.QConversation
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.message.conversation.ConversationManager
import conversation.ConversationListener
import conversation.FolderListAdapter
import app.message.conversation.BaseConversationFragment
import im.folder.ConversationFolder
import im.folder.ConversationFolderReference
import app.log3.ShopCodebaseLog
import logger.ErrorLogger
import app.pagelist.PageList
import app.config3.LayoutIds
import threads.MainThreadHandler

class AllConversationFragment : BaseConversationFragment(), ConversationListener {

    lateinit var mHeaderAdapter: FolderListAdapter

    /**
     * Set only by onConfigDataReceived; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configData: CustomerServiceConfigResponse.ConfigData

    private val folderChangeListener = object : OnKwaiConversationFolderChangeListener {
        override fun onKwaiIMConversationFolderChanged(
            changeType: Int,
            folders: List<ConversationFolder>
        ) {
            // Each changed folder is logged, but only those passing the id check below reach the
            // header; the rest are dropped.
            folders.forEach {
                ErrorLogger.debug(TAG, "onFolderChanged changeType:$changeType referenceId ${it.folderId}")
                if (it.folderId == "" || it.folderId == "") {
                    insertFolder(it)
                }
            }
        }

        override fun onKwaiIMConversationsInFolderChanged(
            changeType: Int,
            folderReferences: List<ConversationFolderReference>
        ) {
            // Changes to conversations inside folders are only logged here, so the header is not
            // redrawn for them.
            ErrorLogger.debug(TAG, "onFolderChangedItem changeType:$changeType")
        }

    }

    override fun getLayoutResId(): Int {
        return LayoutIds.FRAGMENT_CONVERSATION_LIST
    }

    override fun createPresenters(): PresenterV2? {
        // Keeps every presenter from the base fragment and appends AllConversationPresenter after
        // them.
        val presenters = super.createPresenters()
        presenters.add(AllConversationPresenter())
        return presenters
    }

    override fun createPageList(): PageList<*, QConversation> {
        val callerContext = getChatContext()
        return FolderConversationPageList(
            callerContext.subBiz,
            0,
            callerContext.conversationListRefresh,
            pageListParams
        ).also {
            // Registers this fragment, as a ConversationListener, on the new page list so it can
            // call back into the fragment.
            it.setDataChangeListener(this)
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        mHeaderAdapter = FolderListAdapter()
        // Added as a header adapter, so the folder list sits ahead of the conversation rows.
        getHeaderFooterAdapter().addHeaderAdapter(mHeaderAdapter)
    }

    override fun getSourceTag(): String {
        return "all"
    }

    override fun onConversationsLoaded(list: List<ConversationFolder>) {
        if (::mHeaderAdapter.isInitialized) {
            // Replaces the header's folders with the given list, then redraws the whole
            // header/footer adapter rather than one row.
            mHeaderAdapter.setFolders(list)
            getHeaderFooterAdapter().notifyDataSetChanged()
        }
    }

    override fun onConfigDataReceived(configData: CustomerServiceConfigResponse.ConfigData) {
        this.configData = configData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConversationManager.getInstance(getChatContext().subBiz).addFolderChangeListener(folderChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ConversationManager.getInstance(getChatContext().subBiz).removeFolderChangeListener(folderChangeListener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ShopCodebaseLog.info(TAG, "userVisibleHint: $isVisibleToUser")
    }

    private fun insertFolder(folder: ConversationFolder) {
        if (::mHeaderAdapter.isInitialized) {
            mHeaderAdapter.updateFolder(folder)
            // The adapter's data changes at once, but the redraw is posted to the main thread and
            // runs 200 ms later.
            MainThreadHandler.get().postDelayed(
                {
                    getHeaderFooterAdapter().notifyDataSetChanged()
                },
                200
            )
        }
    }

    override fun needsItemDecoration(): Boolean {
        return false
    }

    companion object {
        const val TAG = "AllConversation"
    }
}
