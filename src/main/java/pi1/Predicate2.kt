package pi1

/**
 * A one-argument function object that Java code can subclass by overriding invoke.
 */
abstract class Predicate2<A, B> : (A) -> B {
    abstract override fun invoke(o: A): B
}
