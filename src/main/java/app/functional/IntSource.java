/*
 * Supplies an int value each time get is called.
 */
package app.functional;

public interface IntSource {
    int get();
}
