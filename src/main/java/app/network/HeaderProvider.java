/*
 * Supplies request headers in four groups of name-value maps. The signing group needs the request
 * and an optional body; the other groups accept a null request.
 */
package app.network;

import androidx.annotation.Nullable;

import java.util.Map;

import okhttp3.Request;

public interface HeaderProvider {

    Map<String, String> getAuthHeaders(@Nullable Request request);

    Map<String, String> getBaseHeaders(@Nullable Request request);

    Map<String, String> getExtraHeaders(@Nullable Request request);

    Map<String, String> getSignHeaders(Request request, @Nullable String body);
}
