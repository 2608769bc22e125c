/*
 * Hands out base URLs in turn: each response moves the index one step modulo the list size, so
 * three URLs give 0, 1, 2, 0.
 */
package app.bowl.base

import okhttp3.Request
import okhttp3.Response

class RoundRobinUrlSelector(
    private val baseUrls: List<String>
) : AbstractBowlLog() {

    private var index: Int = 0

    override fun selectUrl(request: Request): String {
        return if (baseUrls.isEmpty()) "" else baseUrls[index]
    }

    override fun onResponse(response: Response) {
        if (baseUrls.isNotEmpty()) {
            index = (index + 1) % baseUrls.size
        }
    }
}
