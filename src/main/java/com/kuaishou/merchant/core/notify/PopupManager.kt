/*
 * Orders popups so that at most one non-bubble popup and one bubble are up at a time, and a bubble
 * waits while a non-bubble popup is up. showNotify either shows a controller and marks its slot
 * busy, or queues it in a per-activity list kept sorted by priority, highest first. When a shown
 * controller ends, removeNotify calls onNotifyDismissed, which frees the slot and sends the
 * activity's top queued controller back through showNotify. The slot flags and the shown set
 * belong to the lazily created singleton, while the queues and configured keys live in the
 * companion.
 */
package com.kuaishou.merchant.core.notify

import android.app.Activity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.config2.SwitchConfigManager
import app.switchmap.PopupNotifyController
import java.util.WeakHashMap

class PopupManager private constructor() {

    companion object {

        const val TAG = "PopupManager"

        private var instance: PopupManager? = null

        /**
         * Pending controllers for each activity, sorted highest priority first; the weak keys let
         * an entry go once its activity is no longer strongly referenced.
         */
        private val activityNotifies = WeakHashMap<Activity?, ArrayList<PopupNotifyController>>()

        // 配置中的高优先级弹窗，按其下标设置优先级
        private val highestPriorityKeys = arrayListOf<String>()


        fun getInstance(): PopupManager {
            val result = PatchProxy.apply(null, this, Companion::class.java, "3")
            if (result !== PatchProxyResult::class.java) {
                return result as PopupManager
            }
            return getOrCreateInstance()!!
        }

        private fun getOrCreateInstance(): PopupManager? {
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as PopupManager?
            }
            if (instance == null) {
                instance = PopupManager()
            }
            return instance
        }
    }

    /** Controllers shown and not yet dismissed; each frees its slot once (see removeNotify). */
    private val shownNotifies = HashSet<PopupNotifyController>()

    /**
     * Each flag guards one slot: isNotifyShowing for non-bubble types, isBubbleShowing for
     * LIVE_BUBBLE and MESSAGE_BUBBLE.
     */
    private var isNotifyShowing = false
    private var isBubbleShowing = false

    init {
        // The configured key list is read once, when the singleton is built; without that config
        // no type is boosted.
        val keys = SwitchConfigManager.getInstance().getValue(
            "HighestPriorityPopupNotify",
            List::class.java,
            null
        ) as List<String>?
        if (keys != null) {
            highestPriorityKeys.addAll(keys)
        }
    }

    /**
     * Shows the activity's highest-priority queued controller, if there is one; this goes back
     * through showNotify, so it is queued again if its slot is still busy.
     */
    private fun showNextPending(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PopupManager::class.java, "5")) {
            return
        }
        val pendingNotify = pollNotify(activity)
        if (pendingNotify != null) {
            showNotify(activity, pendingNotify)
        }
    }

    @Synchronized
    private fun canShowNotify(controller: PopupNotifyController): Boolean {
        val showType = PatchProxy.applyOneRefs(controller, this, PopupManager::class.java, "2")
        if (showType !== PatchProxyResult::class.java) {
            return showType as Boolean
        }

        // A bubble needs both slots free, while any other type needs only the non-bubble slot, so
        // a non-bubble popup can appear over a showing bubble.
        return when (controller.showType) {
            PopupNotifyOption.ShowType.LIVE_BUBBLE,
            PopupNotifyOption.ShowType.MESSAGE_BUBBLE -> {
                !(isNotifyShowing || isBubbleShowing)
            }
            else -> {
                !isNotifyShowing
            }
        }
    }

    private fun pollNotify(activity: Activity): PopupNotifyController? {
        val controller = PatchProxy.applyOneRefs(activity, this, PopupManager::class.java, "6")
        if (controller !== PatchProxyResult::class.java) {
            return controller as PopupNotifyController?
        }
        val activityNotifies = activityNotifies[activity]
        // A finishing activity yields nothing and keeps its queue, so those controllers are not
        // shown at this point.
        return if (activityNotifies.isNullOrEmpty() || activity.isFinishing) {
            null
        } else {
            // Index 0 holds the highest priority because enqueueNotify keeps the list sorted.
            val removeFirst = activityNotifies[0]
            activityNotifies.remove(removeFirst)
            removeFirst
        }
    }

    /**
     * Frees the slot for the ended controller's type, then tries the activity's next queued popup.
     * When called from removeNotify, this runs under that method's lock, and JVM monitors are
     * reentrant, so the nested synchronized showNotify call proceeds.
     */
    fun onNotifyDismissed(activity: Activity, controller: PopupNotifyController) {
        if (PatchProxy.applyVoidTwoRefs(
                activity,
                controller,
                this,
                PopupManager::class.java,
                "4"
            )
        ) {
            return
        }

        when (controller.showType) {
            PopupNotifyOption.ShowType.LIVE_BUBBLE,
            PopupNotifyOption.ShowType.MESSAGE_BUBBLE -> {
                isBubbleShowing = false
            }
            else -> {
                isNotifyShowing = false
            }
        }
        showNextPending(activity)
    }


    private fun enqueueNotify(activity: Activity, controller: PopupNotifyController) {
        if (PatchProxy.applyVoidTwoRefs(
                activity,
                controller,
                this,
                PopupManager::class.java,
                "3"
            )
        ) {
            return
        }

        // The activity's list is created and registered on first use.
        val notifies: ArrayList<PopupNotifyController>? = activityNotifies[activity]
            ?: ArrayList<PopupNotifyController>().apply {
                activityNotifies[activity] = this
            }
        notifies?.apply {
            add(controller)
            if (notifies.size > 1) {
                // Sorting after every add keeps the head at the highest priority; sortWith is
                // stable, so equal priorities stay in arrival order.
                notifies.sortWith(PriorityComparator())
            }
        }
    }

    @Synchronized
    fun showNotify(activity: Activity, controller: PopupNotifyController) {
        if (PatchProxy.applyVoidTwoRefs(
                activity,
                controller,
                this,
                PopupManager::class.java,
                "1"
            )
        ) {
            return
        }

        val showTypeKey = controller.showTypeKey

        if (highestPriorityKeys.contains(showTypeKey)) {
            // The configured list index sets the priority from the top, e.g. keys ["weekly", "honest"]
            // give weekly Int.MAX_VALUE and honest Int.MAX_VALUE - 1.
            controller.setPriority(Int.MAX_VALUE - highestPriorityKeys.indexOf(showTypeKey))
        }
        // The slot is marked busy and the controller is recorded before show(), so removeNotify
        // finds it in the shown set.
        if (canShowNotify(controller)) {
            when (controller.showType) {
                PopupNotifyOption.ShowType.LIVE_BUBBLE,
                PopupNotifyOption.ShowType.MESSAGE_BUBBLE -> {
                    isBubbleShowing = true
                }
                else -> {
                    isNotifyShowing = true
                }
            }
            shownNotifies.add(controller)
            controller.show()
        } else {
            // While the slot is busy, the controller waits in the activity's queue until a
            // dismissal pulls it.
            enqueueNotify(activity, controller)
        }
    }

    // 按优先级从高到低排序
    class PriorityComparator : Comparator<PopupNotifyController> {
        override fun compare(o1: PopupNotifyController, o2: PopupNotifyController): Int {
            val result = PatchProxy.applyTwoRefs(o1, o2, this, PriorityComparator::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            // Swapped arguments give descending order; for example, priority 5 sorts before
            // priority 3.
            return compareValues(o2.priority, o1.priority)
        }
    }

    /**
     * The controllers' dismiss path (PopupNotifyController.dismissPopup): a pending controller
     * leaves the queue; a shown one is over, so onNotifyDismissed frees its slot and the next
     * pending popup of the activity shows. Dismissing a controller again changes nothing.
     */
    @Synchronized
    fun removeNotify(activity: Activity, controller: PopupNotifyController) {
        activityNotifies[activity]?.remove(controller)
        if (shownNotifies.remove(controller)) {
            onNotifyDismissed(activity, controller)
        }
    }
}
