package app.annotation;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Marker interface annotated with {@link NonNullApi}.
 */
@NonNullApi
public interface NonNullMarker {
}
