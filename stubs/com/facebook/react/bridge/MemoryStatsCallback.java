// Stand-in for the React-Native JS memory statistics callback.
package com.facebook.react.bridge;

import java.util.Map;

public interface MemoryStatsCallback {
    void onMemoryStatsCollected(Map<String, Long> memoryStats);
}
