// KSK bundle SDK (outside code): the debug switches the SDK asks its host for.
package kskdebug;

public interface KskDebugSettings {

    /** Whether the SDK's debug mode (main/sub bundles) is on. */
    boolean isDebugEnabled();

    /** Whether debug preloading is on. */
    boolean isDebugOn();

    void setDebugEnabled(boolean enabled);
}
