/*
 * Holds fixed compile-time flags, all off or zero, plus one mutable switch that starts false.
 */
package app.config8;

public class FeatureFlags {
    public static final boolean VERBOSE = false;
    public static final boolean STRICT = false;
    public static final int MAX_RETRY = 0;
    
    public static boolean enabled = false;
}
