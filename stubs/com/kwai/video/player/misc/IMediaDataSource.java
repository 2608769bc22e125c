// Stand-in for the video player engine's custom media data source interface: the player reads the media's bytes through it instead of from a URL.
package com.kwai.video.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Reads up to size bytes at position into buffer from offset; answers the count read, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
