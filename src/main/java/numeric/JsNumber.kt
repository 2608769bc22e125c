package numeric

/**
 * The value as a script number: Int and Long stay as they are, Float and Double become Float, any
 * other Number becomes Long and anything else is 0.
 */
fun Any?.toJsNumber(): Number = when (this) {
    is Int -> this
    is Long -> this
    is Float -> this
    is Double -> this.toFloat()
    is Number -> this.toLong()
    else -> 0
}
