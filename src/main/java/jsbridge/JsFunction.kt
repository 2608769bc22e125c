package jsbridge

/**
 * A native function exposed to scripts. The runtime calls it through [call2]; null arguments are
 * dropped before [invoke] sees the list.
 */
fun interface JsFunction : app.variable.JsFunction {

    fun invoke(thiz: Any?, params: List<Any>?): Any?

    override fun call2(self: Any?, args: List<Any?>?): Any? = invoke(self, args?.filterNotNull())
}
