/*
 * Declares no members and only carries the NonNullApi annotation.
 */
package media.crypto;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NonNullMarker {
}
