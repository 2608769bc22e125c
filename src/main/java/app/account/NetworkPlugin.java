/*
 * Plugin contract that feeds network setup: whether retry is on, OkHttp interceptors as a list or
 * singly, and an optional Dns. Each getter may return null.
 */
package app.account;

import androidx.annotation.Nullable;

import app.network.Dns;

import java.util.List;

import okhttp3.Interceptor;

public interface NetworkPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    boolean isRetryEnabled();

    @Nullable
    List<Interceptor> getInterceptors();
    @Nullable
    Interceptor getInterceptor();
    @Nullable
    Dns getDns();
}
