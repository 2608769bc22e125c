// Kotlin runtime (outside code): the one-argument function type under its compiled short name.
package x21

interface l<in P1, out R> : Function1<P1, R>
