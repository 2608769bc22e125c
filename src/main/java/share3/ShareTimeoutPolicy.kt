/*
 * Implementers handle onShareEnd and onTimeout. getTimeoutMs defaults to a fixed 500 ms through
 * Defaults, which ignores its argument.
 */
package share3

/**
 * 分享的超时策略
 *
 */
interface ShareTimeoutPolicy {

    object Defaults {
        fun getDefaultTimeoutMs(p: ShareTimeoutPolicy): Long {
            return 500
        }
    }

    fun getTimeoutMs(): Long {
        return Defaults.getDefaultTimeoutMs(this)
    }

    fun onShareEnd()

    fun onTimeout()
}
