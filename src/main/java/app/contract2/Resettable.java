package app.contract2;

import um1.p_2;

/**
 * Adds a single reset operation on top of p_2.
 */
public interface Resettable<T> extends p_2<T> {

    public void reset();

}
