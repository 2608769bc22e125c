// Outside code (heap analysis library): one reference on a leak trace and how it is held.
package kshark.lite

class LeakTraceReference {
    enum class ReferenceType {
        INSTANCE_FIELD,
        STATIC_FIELD,
        LOCAL,
        ARRAY_ENTRY
    }
}
