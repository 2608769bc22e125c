// Tuple helpers (outside code): small immutable tuples that destructure like data classes.
package app.saveimage

object Tuples {
    data class Tuple3<out A, out B, out C>(val first: A, val second: B, val third: C)

    data class Tuple4<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)

    @JvmStatic
    fun <A, B, C> newTuple3(first: A, second: B, third: C): Tuple3<A, B, C> = Tuple3(first, second, third)

    @JvmStatic
    fun <A, B, C, D> newTuple4(first: A, second: B, third: C, fourth: D): Tuple4<A, B, C, D> =
        Tuple4(first, second, third, fourth)
}
