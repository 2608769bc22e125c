/*
 * Builds a value of type T from a list of ExoPlayer stream keys.
 */
package app.download4;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public interface StreamKeyMapper<T> {
  T fromStreamKeys(List<StreamKey> streamKeys);
}
