package config;

/** Switches of the RN text measuring optimizations; set from the container config at start. */
public final class TextOptimizationSwitches {

    public static volatile boolean typefaceOptimizationEnabled;
    public static volatile boolean fontWeightOptimizationEnabled;

    private TextOptimizationSwitches() {
    }
}
