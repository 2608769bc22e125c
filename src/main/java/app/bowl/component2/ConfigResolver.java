/*
 * resolveConfig returns null for every holder and never calls getConfig on it.
 */
package app.bowl.component2;

public final class ConfigResolver {

    public static Object resolveConfig(ConfigHolder holder) {
        return null;
    }
}
