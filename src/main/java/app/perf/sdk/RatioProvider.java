/*
 * Supplies a single float ratio; AppConfig holds one as ratioProvider.
 */
package app.perf.sdk;

public interface RatioProvider {
    float getRatio();
}
