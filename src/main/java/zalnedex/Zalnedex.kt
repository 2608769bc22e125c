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

        /** The application the runtime was initialised with (see [app.render.AppContextHolder]). */
        @JvmStatic
        val sApplication: android.app.Application
            get() = app.render.AppContextHolder.getContext() as android.app.Application
    }
}
