// Stand-in for the network stack's quality estimator: without the native network engine there are no measurements, so the estimate reports unknown (-1).
package com.kuaishou.aegon.netcheck;

public final class NetworkQualityEstimator {
    private static final Metrics UNKNOWN = new Metrics();

    private NetworkQualityEstimator() {
    }

    /** The latest estimate. */
    public static Metrics e() {
        return UNKNOWN;
    }

    public static final class Metrics {
        /** Round-trip time to the server in ms, -1 when unknown. */
        public float serverRttMs = -1f;
        /** Signal strength level, -1 when unknown. */
        public int signalStrength = -1;
    }
}
