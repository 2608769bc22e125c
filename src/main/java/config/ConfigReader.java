/*
 * Typed configuration lookups by name; each call passes a default of the requested type.
 */
package config;

public interface ConfigReader {
    boolean getBooleanValue(String name, boolean defaultValue);

    int getIntValue(String name, int defaultValue);

    long getLongValue(String name, long defaultValue);

    String getStringValue(String name, String defaultVal);
}
