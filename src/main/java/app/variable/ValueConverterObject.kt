package app.variable

/** Turns the engine's value holders (variables, member references, wrapped values) into plain values. */
object ValueConverter {
    @JvmStatic
    fun <T> unwrapValue(value: T): Any? = app.variable.unwrapValue(value)
}
