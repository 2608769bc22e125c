/*
 * Empty interface whose only content is Retrofit's EverythingIsNonNull nullness annotation.
 */
package retrofit.scalars;

import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public interface NonNullByDefault {
}
