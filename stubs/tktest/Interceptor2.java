// Dynamic-UI engine's test hook (outside code): lets a debug build run a bundle test from the desktop test tool before a page loads.
package tktest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A test runner the engine asks before loading a bundle under test. */
public abstract class Interceptor2 {

    /** Hears that a test run ended. */
    public interface TestCallback {
        void onFinish();
    }

    public abstract boolean isEnabled();

    /** The host of the test tool for the bundle. */
    public abstract String getHost(@Nullable String bundleId);

    public abstract void runTest(@NonNull String host, @NonNull String bundleId, @NonNull TestCallback callback);

    public abstract void onTestCancel(@NonNull String bundleId);
}
