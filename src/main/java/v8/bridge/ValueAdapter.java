/*
 * Declares an index-aware object conversion hook and a shared SENTINEL object.
 */
package v8.bridge;

public interface ValueAdapter {
    Object SENTINEL = new Object();

    Object adapt(int index, Object obj);
}
