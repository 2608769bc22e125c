// Heap-dump analyser (outside code): one object on a leak trace, judged leaking, not leaking or unknown.
package kshark.lite

class LeakTraceObject(
    val className: String,
    val leakingStatus: LeakingStatus,
    val leakingStatusReason: String
) {
    enum class LeakingStatus {
        NOT_LEAKING,
        LEAKING,
        UNKNOWN,
    }
}
