// Stand-in for the white-screen detection signal: the outcome code of one check (0 normal, 2 white screen, -1 not checked).
package wsdmodel

class DetectSignal {
    var resultCode: Int = 0

    /** Same value as [resultCode]. */
    var status: Int
        get() = resultCode
        set(value) {
            resultCode = value
        }

    /** Same value as [resultCode]. */
    var result: Int
        get() = resultCode
        set(value) {
            resultCode = value
        }

    override fun toString(): String = "DetectSignal(resultCode=$resultCode)"

    companion object {
        /** A signal of a check that did not run (-1). */
        @JvmStatic
        fun empty(): DetectSignal = DetectSignal().apply { resultCode = -1 }
    }
}
