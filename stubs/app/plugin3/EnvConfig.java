// Environment config interface of the host app (outside code): the registered config plugin implements it.
package app.plugin3;

/** Facts about this install. */
public interface EnvConfig {
    /** True on the first run after install or upgrade. */
    boolean isFirstRun();
}
