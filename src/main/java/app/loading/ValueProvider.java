/*
 * Supplies an int value on demand through its single get method.
 */
package app.loading;

public interface ValueProvider
{
    int get();
}
