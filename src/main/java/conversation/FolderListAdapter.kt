/*
 * Shows ConversationFolder items in a RecyclerView in reverse order, so row r displays
 * folders[size - 1 - r]. setFolders replaces the backing list without notifying. updateFolder
 * swaps in a changed folder matched by folderId and redraws its mirrored row 200 ms later on the
 * main thread. Each bound row shows "name(conversationType)". Its question icon opens the invite
 * bottom sheet for that folder, and its header launches FolderGroupActivity.
 */
package conversation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config3.DrawableIds
import app.config3.LayoutIds
import app.config3.ViewIds
import app.util.UrlRouter
import ui.ViewInflater
import com.kuaishou.merchant.message.chat.base.FolderGroupActivity
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse
import threading.MainThreadHandler
import im.folder.ConversationFolder
import idutil.ConversationIdResolver
import java.util.WeakHashMap

class FolderListAdapter : BaseListAdapter<ConversationFolder, FolderListAdapter.FolderViewHolder>() {

    /**
     * Declared inner so the holder can read the adapter's folders, config and itemCount while
     * binding.
     */
    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupIcon: ImageView = itemView.findViewById(ViewIds.group_icon)!!
        val questionIcon: ImageView = itemView.findViewById(ViewIds.question)!!
        val headerLayout: View = itemView.findViewById(ViewIds.header_layout)!!


        /**
         * The folder is picked by the holder's adapter position, while pos only selects the icon.
         */
        fun bind(pos: Int) {
            // folders are shown in reverse list order
            val title = folders?.get(this@FolderListAdapter.itemCount - 1 - position)
            // A folder named "A" with conversationType 3 gives "A(3)", and a null folder gives
            // "null(null)".
            val header = "${title?.name}(${title?.conversationType})"

            // While config.queryNoOrderFolder is false, rows 0 and 1 hide their header. When it is
            // true, every row shows it.
            if ((!config.queryNoOrderFolder && position == 0) ||
                (!config.queryNoOrderFolder && position == 1)
            ) {
                headerLayout.visibility = View.GONE
            } else {
                headerLayout.visibility = View.VISIBLE
            }

            if (pos == 1) {
                groupIcon.setImageResource(DrawableIds.folder_icon_alt)
            } else {
                groupIcon.setImageResource(DrawableIds.folder_icon)
            }

            itemView.findViewById<TextView>(ViewIds.very_header_text)!!.text = header
            questionIcon.setImageResource(DrawableIds.question_icon)
            // Listeners are set again on every bind, so a recycled view acts on the folder it now
            // shows.
            questionIcon.setOnClickListener {
                onIconClick(title, this@FolderListAdapter, it)
            }
            headerLayout.setOnClickListener {
                onHeaderClick(title, header, it)
            }
        }

        //点击问号图标，打开该分组的说明页
        private fun onIconClick(
            card: ConversationFolder?,
            adapter: FolderListAdapter,
            view: View?
        ) {
            // Does nothing when the folder or its folderId is null. Otherwise the folderId becomes
            // the folderType query value.
            card?.folderId?.apply {
                adapter.openFolder(this)
            }
        }

        //点击头部，打开分组页
        private fun onHeaderClick(
            card: ConversationFolder?,
            header: String,
            view: View?
        ) {
            card?.folderId?.apply {
                FolderGroupActivity.launch(this, header)
            }
        }
    }

    //子项数量
    override fun getItemCount(): Int {
        return folders?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Falls back to id 0 when getItem yields null.
        val item = getItem(position) ?: return 0

        // cached id for this item
        val existConversationType = folderIdCache[item]

        // A cached id is returned first, so a folder keeps the id it got even if its row later
        // moves.
        if (existConversationType != null) {
            return existConversationType
        }

        val newConversationType = ConversationIdResolver.computeId(0, position, item.folderId).toLong()

        // The first insert swaps in a WeakHashMap sized to the current count, so cached entries
        // don't keep folders alive.
        if (folderIdCache.isEmpty()) {
            folderIdCache = WeakHashMap(this.itemCount)
        }
        // cache the computed id
        folderIdCache[item] = newConversationType

        return newConversationType
    }


    //初始化子项的ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FolderViewHolder {
        val view = ViewInflater.inflate(parent, LayoutIds.folder_list_item)
        return FolderViewHolder(view)
    }

    //绑定子项的数据
    override fun onBindViewHolder(holder: FolderViewHolder, i: Int) {
        holder.bind(i)
    }

    /**
     * This is null after setFolders(null), which makes itemCount 0.
     */
    private var folders: MutableList<ConversationFolder>? = mutableListOf<ConversationFolder>()

    var config: CustomerServiceConfigResponse.ConfigData =
        CustomerServiceConfigResponse.ConfigData.createEmptyInstance()

    private val inviteUrl = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCSInviteOrderPage&componentName=csBottomDescPage&width=1&height=0.4&cornerRadius=20&bgColor=%FFFFFFFF&maskOpacity=0.4&enableLoading=0&themeStyle=1&enableBackBtnHandler=false&useActivity=1&category=1"

    fun setFolders(list: List<ConversationFolder>?) {
        // Copies into a new mutable list, so updateFolder's set never writes into the caller's
        // list.
        folders = list?.toMutableList()
    }

    fun openFolder(folderType: String) {
        UrlRouter.openUrl(inviteUrl + "&folderType=$folderType&sourceFrom=1")
    }

    fun updateFolder(currentFolder: ConversationFolder) {
        // Returns when no list is held.
        val index = folders?.indexOfFirst {
            it.folderId == currentFolder.folderId
        } ?: return
        if (index != -1) {
            folders!!.set(index, currentFolder)
            // Maps the list index to its reversed row: with 5 folders, index 1 is row 3.
            val row = itemCount - 1 - index
            MainThreadHandler.get().postDelayed(Runnable {
                notifyItemChanged(row)
            }, 200)
        }
    }

    private var folderIdCache: MutableMap<ConversationFolder, Long> = mutableMapOf()
}
