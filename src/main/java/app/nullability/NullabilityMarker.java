/*
 * Empty interface that declares no members and only carries the NonNullApi annotation.
 */
package app.nullability;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NullabilityMarker {
}
