/*
 * StatListener that writes every statistic event to kxbLog at info level.
 */
package app.platform

import com.kwai.kxb.service.kxbLog

class StatReporter : StatListener {
    override fun report(key: String, params: String) {
        kxbLog.i("[stat] $key -> $params")
    }
}
