package app.contract2;

import kotlin.Lazy;

/**
 * Adds a single reset operation on top of Lazy.
 */
public interface Resettable<T> extends Lazy<T> {

    public void reset();

}
