// Stand-in for the white-screen detector SDK's screenshot strategy that keeps its own shot figures and takes the detector's logger.
package detect

import api.DetectStrategy
import api.WsdLogger

interface MediaSourceBinder : DetectStrategy {
    /** Time, in ms, the last shot took. */
    fun getShotCost(): Long

    /** WsdReportData.ShotCancelReason bits of the last shot, 0 when none. */
    fun getCancelReason(): Long

    fun bindLogger(logger: WsdLogger)
}
