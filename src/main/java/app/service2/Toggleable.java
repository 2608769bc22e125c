package app.service2;

/**
 * The type held by ServiceRegistry and extended by EventListener2.
 */
public interface Toggleable {

    /**
     * @return whether it is enabled
     */
    boolean isEnabled();

}
