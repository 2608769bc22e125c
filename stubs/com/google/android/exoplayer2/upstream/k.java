// Stand-in for the media player library's buffer allocator: hands out fixed-size byte segments for media buffers.
package com.google.android.exoplayer2.upstream;

public interface k {
    /** The size in bytes of each segment this allocator hands out. */
    int getIndividualAllocationLength();
}
