/*
 * Empty interface carrying Retrofit's EverythingIsNonNull annotation.
 */
package app.net.call;

import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public interface NonNullMarker {
}
