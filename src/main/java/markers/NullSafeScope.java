package markers;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * A marker interface whose scope treats types as not null by default.
 *
 * @see NonNullApi
 */
@NonNullApi
public interface NullSafeScope {
}
