/*
 * An ImageCallback that can also receive failures; deliverError passes them to onError.
 */
package app.image;

public interface ErrorCallback extends ImageCallback {
  void onError(Throwable t);
}
