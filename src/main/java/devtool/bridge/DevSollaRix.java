/*
 * Abstract contract for a devtools bridge attached to a YodaWebView. It covers lifecycle control
 * (start, stop, reset, flush), settings (user agent, level, timeout, listener), event dispatch and
 * posting, and RxJava Observable streams for API responses, commands, network, messages, logs and
 * console output. Subclasses supply all behavior; nothing here fixes a call order or threading.
 */
package devtool.bridge;

import com.google.gson.JsonObject;
import com.kwai.yoda.kernel.container.YodaWebView;
import com.kwai.yoda.kernel.dev.DevToolClientEvent;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import response.ApiResponse;

public abstract class DevSollaRix {

    public abstract void dispatchEvent(@NotNull DevToolClientEvent event);
    
    public abstract @Nullable WebViewHandler createClient(@NotNull YodaWebView webview);
    
    public abstract boolean isEnabled();
    
    public abstract void reset();
    
    public abstract boolean isConnected();
    
    /**
     * Returns an Observable of ApiResponse for a single call. All three arguments are non-null
     * strings, and params is passed as text rather than as a JSON object.
     */
    public abstract @NotNull Observable<ApiResponse> request(
        @NotNull String sessionId, 
        @NotNull String method, 
        @NotNull String params
    );
    
    public abstract void setUserAgent(@NotNull String userAgent);
    
    public abstract void start();
    
    public abstract void setLevel(int level);
    
    public abstract void stop();
    
    public abstract @Nullable String getSessionId();
    
    public abstract void setTimeout(long timeout);
    
    public abstract @Nullable String getUrl();
    
    public abstract void flush();
    
    public abstract void setListener(@NotNull InvokeResponse listener);
    
    public abstract @Nullable Observable<ApiResponse> observeEvents();
    
    /**
     * Both the command and the returned stream may be null, unlike request, whose arguments and
     * result are all non-null.
     */
    public abstract @Nullable Observable<JSONObject> sendCommand(@Nullable JsonObject command);
    
    public abstract @Nullable Observable<JSONObject> observeNetwork();
    
    public abstract void postEvent(@NotNull DevToolClientEvent event);
    
    public abstract @Nullable Observable<JSONObject> observeMessages();
    
    public abstract @Nullable Observable<JSONObject> observeLogs();
    
    public abstract @Nullable Observable<JSONObject> observeConsole();
}
