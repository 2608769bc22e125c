// Outside code: the media player library's key of one stream (period, group, track) inside a media item.
package com.google.android.exoplayer2.offline;

/**
 * Unlike the library class, this stub implements neither Comparable nor Parcelable.
 */
public final class StreamKey {

    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreamKey)) {
            return false;
        }
        StreamKey other = (StreamKey) o;
        return periodIndex == other.periodIndex && groupIndex == other.groupIndex
                && trackIndex == other.trackIndex;
    }

    @Override
    public int hashCode() {
        return (31 * periodIndex + groupIndex) * 31 + trackIndex;
    }

    @Override
    public String toString() {
        return periodIndex + "." + groupIndex + "." + trackIndex;
    }
}
