// Stand-in for the Kotlin runtime's lazy value under its shrunk name: a value computed on first use.
package um1

interface p_2<out T> {
    val value: T

    fun isInitialized(): Boolean
}
