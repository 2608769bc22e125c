/*
 * Orders queued dialog popups and decides which of them to show or discard whenever the queue
 * changes. The comparator, calculatePriority and onQueueUpdated all use the KwaiDialogOption that
 * getOption resolves for each popup. getOption tries an option cached for the builder's type and
 * priority first, then the builder's own option, then a default. onQueueUpdated groups the
 * snapshot by show type and keeps at most two showable dialogs per type. It then shows the
 * SHOW_ANYWAY dialogs, or, when there are none and no dialog is showing, shows one other dialog
 * and discards the remaining SHOW_OR_DISCARD ones.
 */
package popup

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import app.popup3.Cache2
import app.popup3.PopupQueueCallback
import app.queue.PriorityQueueFactory
import app.queue.QueueFactory
import com.kwai.library.widget.popup.dialog.DialogPopup
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel
import com.velbeno.gifshow.widget.popup.KwaiDialogOption
import dialog.DialogBuilder

@API(level = APIAccessLevel.PUBLIC)
class PopupQueue : Cache2<KwaiDialogOption>(), PopupQueueCallback<DialogPopup> {

    override fun getStrategy(): QueueFactory<DialogPopup> {
        return PriorityQueueFactory(priorityComparator())
    }

    /**
     * Top-priority dialogs sort first. Ties then sort by ascending option priority and then by
     * creation time, older first. For example, priorities 5 and 3 give 2, so the dialog with
     * priority 3 comes first.
     */
    private fun priorityComparator(): Comparator<DialogPopup> = Comparator { o1, o2 ->
        if (o1.isTopPriority() != o2.isTopPriority()) {
            when {
                o1.isTopPriority() -> return@Comparator -1
                o2.isTopPriority() -> return@Comparator 1
            }
        }
        (getOption(o1).priority - getOption(o2).priority).takeIf { it != 0 }?.let {
            return@Comparator it
        }
        return@Comparator (o1.getCreateTime() - o2.getCreateTime()).toInt()
    }

    override fun getPriority(): Int {
        return 1000
    }

    override fun getKey(item: DialogPopup): String {
        return item.toString()
    }

    /**
     * A dialog that must continue ranks 3, the same as SHOW_ANYWAY. SHOW_OR_ENQUEUE ranks 2, any
     * other show type ranks 1, and isForced does not change the result.
     */
    override fun calculatePriority(item: DialogPopup, isForced: Boolean, isNeedContinue: Boolean): Int {
        if (isNeedContinue) {
            return 3
        }
        return when (getOption(item).showType) {
            KwaiDialogOption.ShowType.SHOW_ANYWAY -> 3
            KwaiDialogOption.ShowType.SHOW_OR_ENQUEUE -> 2
            else -> 1
        }
    }

    private fun enqueueable(item: DialogPopup): Boolean {
        // Only a DialogBuilder whose strategy controller reports disabled makes a dialog
        // non-enqueueable. Other builders, or a missing controller, count as enqueueable.
        return item.builder.let { if (it is DialogBuilder) it.getKsDialogStrategyController()?.isEnabled() else true } ?: true
    }

    private fun getOption(popup: DialogPopup): KwaiDialogOption {
        return ((popup.builder as? DialogBuilder)?.let {
            // A priority of -1 or lower skips the cache lookup.
            val priority = it.ksDialogStrategyPriority()
            (if (priority > -1) getCached(it.type(), priority) else null)
                ?: it.ksDialogStrategyOption()
        } ?: DialogBuilder.getDefaultOption(
            popup
        ))
    }

    override fun onQueueUpdated(snapshot: List<DialogPopup>?) {
        if (snapshot.isNullOrEmpty()) {
            return
        }
        val specialDialogs: MutableList<DialogPopup> = mutableListOf()
        val popups: ArrayMap<KwaiDialogOption.ShowType, MutableList<DialogPopup>> = arrayMapOf()

        for (popup in snapshot) {
            // Dialogs that are already showing are not grouped; they only record that something is
            // on screen.
            if (popup.isShowing()) {
                specialDialogs.add(popup)
                continue
            }
            if (!enqueueable(popup)) {
                continue
            }
            val showType = getOption(popup).showType
            var current = popups[showType]
            if (current == null) {
                current = mutableListOf()
                popups[showType] = current
            }
            if (current.size < 2 && popup.canShow()) {
                // at most two dialogs per show type
                current.add(popup)
                popups[showType] = current
            }
        }

        val highestPriorities = popups[KwaiDialogOption.ShowType.SHOW_ANYWAY]
        // a showing dialog holds back every dialog but the SHOW_ANYWAY ones
        if (highestPriorities.isNullOrEmpty() && specialDialogs.isEmpty()) {
            val showIfViewable = popups[KwaiDialogOption.ShowType.SHOW_OR_ENQUEUE]?.firstOrNull()
            val discardable = popups[KwaiDialogOption.ShowType.SHOW_OR_DISCARD]?.toMutableList()
            if (showIfViewable != null) {
                // A SHOW_OR_ENQUEUE dialog wins over discardable ones, and the discardable list is
                // still discarded below.
                showIfViewable.show()
            } else if (discardable?.isNotEmpty() == true) {
                // show it immediately, then get other ones discarded.
                discardable.removeAt(0).show()
            }
            // A discardable dialog that was shown has already been removed from the list, so only
            // the others are discarded.
            if (discardable != null) {
                for (dialog in discardable) {
                    dialog.discard()
                }
            }
        } else {
            // Every grouped SHOW_ANYWAY dialog is shown, even while another dialog is showing. If
            // there are none and a dialog is showing, nothing is shown or discarded.
            highestPriorities?.let {
                for (dialog in it) {
                    dialog.show()
                }
            }
        }
    }
}
