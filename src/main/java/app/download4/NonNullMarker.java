/*
 * Empty marker interface that carries ExoPlayer's NonNullApi annotation.
 */
package app.download4;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NonNullMarker {
}
