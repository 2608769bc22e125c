/*
 * Checkable implementation whose isEnabled always returns false.
 */
package app.flags;

public class DisabledCheck implements Checkable {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
