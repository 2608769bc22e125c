/*
 * Holds three mutable request settings: an enabled flag, a timeout and an optional callback that
 * supplies a string map. Each has a getter and a setter that returns the same instance, so calls
 * such as setEnabled(false).setTimeout(5000L) can be chained. A new instance starts enabled, with
 * the default timeout and no callback.
 */
package app.config6;

import app.provider.ValueProvider;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestConfig {

    /**
     * Starting value of timeout; nothing in this class fixes its unit.
     */
    public static final long DEFAULT_TIMEOUT = 30000L;

    public static final Companion Companion = new Companion(null);

    @Nullable
    public ValueProvider<Map<String, String>> callback;

    public boolean enabled = true;

    public long timeout = DEFAULT_TIMEOUT;

    /**
     * 获取超时时间
     */
    public final long getTimeout() {
        return timeout;
    }

    /**
     * 获取回调
     */
    @Nullable
    public final ValueProvider<Map<String, String>> getCallback() {
        return callback;
    }

    /**
     * 是否启用
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Enable or not
     *
     * @param enable true to enable
     */
    @NotNull
    public final RequestConfig setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    /**
     * Set timeout
     */
    @NotNull
    public final RequestConfig setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Set callback
     */
    @NotNull
    public final RequestConfig setCallback(@Nullable ValueProvider<Map<String, String>> callback) {
        // Null is accepted and clears any callback set earlier.
        this.callback = callback;
        return this;
    }

    /**
     * Has no members of its own; the second constructor ignores its marker argument and delegates
     * to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
