// Stand-in for the Kotlin runtime's one-argument function type under its shrunk name.
package on1

typealias l<P, R> = (P) -> R
