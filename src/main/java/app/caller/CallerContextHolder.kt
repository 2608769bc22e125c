package app.caller

/** Holds the caller context a list hands to its components; one holder can take over another's. */
class CallerContextHolder {
    var context: Any? = null

    fun setCallerContext(other: CallerContextHolder) {
        context = other.context
    }
}
