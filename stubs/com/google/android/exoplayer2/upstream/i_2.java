// Stand-in for the media player library's default buffer allocator: segments of a fixed size given in kilobytes.
package com.google.android.exoplayer2.upstream;

public class i_2 implements k {

    private final int individualAllocationLength;

    public i_2(int bufferSizeKb) {
        this.individualAllocationLength = bufferSizeKb * 1024;
    }

    @Override
    public int getIndividualAllocationLength() {
        return individualAllocationLength;
    }
}
