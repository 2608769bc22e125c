/*
 * Pairs a context description with string-keyed module data, copied into GothamPlayDebugInfo.
 */
package lorrirel

data class ContextDebugInfo(
    val contextDes: String,
    val moduleData: Map<String, GothamModuleData>
)
