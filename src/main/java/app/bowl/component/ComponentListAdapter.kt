/*
 * Feeds a list of component items to a RecyclerView that backs a dynamic tab layout, with one
 * full-size FrameLayout page per item. Each created holder is set up from the adapter's current
 * settings and kept in holders, so updateCurrentComponent and onDetachedFromRecyclerView can reach
 * every page. Settings such as keepAlive or disablePadding affect only holders created after they
 * change. Binding hands each holder its item, the shared caller context, whether it is the
 * selected position, and any native params queued in pendingPayloads for that position.
 */
package app.bowl.component

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bowl.log.SuperBowlLog
import app.caller.CallerContextHolder
import app.draw.DispatchDrawAware
import app.tab.ComponentItem
import app.tab.ComponentLayoutPolicy
import app.tab.ComponentViewEventListener
import app.tab.DefaultComponentLayoutPolicy
import app.troubleshoot.log.TroubleshootLogger
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.evroza.container.widget.DynamicTabLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.subjects.Subject
import kotlin.math.min

class ComponentListAdapter : RecyclerView.Adapter<MultiTabViewHolder>(), DynamicTabLayout.Tab.Provider,
    DispatchDrawAware {
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    private var pageHashCode: String? = null
    var viewEventListener: ComponentViewEventListener? = null
    var currentComponent: Component? = null

    private var dispatchDrawSubject: Subject<Boolean>? = null

    var selectedPosition = 0
    var keepAlive = false
    var disablePadding = false
    var layoutPolicy: ComponentLayoutPolicy = DefaultComponentLayoutPolicy()
    private val components: MutableList<ComponentItem> = mutableListOf()
    /**
     * Every holder created so far, in creation order. Entries are added in onCreateViewHolder and
     * never removed here, so an index is a creation order, not an adapter position.
     */
    val holders: ArrayList<MultiTabViewHolder> = ArrayList()
    private var callerContextHolder = CallerContextHolder()
    /**
     * Per-position params for the next bind only: onBindViewHolder reads the entry, then
     * overwrites it with null.
     */
    val pendingPayloads = mutableMapOf<Int, Map<String, Any?>?>()

    var firstVisiblePos = -1
    var lastVisiblePos = -1

    override fun onBindViewHolder(holder: MultiTabViewHolder, position: Int) {
        if (PatchProxy.isSupport(ComponentListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position, this, ComponentListAdapter::class.java, "11"
            )
        ) {
            return
        }
        // The subject is pushed again on every bind because setDispatchDrawSubject does not reach
        // holders that already exist.
        holder.setDispatchDrawSubject(dispatchDrawSubject)
        holder.setNativeParams(pendingPayloads[position])
        pendingPayloads[position] = null
        // Only the item at selectedPosition is bound as selected; changing selectedPosition has no
        // effect on a holder until it is bound again.
        holder.bindComponent(components[position], callerContextHolder, position == selectedPosition, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTabViewHolder {
        if (PatchProxy.isSupport(ComponentListAdapter::class.java)) {
            val callResult = PatchProxy.applyTwoRefs(
                parent,
                viewType, this, ComponentListAdapter::class.java, "10"
            )
            if (callResult != PatchProxyResult::class.java) {
                return callResult as MultiTabViewHolder
            }
        }
        // Each page fills the RecyclerView in both directions.
        val parentInfo = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        val containerView = FrameLayout(parent.context).also { it.layoutParams = parentInfo }

        val holder = MultiTabViewHolder(
            containerView,
            viewEventListener,
            fragment,
            pageHashCode,
            this
        ).apply {
            this.setKeepComponent(keepAlive)
            this.setComponent(currentComponent)
            this.setDispatchDrawSubject(dispatchDrawSubject)
            this.setAutoCancel(disablePadding)
        }
        holders += holder
        return holder
    }

    override fun getItemCount(): Int {
        val callResult =
            PatchProxy.apply(
                null,
                this,
                ComponentListAdapter::class.java,
                "12"
            )
        if (callResult != PatchProxyResult::class.java) {
            return (callResult as Number).toInt()
        }
        return components.size
    }

    override fun getTab(position: Int): DynamicTabLayout.Tab {
        if (PatchProxy.isSupport(ComponentListAdapter::class.java)) {
            val callResult =
                PatchProxy.applyOneRefs(position, this, ComponentListAdapter::class.java, "13")
            if (callResult != PatchProxyResult::class.java) {
                return callResult as DynamicTabLayout.Tab
            }
        }
        // The tab is built from the same item the page at that position binds.
        return layoutPolicy.createTab(components[position])
    }

    fun getHolderAt(position: Int): MultiTabViewHolder? {
        if (PatchProxy.isSupport(ComponentListAdapter::class.java)) {
            val callRet =
                PatchProxy.applyOneRefs(position, this, ComponentListAdapter::class.java, "5")
            if (callRet != PatchProxyResult::class.java) {
                return callRet as MultiTabViewHolder?
            }
        }
        // Returns null for an index at or past holders.size instead of throwing.
        return if (position < holders.size) {
            holders[position]
        } else {
            null
        }
    }

    fun setCallerContext(callerContext: CallerContextHolder) {
        if (PatchProxy.applyVoidOneRefs(
                callerContext,
                this,
                ComponentListAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        // The caller context is set into the adapter's existing holder object, which is the one
        // passed to every bind, rather than replacing that object.
        callerContextHolder.setCallerContext(callerContext)
    }

    fun setActivity(activity: FragmentActivity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ComponentListAdapter::class.java, "7")) {
            return
        }
        this.activity = activity
    }

    fun setFragment(fragment: Fragment) {
        if (PatchProxy.applyVoidOneRefs(fragment, this, ComponentListAdapter::class.java, "8")) {
            return
        }
        this.fragment = fragment
    }

    fun setPageHashCode(pageHashCode: String) {
        if (PatchProxy.applyVoidOneRefs(pageHashCode, this, ComponentListAdapter::class.java, "9")) {
            return
        }
        this.pageHashCode = pageHashCode
    }

    /**
     * Replaces the items and sends the narrowest notifications: positions present in both lists
     * are marked changed, then the extra tail is inserted or removed. Example: 3 items replaced by
     * 5 gives positions 0 to 2 changed and 2 inserted at 3; 5 replaced by 2 gives positions 0 to 1
     * changed and 3 removed from 2.
     */
    fun setComponents(list: List<ComponentItem>) {
        if (PatchProxy.applyVoidOneRefs(list, this, ComponentListAdapter::class.java, "2")) {
            return
        }
        val prevSize = components.size
        components.clear()
        components += list
        notifyItemRangeChanged(0, min(prevSize, components.size))
        if (components.size > prevSize) notifyItemRangeInserted(prevSize, components.size - prevSize)
        else if (prevSize > components.size) notifyItemRangeRemoved(components.size, prevSize - components.size)
    }

    /**
     * Compares item by item: a different size, key or type counts as a change. Content is compared
     * only when both sides have it, so a null content on either side never counts as a change.
     */
    fun isListChanged(newList: List<ComponentItem>): Boolean {
        val callResult =
            PatchProxy.applyOneRefs(newList, this, ComponentListAdapter::class.java, "3")
        if (callResult != PatchProxyResult::class.java) {
            return callResult as Boolean
        }
        if (components.size != newList.size) {
            TroubleshootLogger.addEnvError(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "", null)
            return true
        }
        components.forEachIndexed { i, data ->
            if (newList[i].key != data.key
                || newList[i].type != data.type
                || newList[i].content != null && data.content != null
                && newList[i].content?.equals(data.content) == false) {
                TroubleshootLogger.addEnvError(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "", null)
                return true
            }
        }
        TroubleshootLogger.addEnvError(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "", null)
        return false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.applyVoidOneRefs(
                recyclerView,
                this,
                ComponentListAdapter::class.java,
                "14"
            )
        ) {
            return
        }
        SuperBowlLog.info("")
        // Every holder created so far gets onDestroyTab, including ones not currently attached.
        holders.forEach {
            it.onDestroyTab()
        }
    }

    fun updateCurrentComponent(component: Component?) {
        if (PatchProxy.applyVoidOneRefs(
                component,
                this,
                ComponentListAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        currentComponent = component
        // Unlike the other settings, the current component is pushed to all existing holders as
        // well as being used for new ones.
        holders.forEach {
            it.setComponent(currentComponent)
        }
    }

    override fun setDispatchDrawSubject(dispatchDrawSubject: Subject<Boolean>?) {
        this.dispatchDrawSubject = dispatchDrawSubject
    }
}
