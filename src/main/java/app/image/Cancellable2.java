/*
 * Declares a single cancel operation that returns a boolean.
 */
package app.image;

public interface Cancellable2 {
  boolean cancel();
}
