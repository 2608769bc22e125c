// Outside code (logging kit): supplies extra log parameters for a native view, by its view tag.
package view

interface ViewParamsProvider {
    fun getViewParams(viewTag: Int): Map<String, Any>
}
