/*
 * Adapts the WsdLogger interface, passing each level to an optional delegate with the tag
 * rewritten by tagFor.
 */
package solnetec.report

import detector.WsdLogger

class SolneTecLogger(private val delegate: WsdLogger? = null) : WsdLogger {
    /**
     * With a delegate, the three levels behave alike: rewrite the tag, forward the message and
     * throwable unchanged, and return.
     */
    override fun i(tag: String?, msg: String, throwable: Throwable?) {
        val target = delegate
        if (target != null) {
            target.i(tagFor(tag), msg, throwable)
            return
        }

        tagFor(tag)
        StringBuilder().append(msg).append(" throwable: ").append(throwable?.localizedMessage)
    }

    override fun w(tag: String?, msg: String, throwable: Throwable?) {
        val target = delegate
        if (target != null) {
            target.w(tagFor(tag), msg, throwable)
            return
        }

        tagFor(tag)
    }

    override fun e(tag: String?, msg: String, throwable: Throwable?) {
        val target = delegate
        if (target != null) {
            target.e(tagFor(tag), msg, throwable)
            return
        }

        tagFor(tag)
    }

    private fun tagFor(tag: String?): String {
        // A null or empty tag becomes "SolneTecDetector", and "net" becomes
        // "net#SolneTecDetector".
        return if (tag.isNullOrEmpty()) TAG else "$tag#$TAG"
    }

    companion object {
        private const val TAG = "SolneTecDetector"
    }
}
