// Script-view SDK's native call source (outside code): answers a page script's calls of native functions.
package tkapi

/** Answers a script call of the named function with its JSON argument; null when it has no answer. */
interface PictureSource {
    fun onTkCall(functionName: String?, jsonObject: String?): Any?
}
