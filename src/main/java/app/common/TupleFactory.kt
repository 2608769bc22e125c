/*
 * Provides three- and four-value holders with read-only fields, value equality and a matching
 * hashCode, plus factory methods that build them. The componentN functions let callers destructure
 * a tuple, as in val (a, b, c) = createTuple3(x, y, z). Every method first asks PatchProxy for a
 * result and returns that result when one is given. The body below runs only when PatchProxy
 * returns the PatchProxyResult class sentinel.
 */
package app.common

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object TupleFactory {
    /**
     * The type parameters are invariant here, unlike Tuple4's, so a Tuple3<Int, Int, Int> cannot
     * be used where a Tuple3<Any, Any, Any> is expected.
     */
    class Tuple3<T1, T2, T3>(val first: T1, val second: T2, val third: T3) {
        operator fun component1(): T1 = first
        operator fun component2(): T2 = second
        operator fun component3(): T3 = third

        override fun toString(): String {
            val patchResult = PatchProxy.apply(null, this, Tuple3::class.java, "2")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String
            }
            // The labels read t1 to t3 even though the properties are named first to third, giving
            // output such as Tuple3(t1=1, t2=null, t3=x).
            return "Tuple3(t1=$first, t2=$second, t3=$third)"
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.apply(null, this, Tuple3::class.java, "3")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            }
            // Null fields count as 0 in this 31-based hash. For example, (1, null, 2) gives 1,
            // then 31*1+0 = 31, then 31*31+2 = 963.
            var result = first?.hashCode() ?: 0
            result = 31 * result + (second?.hashCode() ?: 0)
            result = 31 * result + (third?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            val patchResult = PatchProxy.applyOneRefs(other, this, Tuple3::class.java, "4")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            }
            // Two tuples are equal when each field pair is equal by ==, which keeps equals
            // consistent with hashCode. Type arguments are not compared, and a Tuple4 is never
            // equal to a Tuple3.
            return this === other || other is Tuple3<*, *, *>
                    && this.first == other.first
                    && this.second == other.second
                    && this.third == other.third
        }
    }

    /**
     * All four parameters are declared out, so a Tuple4<Int, String, Int, Int> can be used where a
     * Tuple4<Any, Any, Any, Any> is expected.
     */
    class Tuple4<out T1, out T2, out T3, out T4>(
        val first: T1, val second: T2, val third: T3, val fourth: T4
    ) {
        operator fun component1(): T1 = first
        operator fun component2(): T2 = second
        operator fun component3(): T3 = third
        operator fun component4(): T4 = fourth

        override fun toString(): String {
            val patchResult = PatchProxy.apply(null, this, Tuple4::class.java, "2")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String
            }
            return "Tuple4(t1=$first, t2=$second, t3=$third, t4=$fourth)"
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.apply(null, this, Tuple4::class.java, "3")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toInt()
            }
            // Uses the same null-as-0, 31-based hashing as Tuple3, applied over four fields.
            var result = first?.hashCode() ?: 0
            result = 31 * result + (second?.hashCode() ?: 0)
            result = 31 * result + (third?.hashCode() ?: 0)
            result = 31 * result + (fourth?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            val patchResult = PatchProxy.applyOneRefs(other, this, Tuple4::class.java, "4")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            }
            return this === other || other is Tuple4<*, *, *, *>
                    && this.first == other.first
                    && this.second == other.second
                    && this.third == other.third
                    && this.fourth == other.fourth
        }
    }

    fun <T1, T2, T3> createTuple3(origin1: T1, origin2: T2, origin3: T3): Tuple3<T1, T2, T3> {
        // A patched result is cast without checking its type arguments.
        val patchResult = PatchProxy.applyThreeRefs(origin1, origin2, origin3, this, TupleFactory::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Tuple3<T1, T2, T3>
        }
        return Tuple3(origin1, origin2, origin3)
    }

    fun <T1, T2, T3, T4> createTuple4(origin1: T1, origin2: T2, origin3: T3, origin4: T4): Tuple4<T1, T2, T3, T4> {
        val patchResult = PatchProxy.applyFourRefs(origin1, origin2, origin3, origin4, this, TupleFactory::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Tuple4<T1, T2, T3, T4>
        }

        return Tuple4(origin1, origin2, origin3, origin4)
    }
}
