/*
 * Declares the contract for picking CDN hosts from host groups, building request URLs from a host,
 * a sub key, a path and parameters, and recording failed URLs. Every lookup here may return null,
 * so callers must check each result.
 */
package cdn;

import android.content.Context;

import com.velbeno.retrofit.cdn.CdnHostGroup;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CdnManager {
    @Nullable
    String resolveHost(@NotNull String sub);

    /**
     * Deprecated together with shouldRetry, but an implementing class must still provide both.
     */
    @kotlin.Deprecated(message = "由CdnException的实现进行代替")
    boolean handleException(@NotNull TaskState state);

    @kotlin.Deprecated(message = "由CdnException的实现进行代替")
    boolean shouldRetry(@NotNull Response response);

    void init(@NotNull Context context, @NotNull List<CdnHostGroup> hostGroups);

    void updateHostGroups(@NotNull List<CdnHostGroup> hostGroups);

    @Nullable
    List<String> getBackupUrls(@NotNull String sub);

    /**
     * Unlike requestUrl, the caller passes the host explicitly instead of only the sub key.
     */
    @Nullable
    String buildUrl(
            @NotNull String host,
            @NotNull String sub,
            @NotNull String path,
            @NotNull Map<String, String> params
    );

    @Nullable
    String requestUrl(@NotNull String sub, @NotNull String path, @NotNull Map<String, String> params);

    @Nullable
    List<Map<String, String>> requestUrlList(@NotNull String sub, @NotNull String path, @NotNull Map<String, String> params);

    @Nullable
    List<Map<String, String>> requestUrls(@NotNull String sub, @NotNull String path, @NotNull String original, @NotNull Map<String, String> params);

    void recordFailure(@NotNull String sub, @NotNull String url);
}
