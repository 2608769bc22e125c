package yoda.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One call of a page into a native bridge function: which function, its parameters, its callback,
 * and when it was sent, started and answered (epoch milliseconds, 0 until known).
 */
public class InvokeContext {
    @NonNull
    public final String namespace;
    @NonNull
    public final String apiName;
    @NonNull
    public final String params;
    @NonNull
    public final String callbackId;
    public final long functionId;
    public long sendTime;
    public long startTime;
    public long callbackTime;
    /** When the page was ready for the answer, and when the call was done; null until known. */
    @Nullable
    public Long readyTime;
    @Nullable
    public Long finishTime;
    /** Whether a function handled the call; null while unknown. */
    @Nullable
    public Boolean isHandled;
    @Nullable
    public String extraInfo;

    public InvokeContext(@NonNull String namespace, @NonNull String apiName, @NonNull String params,
            @NonNull String callbackId, long functionId) {
        this.namespace = namespace;
        this.apiName = apiName;
        this.params = params;
        this.callbackId = callbackId;
        this.functionId = functionId;
        this.startTime = System.currentTimeMillis();
    }

    @NonNull
    public static InvokeContext create(@NonNull String namespace, @NonNull String apiName, @NonNull String params,
            @NonNull String callbackId, long functionId) {
        return new InvokeContext(namespace, apiName, params, callbackId, functionId);
    }
}
