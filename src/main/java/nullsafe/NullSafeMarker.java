package nullsafe;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * An interface that means that type in scope should be considered as not null
 *
 * @see NonNullApi
 */
@NonNullApi
public interface NullSafeMarker {
}
