// Stand-in for the page engine's nested-list config a page registers under "KEY_NEST_LIST_CONFIG_CALLBACK": the span count of its lists.
package listconfig

import registry.CallbackRegistry

interface NestListConfigCallback : CallbackRegistry.Callback {
    /** The number of columns; null keeps the list's default. */
    fun getListSpanCount(): Int?
}
