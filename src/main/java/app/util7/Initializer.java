/*
 * Declares one no-argument init method for implementers to run setup.
 */
package app.util7;

public interface Initializer {
    void init();
}
