// Configuration contract of the dynamic-UI engine (outside code): a host service the engine looks up by name.
package tkconfig;

public interface Provider {
    /** The name the engine knows this provider by; the class name unless overridden. */
    default String getName() {
        return getClass().getName();
    }
}
