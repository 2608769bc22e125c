/*
 * Callback that turns an OkHttp request and an optional cookie string into a non-null KeyValue2
 * set.
 */
package app.network;

import java.util.Set;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CookieProvider {
    @NotNull
    Set<KeyValue2> getCookies(@NotNull Request request, @Nullable String cookie);
}
