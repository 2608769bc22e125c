/*
 * Keeps one process-wide LogCallback in a lazily created singleton, which get() hands out and
 * getLogger() reads back.
 */
package lottie.react;

import androidx.annotation.NonNull;

public class LottieLoggerManager {


    /**
     * Public and unset until a caller assigns it; getLogger fails until then.
     */
    public LogCallback logger;

    public static final class SingletonHolder {
        // An inner class is not loaded until is used, and thus, the instance is lazy.
        public static final LottieLoggerManager instance = new LottieLoggerManager();

        public static LottieLoggerManager get() {
            return instance;
        }
    }

    public static LottieLoggerManager get() {
        return SingletonHolder.get();
    }

    @NonNull
    public LogCallback getLogger() {
        // Reading into a local means the null check and the return see the same value.
        LogCallback current = logger;
        // An unset logger is reported as an IllegalArgumentException rather than returned as null.
        if (current == null) {
            throw new IllegalArgumentException("InitParams cannot be null! Please invoke LottieLoggerManager.get().initialize() first!");
        }
        return current;
    }
}
