// Stand-in for the Kotlin runtime's two-argument function type under its shrunk name.
package on1

fun interface p_2<in P1, in P2, out R> {
    operator fun invoke(p1: P1, p2: P2): R
}
