// Stand-in for the OOM monitor's heap-dump kinds: which stage produced an hprof file.
package com.kwai.performance.stability.oom.monitor

enum class HprofType {
    OOM,
    ANALYSIS_SUCCESS,
    ANALYSIS_FAILURE,
}
