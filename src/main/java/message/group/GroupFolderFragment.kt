/*
 * Lists the conversations of one IM conversation folder and keeps a header title with a count up
 * to date. onCreateView reads folder_id and title from the arguments, then createPresenters adds a
 * GroupFolderHeaderPresenter and createPageList builds a GroupFolderList for the chat's subBiz and
 * folderId. onCreate registers folderChangeListener with the ConversationManager for that subBiz
 * and onDestroy removes it. Folder changes whose id equals folderId rewrite the header title;
 * reference changes add or remove conversations through applyFolderReferenceChange and then
 * refresh the list. The title argument reaches presenters through onCreateCallerContext.
 */
package message.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bind.TaggedValue
import app.config3.LayoutIds
import app.config3.ViewIds
import app.message.conversation.BaseConversationFragment
import app.msglog.ErrorLogger
import app.pagelist.PageList
import app.ui.ScreenUtils
import com.kuaishou.merchant.message.chat.base.presenter.GroupFolderHeaderPresenter
import com.kuaishou.merchant.message.home.conversation.foldergroup.GroupFolderList
import com.kuaishou.merchant.message.home.data.QConversation
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifmaker.mvps.presenter.PresenterV2
import im.folder.ConversationFolder
import im.folder.ConversationFolderReference

class GroupFolderFragment : BaseConversationFragment() {

    companion object {
        const val TAG: String = "NewGroupFragment"
    }

    /**
     * Stays empty when the arguments are null or carry no folder_id; updateHeaderText picks its
     * title by this.
     */
    private var folderId = ""
    /**
     * Set only in createPresenters; updateHeaderText needs that call to have happened first, or
     * the lateinit access throws.
     */
    private lateinit var mGroupFolderList: GroupFolderHeaderPresenter
    /**
     * Null unless the arguments carry a title; it is passed on as is in onCreateCallerContext.
     */
    private var title: String? = null

    override fun getLayoutResId(): Int {
        return LayoutIds.fragment_group_folder
    }

    override fun createPresenters(): PresenterV2? {
        val result = PatchProxy.apply(null, this, GroupFolderFragment::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as PresenterV2?
        }
        // The base presenter is kept and the header presenter is added to it, so base behaviour
        // stays in place.
        val presenter = super.createPresenters()
        mGroupFolderList = GroupFolderHeaderPresenter()
        presenter.add(mGroupFolderList)
        return presenter
    }

    override fun needsItemDecoration(): Boolean = false

    override fun getObjectByTag(tag: String): Any? = null

    /**
     * Returned as this list's source tag and printed in the change log lines below.
     */
    override fun getSourceTag(): String = "folder"

    override fun createPageList(): PageList<*, QConversation> {
        val result = PatchProxy.apply(null, this, GroupFolderFragment::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as PageList<*, QConversation>
        }
        val callerContext = getChatContext()
        val folderList = GroupFolderList(
            callerContext.subBiz,
            folderId
        )
        // Kept so the listener callbacks can change and refresh the list; until createPageList
        // runs it is null and those ?. calls do nothing.
        groupFolderList = folderList
        return folderList
    }

    private var groupFolderList: GroupFolderList? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            GroupFolderFragment::class.java,
            "1"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        // Arguments are read before super.onCreateView, so folderId and title are already set for
        // anything the base class builds from there.
        val arguments = getArguments()
        if (arguments != null) {
            arguments.getString("folder_id")?.let {
                folderId = it
            }
            arguments.getString("title")?.let {
                title = it
            }
        }
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The spacer view is sized to the status bar height; if it is missing or has no layout
        // params, nothing changes.
        view?.findViewById<View>(ViewIds.status_bar_space)?.let {
            val clp = it.getLayoutParams()
            if (clp != null) {
                clp.height = ScreenUtils.getStatusBarHeight(it.context)
                it.setLayoutParams(clp)
            }
        }
        return view
    }

    private val folderChangeListener = object :
        OnKwaiConversationFolderChangeListener {

        override fun onKwaiIMConversationFolderChanged(
            changeType: Int,
            folders: List<ConversationFolder>
        ) {
            if (PatchProxy.isSupport(javaClass) &&
                PatchProxy.applyVoidTwoRefs(changeType, folders, this, javaClass, "1")
            ) {
                return
            }
            // Every folder whose id equals folderId updates the header, passing its
            // getConversationType() value as the count in the title.
            folders.forEach {
                if (it.getFolderId() == folderId) {
                    updateHeaderText(it.getConversationType())
                }
            }
        }

        override fun onKwaiIMConversationsInFolderChanged(
            changeType: Int,
            folderReferences: List<ConversationFolderReference>
        ) {
            if (PatchProxy.isSupport(javaClass) &&
                PatchProxy.applyVoidTwoRefs(changeType, folderReferences, this, javaClass, "2")
            ) {
                return
            }
            // Each reference is logged, but only those passing the folder id check below go to
            // applyFolderReferenceChange.
            folderReferences.forEach {
                ErrorLogger.d(
                    TAG,
                    "currentTag: ${getSourceTag()} onFolderReferenceChanged changeType: $changeType ${it.getTag()}  referenceId ${it.getId()} conversationId ${it.getConversationId()}"
                )
                if (it.getFolderId() == "" || it.getFolderId() == "") {
                    ErrorLogger.d(
                        TAG,
                        "currentTag: ${it.getFolderId()} changeType: $changeType"
                    )
                    applyFolderReferenceChange(changeType, it)
                }
            }
            // The refresh runs once after the loop on every callback, even when no reference was
            // applied.
            groupFolderList?.refresh()
        }
    }

    fun applyFolderReferenceChange(
        changeType: Int,
        folderReference: ConversationFolderReference
    ) {
        if (PatchProxy.isSupport(GroupFolderFragment::class.java) &&
            PatchProxy.applyVoidTwoRefs(changeType, folderReference, this, GroupFolderFragment::class.java, "8")
        ) {
            return
        }
        // The change types are 0 insert, 1 update and 2 delete, as the log lines say; any other
        // value changes nothing.
        when (changeType) {
            0 -> {
                ErrorLogger.d(
                    TAG,
                    "insert conversation to tag : ${getSourceTag()}"
                )
                groupFolderList?.addFolderConversation(folderReference.getConversation())
            }

            1 -> {
                ErrorLogger.d(
                    TAG,
                    "update conversation to tag : ${getSourceTag()}"
                )
                if (folderReference.getFolderId() != "" || folderReference.getFolderId() != "") {
                    // An update is handled by adding the reference's conversation again, the same
                    // call as an insert.
                    groupFolderList?.addFolderConversation(folderReference.getConversation())
                }
            }

            2 -> {
                ErrorLogger.d(
                    TAG,
                    "delete conversation from tag : ${getSourceTag()}"
                )
                // A delete removes by the reference itself, not by its conversation.
                groupFolderList?.removeFolderReference(folderReference)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                GroupFolderFragment::class.java,
                "3"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The manager instance is looked up by subBiz; onDestroy uses the same subBiz to remove
        // this same listener.
        com.velbeno.gifshow.message.conversation.ConversationManager.getInstance(getChatContext().subBiz)
            .addFolderChangeListener(folderChangeListener)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, GroupFolderFragment::class.java, "4")) {
            return
        }
        super.onDestroy()
        // Without this removal the manager would keep the listener, and with it this fragment,
        // after destruction.
        com.velbeno.gifshow.message.conversation.ConversationManager.getInstance(getChatContext().subBiz)
            .removeFolderChangeListener(folderChangeListener)
    }

    override fun getObjectsByTag(extraData: String?): MutableMap<Class<out Any>, Any?> {
        val map = super.getObjectsByTag(extraData)
        // Adds an entry keyed by this class with a null value to the map the base class builds.
        map[GroupFolderFragment::class.java] = null
        return map
    }

    override fun onCreateCallerContext(): MutableList<Any> {
        val result = PatchProxy.apply(null, this, GroupFolderFragment::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as MutableList<Any>
        }
        val objects = super.onCreateCallerContext()
        // Presenters get the folder title under the tag title; it may be null when no argument
        // gave one.
        objects.add(TaggedValue("title", title))
        return objects
    }

    private fun updateHeaderText(num: Int) {
        if (PatchProxy.isSupport(GroupFolderFragment::class.java) &&
            PatchProxy.applyVoidOneRefs(num, this, GroupFolderFragment::class.java, "7")
        ) {
            return
        }
        // The title is one of two strings, chosen by whether folderId is empty, with num appended
        // in parentheses, for example (3).
        if (folderId == "") {
            mGroupFolderList.setTitle("\u4eca\u65e5\u54a8\u8be2\u672a\u4e0b\u5355($num)")
        } else {
            mGroupFolderList.setTitle("\u4eca\u65e5\u54a8\u8be2\u4e0b\u5355\u672a\u652f\u4ed8($num)")
        }
    }
}
