/*
 * Single-method contract for any type that exposes a configuration as a plain Object.
 */
package app.bowl.component2;

public interface ConfigHolder {
    public Object getConfig();
}
