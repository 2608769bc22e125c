/*
 * Publishes WsdReportData as JSON events, either through a delegate sink or, without one, as a
 * debug log line.
 */
package solnetec.report

import com.google.gson.Gson
import com.kwai.sdk.wsd.model.WsdReportData
import com.kwai.sdk.wsd.serialize.WsdReportDataSerializer
import app.gson.GsonBuilderFactory
import detector.WsdEventSink
import detector.WsdLogger

class WsdReporter(private val delegate: WsdEventSink? = null) : WsdEventSink {
    /**
     * The setter keeps the serializer's logger in step with this one.
     */
    var logger: WsdLogger = SolneTecLogger()
        set(value) {
            serializer.logger = value
            field = value
        }

    /**
     * Declared after logger, so it is built with the initial logger. The gson below registers this
     * same instance, so the setter's change applies to serialization.
     */
    private var serializer = WsdReportDataSerializer(logger)

    private var gson: Gson = GsonBuilderFactory()
        .registerTypeAdapter(WsdReportData::class.java, serializer)
        .create()

    override fun reportEvent(key: String, data: String) {
        // When a delegate exists it receives the event and nothing is logged.
        delegate?.let {
            it.reportEvent(key, data)
            return
        }
        logger.logDebug("$TAG reportEvent: key=$key, data=$data")
    }

    fun report(data: WsdReportData) {
        // reset() runs after serializing, so the JSON holds the collected values.
        reportEvent(data.getReportType(), gson.toJson(data))
        data.reset()
    }

    companion object {
        private const val TAG = "WsdReporter"
    }
}
