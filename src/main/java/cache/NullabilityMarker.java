package cache;

import com.google.android.exoplayer2.util.NonNullApi;

/** Carries the non-null-by-default annotation. */
@NonNullApi
public interface NullabilityMarker {}
