// Stand-in for the white-screen detector SDK's card registry: the card registered for detection on each page.
package solnetec

import java.util.concurrent.ConcurrentHashMap

object CardDetectHelper {
    private val cards = ConcurrentHashMap<String, CardDetectInfo>()

    /** Registers [info] as the card to detect on the page [pageCode], in place of any earlier one. */
    @JvmStatic
    fun register(pageCode: String, info: CardDetectInfo) {
        cards[pageCode] = info
    }

    /** The card registered for [pageCode]; null when none is (or the code is null). */
    @JvmStatic
    fun findCardInfo(pageCode: String?): CardDetectInfo? = pageCode?.let { cards[it] }
}
