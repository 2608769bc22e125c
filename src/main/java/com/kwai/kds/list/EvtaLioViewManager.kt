/*
 * Bridges a React Native list component to KdsRecycleListView: it creates the list views, turns JS
 * commands into list operations, and forwards JS props as list settings. Commands arrive by string
 * name or by integer id. Both receiveCommand overloads follow the same order: assert the view
 * type, assert that args are non-null for commands that need them, then dispatch to a handler.
 * Each handler checks argument count or positions before calling into the view. The command and
 * event names exported to JS come from EvtaLioRegistry, and the integer ids in the int dispatcher
 * must agree with that command map.
 */
package com.kwai.kds.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import checks.ArgChecker
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.annotations.ReactProp
import com.kwai.kds.componenthelp.KrnBaseSimpleViewManager
import app.evtalio.EvtaLioRegistry
import app.evtalio.SwitchState
import com.facebook.react.uimanager.ThemedReactContext as ReactContext2

class EvtaLioViewManager:
    KrnBaseSimpleViewManager<View>() {

    /**
     * React Native looks up this manager by this component name, so it must match the name used on
     * the JS side.
     */
    override fun getName(): String = "EvtaLioView"

    /**
     * Each createViewInstance call overwrites this field, so with several lists alive it refers
     * only to the most recently created one.
     */
    @JvmField
    var mEvtaLioView: KdsRecycleListView? = null

    /**
     * This lives on the manager, not on a view, so the enableSolneTecOnUpdate prop set on any one
     * list changes it for every list this manager serves.
     */
    @JvmField
    var enableSolneTecOnUpdate: Boolean = false

    init {
        EvtaLioRegistry.logInfo("Tank EvtaLioViewManager :: create")
        // This overrides the false field default. Every manager starts with the flag on until the
        // enableSolneTecOnUpdate prop says otherwise.
        enableSolneTecOnUpdate = true
    }

    override fun createViewInstance(reactContext: ReactContext2): KdsRecycleListView {
        // A null bundle id becomes an empty string, so the list view is always constructed with a
        // non-null id.
        val bundleId = getCurrentBundleId(reactContext) ?: ""
        val listView = KdsRecycleListView(reactContext, bundleId)
        mEvtaLioView = listView
        return listView
    }

    override fun receiveCommand(view: View, commandId: String?, args: ReadableArray?) {

        EvtaLioRegistry.logDebug("Tank receiveCommand $commandId $args")

        // The type assertion runs before the cast below; a view of any other type would otherwise
        // fail at the cast with a ClassCastException.
        checkRootViewInvalid(view)
        checkArgsInvalid(commandId, args)

        val listView = view as KdsRecycleListView

        // There is no else branch, so an unknown or null command name does nothing after the
        // checks pass.
        when (commandId) {

            "reloadData" -> {
                notifyListReload(listView)
            }

            "scrollToEnd" -> {
                // The non-null assertion depends on checkArgsInvalid having already rejected null
                // args for every command except the three exempt ones.
                scrollToEnd(listView, args!!)
            }

            "scrollToTop" -> {
                scrollToTop(listView, args!!)
            }

            "scrollTo" -> {
                scrollTo(listView, args!!)
            }

            "addMoreData" -> {
                onLoadMoreData(listView, args!!)
            }

            "scrollBy" -> {
                scrollBy(listView, args!!)
            }

            "didUpdateCell" -> {
                onCellDidUpdate(listView, args!!)
            }

            "startPullRefresh" -> {
                startPullRefresh(listView)
            }

            "stopPullRefresh" -> {
                stopPullRefresh(listView)
            }

            "notifyBottomLoadingState" -> {
                notifyBottomLoadingState(listView, args!!)
            }

            "notifyResetAll" -> {
                notifyResetAll(listView, args!!)
            }

            "notifyItemMoved" -> {
                notifyItemMoved(listView, args!!)
            }

            "notifyItemUpdate" -> {
                notifyItemUpdate(listView, args!!)
            }

            "notifyItemRangeInserted" -> {
                notifyItemRangeInserted(listView, args!!)
            }

            "notifyItemRangeDelete" -> {
                notifyItemRangeDelete(listView, args!!)
            }

            "notifyItemRangeUpdate" -> {
                notifyItemRangeUpdate(listView, args!!)
            }
        }
    }

    /**
     * Scrolls by the pixel offsets in args 0 and 1, then relayouts the list so the new position is
     * laid out immediately.
     */
    fun scrollBy(view: KdsRecycleListView, args: ReadableArray) {
        view.scrollBy(args.getInt(0), args.getInt(1))
        // relayout view
        view.relayoutRecycleView()
    }

    fun scrollTo(view: KdsRecycleListView, args: ReadableArray) {
        // With no adapter, maxCount is -1, so the range check below rejects every index, including
        // 0.
        val maxCount = view.recycleView.adapter?.itemCount ?: -1
        val index = args.getInt(0)
        val smooth = args.getBoolean(1)
        EvtaLioRegistry.logDebug("Tank onScrollTo :: $smooth")
        // The index must lie in [0, itemCount). With 10 items, 9 is accepted and 10 throws.
        if (index < 0 || index >= maxCount) {
            throw IllegalArgumentException("Tank scrollTo $index is fail max count is $maxCount")
        }
        // Only the instant jump is followed by a relayout. The smooth scroll is left to
        // RecyclerView's own animation.
        if (smooth) {
            view.recycleView.smoothScrollToPosition(index)
        } else {
            view.recycleView.scrollToPosition(index)
            view.relayoutRecycleView()
        }
    }

    fun scrollToEnd(view: KdsRecycleListView, args: ReadableArray) {
        val smooth = args.getBoolean(0)
        EvtaLioRegistry.logDebug("Tank onScrollEnd :: $smooth")
        // With 20 items the target is position 19. With no adapter, max is -1 and the method does
        // nothing.
        val max = view.recycleView.adapter?.itemCount ?: -1
        if (max >= 0) {
            if (smooth) {
                view.recycleView.smoothScrollToPosition(max - 1)
            } else {
                view.recycleView.scrollToPosition(max - 1)
                view.relayoutRecycleView()
            }
        }
    }

    fun scrollToTop(view: KdsRecycleListView, args: ReadableArray) {
        val smooth = args.getBoolean(0)
        EvtaLioRegistry.logDebug("Tank onScrollTop :: $smooth")
        val max = view.recycleView.adapter?.itemCount ?: -1
        // At least one item is required. An empty list or a missing adapter makes the call a no-op
        // instead of an error.
        if (max > 0) {
            if (smooth) {
                view.recycleView.smoothScrollToPosition(0)
            } else {
                view.recycleView.scrollToPosition(0)
                view.relayoutRecycleView()
            }
        }
    }

    fun onLoadMoreData(view: KdsRecycleListView, args: ReadableArray) {
        // At least three arguments are required even though only the first, the item array, is
        // read.
        checkParams(args, 3, "addMoreData")
        val content = args.getArray(0)!!
        // Passing true is what separates this call from notifyResetAll and the data prop, which
        // both pass false.
        view.setData(true, content)
    }

    fun onCellDidUpdate(view: KdsRecycleListView, args: ReadableArray) {

    }

    fun startPullRefresh(view: KdsRecycleListView) {
        EvtaLioRegistry.logDebug("startPullRefresh ::: ")
        view.startPullRefresh()
    }

    fun stopPullRefresh(view: KdsRecycleListView) {
        EvtaLioRegistry.logDebug("stopPullRefresh ::: ")
        // The JS stopPullRefresh command maps onto the view's completePullRefresh.
        view.completePullRefresh()
    }

    fun notifyResetAll(view: KdsRecycleListView, args: ReadableArray) {
        checkParams(args, 1, "notifyResetAll")
        // The array at index 0 becomes the list content via setData(false, ...), the same path as
        // the data prop.
        val content = args.getArray(0)!!
        view.setData(false, content)
    }

    fun notifyItemUpdate(view: KdsRecycleListView, args: ReadableArray) {
        checkParams(args, 2, "notifyItemUpdate")
        // The count falls back to 0 without an adapter, so every index is rejected in that case.
        val count = view.recycleView.adapter?.itemCount ?: 0
        val index = args.getInt(0)
        if (index < 0 || index >= count) {
            throw IllegalArgumentException("Tank notifyItemUpdate invalid position($index) count($count)")
        }
        // The item map is converted to a HashMap before being handed to the view. A null map at
        // index 1 fails the non-null assertion on the next line.
        val item = args.getMap(1)?.toHashMap()
        view.updateItemData(index, item!!)
    }

    fun notifyItemMoved(view: KdsRecycleListView, args: ReadableArray) {
        checkParams(args, 2, "notifyItemMoved")
        val fromPosition = args.getInt(0)
        val toPosition = args.getInt(1)
        val count = view.recycleView.adapter?.itemCount ?: 0
        // Both positions must lie in [0, count). With 5 items, moving 4 to 0 passes, while a
        // target of 5 throws.
        if (fromPosition < 0 || fromPosition >= count || toPosition < 0 || toPosition >= count) {
            throw IllegalArgumentException("Tank notifyItemMoved error invalid fromPosition ($fromPosition) toPosition($toPosition)")
        }
        view.updateItem(fromPosition, toPosition)
    }

    fun notifyItemRangeInserted(view: KdsRecycleListView, args: ReadableArray) {
        // Four arguments are required, but only the position at 0 and the array at 1 are passed
        // on. This handler does no range check of its own.
        checkParams(args, 4, "notifyItemRangeInserted")
        view.insertItems(args.getInt(0), args.getArray(1))
    }

    fun notifyItemRangeDelete(view: KdsRecycleListView, args: ReadableArray) {
        checkParams(args, 2, "notifyItemRangeDelete")
        // Args 0 and 1 are passed to the view's moveItem after a two-argument minimum check.
        view.moveItem(args.getInt(0), args.getInt(1))
    }

    fun notifyItemRangeUpdate(view: KdsRecycleListView, args: ReadableArray) {
        checkParams(args, 2, "notifyItemRangeUpdate")
        // Args 0 and 1 go to the view's appendItems. There is no position check here, unlike
        // notifyItemUpdate and notifyItemMoved.
        view.appendItems(args.getInt(0), args.getArray(1))
    }

    fun notifyBottomLoadingState(view: KdsRecycleListView, args: ReadableArray) {
        checkParams(args, 2, "notifyBottomLoadingState")
        val type = args.getInt(0)
        // A null message becomes an empty string, so the view always receives non-null text along
        // with the state code at index 0.
        val msg = args.getString(1).orEmpty()
        view.notifyBottomLoadingState(type, msg)
    }

    /**
     * This is a minimum-size check, not an exact one, so extra elements are accepted. With size 3,
     * a two-element array throws, and the message includes its contents.
     */
    fun checkParams(args: ReadableArray?, size: Int, method: String) {
        if (args == null || args.size() < size) {
            throw IllegalArgumentException("Tank checkParams $method fail ${args?.toArrayList()}")
        }
        EvtaLioRegistry.logInfo("Tank checkParams pass [$method] ${args.toArrayList()}")
    }

    fun notifyListReload(view: KdsRecycleListView) {
        view.reloadData()
    }


    fun checkRootViewInvalid(view: View) {
        // The message uses the actual class name so a wrong view type can be identified from the
        // assertion text.
        ArgChecker.assertCondition(view is KdsRecycleListView, "expect KdsRecycleListView but got ${view.javaClass.simpleName}")
    }

    // every command except reload and the pull refresh commands requires arguments
    fun checkArgsInvalid(commandId: String?, args: ReadableArray?) {
        // Apart from these three ids, a null args array fails the assertion before any handler runs.
        if (commandId != "reloadData" && commandId != "startPullRefresh" && commandId != "stopPullRefresh") {
            ArgChecker.assertNotNull(args, "receiveCommand commandId($commandId) args invalid")
        }
    }

    // every command except stopPullRefresh (12), startPullRefresh (13) and reloadData (14) requires arguments
    fun checkArgsInvalid(commandId: Int, args: ReadableArray?) {
        // Ids 12, 13 and 14 are exempt from the null check. Every other id needs a non-null args array.
        if (commandId != 12 && commandId != 13 && commandId != 14) {
            ArgChecker.assertNotNull(args, "receiveCommand commandId($commandId) args invalid")
        }
    }


    /**
     * Integer command ids are hardcoded here and must match the ids exported through
     * getCommandsMap from EvtaLioRegistry. A different number would route a command to the wrong
     * handler.
     */
    override fun receiveCommand(view: View, commandId: Int, args: ReadableArray?) {
        // Only id 1 skips the debug log. Every other id is logged before the checks.
        if (commandId != 1) {
            EvtaLioRegistry.logDebug("Tank receiveCommand $commandId $args")
        }
        checkRootViewInvalid(view)
        checkArgsInvalid(commandId, args)
        val listView = view as KdsRecycleListView
        // As in the string overload, an id not listed here passes the checks and then does
        // nothing.
        when (commandId) {

            14 -> {
                notifyListReload(listView)
            }

            5 -> {
                scrollToEnd(listView, args!!)
            }

            4 -> {
                scrollToTop(listView, args!!)
            }

            3 -> {
                scrollTo(listView, args!!)
            }

            2 -> {
                onLoadMoreData(listView, args!!)
            }

            16 -> {
                scrollBy(listView, args!!)
            }

            1 -> {
                onCellDidUpdate(listView, args!!)
            }

            13 -> {
                startPullRefresh(listView)
            }

            12 -> {
                stopPullRefresh(listView)
            }

            15 -> {
                notifyBottomLoadingState(listView, args!!)
            }

            6 -> {
                notifyResetAll(listView, args!!)
            }

            7 -> {
                notifyItemMoved(listView, args!!)
            }

            8 -> {
                notifyItemUpdate(listView, args!!)
            }

            9 -> {
                notifyItemRangeInserted(listView, args!!)
            }

            10 -> {
                notifyItemRangeDelete(listView, args!!)
            }

            11 -> {
                notifyItemRangeUpdate(listView, args!!)
            }

        }

    }

    /**
     * The direct event names exported to JS come from EvtaLioRegistry.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
        EvtaLioRegistry.getEventMap()

    override fun getCommandsMap(): Map<String, Int> {
        // This map gives JS the integer ids that the int receiveCommand dispatches on.
        return EvtaLioRegistry.getCommandMap()
    }

    @ReactProp(name = "data")
    fun setData(view: KdsRecycleListView, content: ReadableArray) {
        EvtaLioRegistry.logInfo("Tank setData :: ")
        // Setting the data prop replaces the content via setData(false, ...), the same call
        // notifyResetAll makes.
        view.setData(false, content)
    }

    @ReactProp(name = "debug")
    fun setDebug(view: KdsRecycleListView, debug: Boolean) {
        EvtaLioRegistry.logInfo("Tank setItemHeight :: $debug")
        // SwitchState.INSTANCE is a single shared object, so this prop changes the switch for
        // every list, not just this view.
        SwitchState.INSTANCE.setEnabled(debug)
    }

    @ReactProp(name = "itemHeight")
    fun setItemHeight(view: KdsRecycleListView, height: Int) {
        EvtaLioRegistry.logInfo("Tank setItemHeight :: $height")
        // Zero or negative heights are ignored and leave the adapter's current height in place.
        if (height <= 0) {
            return
        }
        (view.recycleView.adapter as EvtaLioViewAdapter).setItemHeight(height)
    }

    @ReactProp(name = "layoutManager")
    fun setLayoutManager(view: KdsRecycleListView, map: ReadableMap) {
        EvtaLioRegistry.logInfo("Tank setLayoutManager :: ")
        // The whole layout map is forwarded unparsed; the view interprets its keys.
        view.setLayoutManager(map)
    }

    @ReactProp(name = "evtaLioViewId")
    fun setEvtaLioViewId(view: KdsRecycleListView, id: Int) {
        EvtaLioRegistry.logInfo("Tank setEvtaLioViewId :: $id")
        view.setEvtaLioViewId(id)
    }

    @ReactProp(name = "reachedEndSize")
    fun setReachedEndSize(view: KdsRecycleListView, count: Int) {
        EvtaLioRegistry.logInfo("Tank setReachedEndSize :: $count")
        // The count is forwarded unchanged, with no range check in this manager.
        view.setReachedEndSize(count)
    }

    @ReactProp(name = "enableKSLoadMore")
    fun setEnableKSLoadMore(view: KdsRecycleListView, enableKSLoadMore: Boolean) {
        EvtaLioRegistry.logInfo("Tank enableKSLoading :: $enableKSLoadMore")
        view.setEnableKSLoadMore(enableKSLoadMore)
    }

    @ReactProp(name = "loadingTime")
    fun setLoadingTime(view: KdsRecycleListView, time: Int) {
        EvtaLioRegistry.logInfo("Tank setLoadingTime :: $time")
        // The time value is passed through as given, with no unit conversion or validation here.
        view.setLoadingTime(time)
    }

    @ReactProp(name = "itemCacheSize")
    fun setItemCacheSize(view: KdsRecycleListView, cacheSize: Int) {
        EvtaLioRegistry.logInfo("Tank itemCacheSize :: $cacheSize")
        // This maps to the view's setItemViewCacheSize; the value is not checked here.
        view.setItemViewCacheSize(cacheSize)
    }

    @ReactProp(name = "enableVisibleChange")
    fun setEnableVisibleChange(view: KdsRecycleListView, enableVisibleChange: Boolean) {
        EvtaLioRegistry.logInfo("Tank setEnableVisibleChange :: $enableVisibleChange")
        view.setEnableVisibleChange(enableVisibleChange)
    }

    @ReactProp(name = "enableBottomLoadingView")
    fun setEnableBottomLoadingView(view: KdsRecycleListView, enabled: Boolean) {
        EvtaLioRegistry.logInfo("Tank setEnableBottomLoadingView :: $enabled")
        view.setEnableBottomLoadingView(enabled)
    }

    @ReactProp(name = "imageLoadPauseOnScrolling")
    fun setImageLoadPauseOnScrolling(view: KdsRecycleListView, pause: Boolean) {
        // Unlike the neighbouring setters, this one writes no log before forwarding the value.
        view.setImageLoadPauseOnScrolling(pause)
    }

    @ReactProp(name = "enableSolneTecOnUpdate")
    fun enableSolneTecOnUpdate(view: KdsRecycleListView, enabled: Boolean) {
        EvtaLioRegistry.logInfo("Tank enableSolneTecOnUpdate :: $enabled")
        // Only the manager field changes; the view argument is not touched.
        enableSolneTecOnUpdate = enabled
    }

    class UnSupportStyleException :
        RuntimeException("UnSupport Layout Style Exception, current version only Support(LinearLayout、StaggeredGrid) ！！")

    companion object {

        /**
         * The span count default is 1.
         */
        const val DEFAULT_SPAN_COUNT = 1

        /**
         * The orientation default is RecyclerView's vertical constant.
         */
        const val DEFAULT_ORIENTATION = RecyclerView.VERTICAL

    }

}
