package vision.common;

/** Base of the static helper classes of this package; they are never instantiated. */
public abstract class UtilityBase {

    protected UtilityBase() {
    }
}
