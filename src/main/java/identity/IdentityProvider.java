/*
 * Contract for a string value with an id, an availability check and an update method.
 */
package identity;

public interface IdentityProvider {
    void update(String value);

    boolean isAvailable();

    String getValue();

    String getId();
}
