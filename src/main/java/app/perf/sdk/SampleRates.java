/*
 * Returns the fixed ratio 0.001 and never reads the given provider.
 */
package app.perf.sdk;

public final class SampleRates {
    public static float getDefaultRatio(final RatioProvider instance) {
        return 0.001f;
    }
}
