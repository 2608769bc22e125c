// Stand-in for the vision engine's (KVE) callback of a video feature task: told once per enqueued
// frame with its index and result (null result on failure; a negative index with no message is a
// task-wide failure).
package com.kwai.kve;

import androidx.annotation.Nullable;

public interface VideoFeatureCallback {
    void notice(long index, String msg, @Nullable VideoFeatureResult frameResult);
}
