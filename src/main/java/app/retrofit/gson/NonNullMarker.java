package app.retrofit.gson;

import retrofit2.internal.EverythingIsNonNull;

/**
 * Marker interface annotated with {@link EverythingIsNonNull}.
 */
@EverythingIsNonNull
public interface NonNullMarker {
}
