/*
 * Declares an empty interface annotated with NonNullApi; it has no members.
 */
package annotation;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NonNullMarker {}
