// Stand-in for the camera engine's trace trigger by performance (part of the trace config JSON);
// its thresholds are read by native code, so no fields are known here.
package com.kwai.camerasdk.trace;

public class TraceTriggerPerfConfig {
}
