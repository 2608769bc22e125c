// Stand-in for the white-screen detector SDK's event sink: where detection results are reported.
package detector

interface WsdEventSink {
    fun reportEvent(key: String, data: String)
}
