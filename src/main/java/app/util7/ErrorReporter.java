/*
 * Declares two ways to report a throwable, with or without a key.
 */
package app.util7;

public interface ErrorReporter {
    void reportThrowable(Throwable throwable);

    void report(String key, Throwable throwable);
}
