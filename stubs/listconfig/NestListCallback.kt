// Stand-in for the page engine's nested-list settings a page registers: the span count of its lists.
package listconfig

import registry.CallbackRegistry

interface NestListCallback : CallbackRegistry.Callback {
    fun getSpanCount(): Int
}
