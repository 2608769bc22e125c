/*
 * Reports a total byte size and accepts ChunkStats listeners.
 */
package app.progress;

import androidx.annotation.NonNull;

import app.chunk.ChunkStats;

public interface SizedSource {
    long getTotalBytes();

    void addListener(@NonNull ChunkStats listener);
}
