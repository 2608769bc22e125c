package sidebar

import androidx.recyclerview.widget.DiffUtil
import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel

/** Entries of the profile sidebar are the same item when their ids match, and unchanged when all fields match. */
class SidebarEntryDiffCallback : DiffUtil.ItemCallback<SidebarEntryModel>() {

    override fun areItemsTheSame(oldItem: SidebarEntryModel, newItem: SidebarEntryModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SidebarEntryModel, newItem: SidebarEntryModel): Boolean =
        oldItem == newItem
}
