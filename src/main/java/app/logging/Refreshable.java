/*
 * Declares a single no-argument, no-result refresh() operation.
 */
package app.logging;

public interface Refreshable {
  void refresh();
}
