// Stand-in for the log sampling contract of the KRN logger: which events are sampled, and whether one is reported.
package vu

interface MediaSourceBinder {
    fun needSample(key: String, value: Any): Boolean

    fun shouldReport(key: String, value: Any): Boolean
}
