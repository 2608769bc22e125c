/*
 * Empty marker interface annotated with NonNullApi from the ExoPlayer utilities.
 */
package app.markers;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NonNullMarker {
}
