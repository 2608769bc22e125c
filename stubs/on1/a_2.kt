// Stand-in for the Kotlin runtime's no-argument function type under its shrunk name.
package on1

fun interface a_2<out R> {
    operator fun invoke(): R
}
