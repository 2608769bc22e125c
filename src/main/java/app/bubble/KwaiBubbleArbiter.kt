/*
 * Decides which queued bubbles to show each time the popup queue changes, and orders that queue
 * with a comparator. Each bubble's level and priority come from resolveOption. Shown bubbles are
 * recorded in shownKeys, so canShow and calculatePriority can hold back a repeat level-2 bubble.
 */
package app.bubble

import android.util.SparseBooleanArray
import bubblebuilder.KwaiBubbleBuilder
import app.popup3.Cache2
import app.popup3.PopupQueueCallback
import app.queue.PriorityQueueFactory
import app.queue.QueueFactory
import com.kwai.library.widget.popup.bubble.Bubble
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption

@API(level = APIAccessLevel.PUBLIC)
class KwaiBubbleArbiter : Cache2<KwaiBubbleOption>(), PopupQueueCallback<Bubble> {

    /**
     * Holds keyOf values of bubbles shown by onQueueUpdated and is only ever set to true, so a
     * level-2 bubble with a recorded key stays unshowable for this arbiter's lifetime.
     */
    private val shownKeys = SparseBooleanArray()

    override fun getStrategy(): QueueFactory<Bubble> {
        return PriorityQueueFactory(createComparator())
    }

    override fun onQueueUpdated(bubbles: List<Bubble>?) {
        if (bubbles.isNullOrEmpty()) return
        var hasBlock = false
        val avail = ArrayList<Bubble>()
        bubbles.forEach {
            when {
                // This case is checked first, so a pending level-1 bubble is never counted as
                // blocking or added to avail, and it is shown even when a blocking bubble occurs
                // elsewhere in the list.
                it.isLevel1() && it.isPending() -> {
                    if (it.canDismiss()) it.show()
                }
                it.isBlocking() -> hasBlock = true
                it.isPending() -> avail.add(it)
            }
        }
        if (hasBlock) return
        var nextVip = avail.firstOrNull { it.isLevelS() }
        if (nextVip == null) {
            avail.forEach {
                if (!it.isDismissible()) return@forEach
                val canShow = it.canShow()
                // Non-dismissible bubbles are skipped, neither shown nor dismissed. After the
                // first showable one is chosen, later showable ones stay pending while unshowable
                // ones are dismissed.
                if (nextVip == null && canShow) nextVip = it else if (!canShow) it.dismiss()
            }
        }
        nextVip?.let {
            // Remember the shown bubble so a level-2 one is not shown again
            it.show()
            shownKeys.put(it.keyOf(), true)
        }
    }

    private fun Bubble.canDismiss() = canShow() && isDismissible()

    private fun Bubble.canShow() = !isLevel2() || !shownKeys.get(keyOf(), false)

    private fun createComparator(): Comparator<Bubble> {
        // Puts high-priority bubbles first, then sorts by ascending option priority, then by older
        // createdAt; for example, equal flags with priorities 3 and 5 give -2, placing b1 ahead.
        return Comparator { b1, b2 ->
            if (b1.isHighPriority() != b2.isHighPriority()) {
                if (b1.isHighPriority()) return@Comparator -1
                else if (b2.isHighPriority()) return@Comparator 1
            }
            val diffLevel = b1.resolveOption().priority - b2.resolveOption().priority
            if (diffLevel != 0) return@Comparator diffLevel
            return@Comparator (b1.createdAt() - b2.createdAt()).toInt()
        }
    }

    override fun getPriority() = 500

    override fun getKey(bubble: Bubble): String = bubble.builder.toString()

    override fun calculatePriority(bubble: Bubble, forced: Boolean, blocking: Boolean): Int {
        return when {
            // A level-2 bubble already in shownKeys gets 1, below forced or level-1 bubbles (3)
            // and all others (2).
            !bubble.canShow() -> 1
            forced || bubble.isLevel1() -> 3
            else -> 2
        }
    }

    private fun Bubble.isDismissible(): Boolean {
        return (builder as? KwaiBubbleBuilder)?.getSwitch()?.isEnabled() ?: true
    }

    private fun Bubble.isLevel1(): Boolean {
        return resolveOption().level == KwaiBubbleOption.Level.LEVEL_1
    }

    private fun Bubble.isLevel2(): Boolean {
        return resolveOption().level == KwaiBubbleOption.Level.LEVEL_2
    }

    private fun Bubble.isLevelS(): Boolean {
        return resolveOption().level == KwaiBubbleOption.Level.LEVEL_S
    }

    private fun Bubble.resolveOption(): KwaiBubbleOption {
        val builder = this.builder
        if (builder is KwaiBubbleBuilder) {
            val optionIndex = builder.getOptionIndex()
            // An index below zero skips the cache, so the builder's fallback option is used and
            // then the default option.
            val index = if (optionIndex > -1)
                getCached(builder.getKey(), optionIndex)
            else null
            val option = index ?: builder.getFallbackOption()
            if (option != null) return option
        }
        return KwaiBubbleBuilder.getDefaultOption(this)
    }

    private fun Bubble.keyOf(): Int {
        return (builder as? KwaiBubbleBuilder)?.getSwitch()?.hashCode() ?: tag().hashCode()
    }
}
