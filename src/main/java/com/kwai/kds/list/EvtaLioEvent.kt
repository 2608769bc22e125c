/*
 * Holds the string names of events and commands used by the list component, grouped as scrolling,
 * pull-to-refresh, reaching the end, visibility, loading more data, cell updates and item change
 * notifications.
 */
package com.kwai.kds.list

object EvtaLioEvent {
    const val EVENT_SCROLL = "onScroll"
    const val EVENT_SCROLL_START = "onScrollStart"
    const val EVENT_SCROLL_END = "onScrollEnd"
    /**
     * Unlike the on-prefixed names above, these scroll names have no on prefix.
     */
    const val EVENT_SCROLL_TO_TOP = "scrollToTop"
    const val EVENT_SCROLL_TO_END = "scrollToEnd"
    const val EVENT_SCROLL_TO = "scrollTo"
    const val EVENT_SCROLL_BY = "scrollBy"

    const val EVENT_START_PULL_REFRESH = "startPullRefresh"
    /**
     * The constant name says complete, but the string it carries is stopPullRefresh.
     */
    const val EVENT_PULL_REFRESH_COMPLETE = "stopPullRefresh"
    const val EVENT_ON_PULL_REFRESH = "onPullRefresh"

    const val EVENT_NOTIFY_RESET_ALL = "notifyResetAll"
    const val EVENT_ON_REACHED_END = "onReachedEnd"

    const val EVENT_ON_VISIBLE_CHANGE = "onVisibleChange"


    const val EVENT_ADD_MORE_DATA = "addMoreData"

    const val EVENT_UPDATE_CELL = "onUpdateCell"
    const val EVENT_DID_UPDATE_CELL = "didUpdateCell"
    const val EVENT_UPDATE_CELL_BATCH = "onUpdateCellBatch"


    const val EVENT_NOTIFY_ITEM_UPDATE = "notifyItemUpdate"
    const val EVENT_NOTIFY_ITEM_RANGE_UPDATE = "notifyItemRangeUpdate"

    const val EVENT_NOTIFY_ITEM_RANGE_INSERTED = "notifyItemRangeInserted"
    const val EVENT_NOTIFY_ITEM_RANGE_DELETE = "notifyItemRangeDelete"
    const val EVENT_NOTIFY_ITEM_MOVED = "notifyItemMoved"
    /**
     * The reload constant carries reloadData, not a notify-prefixed string.
     */
    const val EVENT_NOTIFY_RELOAD_DATA = "reloadData"
    const val EVENT_NOTIFY_BOTTOM_LOADING_STATE = "notifyBottomLoadingState"
}
