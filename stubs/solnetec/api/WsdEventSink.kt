// Stand-in for the white-screen detector SDK's app-side event sink: the app's report(key, data) receives the detector's events.
package solnetec.api

interface WsdEventSink : detector.WsdEventSink {
    fun report(key: String, data: String)

    override fun reportEvent(key: String, data: String) = report(key, data)
}
