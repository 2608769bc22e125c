// Stand-in for the logic-unit framework's unit contract: page lifecycle and page events a logic unit receives.
package logicunit

/** What a page's logic units are told: lifecycle steps with their params, and named events. */
interface LogicUnit {
    fun onCreate2(params: Map<String, Any?>?)
    fun onStart2(params: Map<String, Any?>?)
    fun onResume2(params: Map<String, Any?>?)
    fun onPause2(params: Map<String, Any?>?)
    fun onStop2(params: Map<String, Any?>?)
    fun onDestroy2(params: Map<String, Any?>?)
    fun onEvent(event: String?, params: Map<String, Any>?)
    fun dispatchEvent(event: String?, params: Map<String, Any>?)
}
