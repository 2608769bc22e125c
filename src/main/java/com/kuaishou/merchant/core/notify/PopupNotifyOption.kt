/*
 * Holds a popup's view kind and show type; the show type's fixed priority replaces any priority
 * passed to the constructor.
 */
package com.kuaishou.merchant.core.notify

class PopupNotifyOption(
    var priority: Int,
    val viewType: ViewType,
    val showType: ShowType,
) {
    init {
        // For example, PopupNotifyOption(10, NATIVE, WEEKLY) ends up with priority 3.
        priority = showType.priority
    }

    enum class ViewType {
        NATIVE, RN
    }

    enum class ShowType(val key: String, val priority: Int) {
        NOTIFY("notificationAlert", 0),
        LIVE_BUBBLE("livebubble", 1),
        MESSAGE_BUBBLE("messagebubble", 2),
        WEEKLY("weekly", 3),
        COVER_KIT("coverkit",4),
        HONEST("honest",5),
        WORKBENCH_GUIDE("workbenchguide",6),
    }
}
