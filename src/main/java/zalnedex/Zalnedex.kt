package zalnedex

/**
 * Product settings of the script (TK) runtime. [commonParams] holds the parameters the runtime
 * sends with its requests; kpn (the product name) is empty until the host sets it.
 */
class Zalnedex private constructor() {

    /** Request parameters shared by the runtime. */
    class CommonParams {
        @JvmField
        var kpn: String = ""
    }

    val commonParams = CommonParams()

    companion object {
        private val INSTANCE by lazy { Zalnedex() }

        @JvmStatic
        fun getInstance(): Zalnedex = INSTANCE
    }
}
