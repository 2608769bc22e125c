/*
 * Sets what a video network provider must supply: an allocator sized by a kilobyte count, and a
 * bandwidth meter.
 */
package app.video.datasource;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.k;

public interface AllocatorProvider {
    k createAllocator(int bufferSizeKb);

    DefaultBandwidthMeter getBandwidthMeter();
}
