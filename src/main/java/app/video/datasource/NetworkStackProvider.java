/*
 * Supplies the player's network pieces. One DefaultBandwidthMeter is built from the context at
 * construction and returned on every getBandwidthMeter call, and each createAllocator call returns
 * a new i_2 built from the given buffer size.
 */
package app.video.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.i_2;
import com.google.android.exoplayer2.upstream.k;

public class NetworkStackProvider implements AllocatorProvider {

    public final DefaultBandwidthMeter bandwidthMeter;

    public NetworkStackProvider(Context context) {
        this.bandwidthMeter = new DefaultBandwidthMeter.b_2(context).a();
    }

    @Override
    public k createAllocator(int bufferSizeKb) {
        return new i_2(bufferSizeKb);
    }

    @Override
    public DefaultBandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }
}
