// Stand-in for the media player library's bandwidth meter; no media is fetched here, so it keeps the initial estimate.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultBandwidthMeter {

    /** The estimate used before any transfer is measured, in bits per second. */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private final Context context;
    private final long bitrateEstimate;

    DefaultBandwidthMeter(Context context, long initialBitrateEstimate) {
        this.context = context == null ? null : context.getApplicationContext();
        this.bitrateEstimate = initialBitrateEstimate;
    }

    /** Builder: a() builds the meter. */
    public static final class b_2 {
        private final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        public DefaultBandwidthMeter a() {
            return new DefaultBandwidthMeter(context, DEFAULT_INITIAL_BITRATE_ESTIMATE);
        }
    }
}
